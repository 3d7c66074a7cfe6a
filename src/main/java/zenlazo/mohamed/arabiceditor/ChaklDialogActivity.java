/*
 * Rebuilds a word letter by letter from cells chosen in a grid. horouf.txt is flattened into a
 * list that is read as rows of 14 entries, and charPosition maps each base letter of the incoming
 * word to its row. For each letter in turn, choice draws that row as tappable cells; tapping a
 * cell appends its text to wordWithChakl and draws the row for the next letter. The decline button
 * returns the built word and the checkbox state to the caller under the result code RESULT_CHAKL.
 */
package zenlazo.mohamed.arabiceditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ChaklDialogActivity extends Activity {

    private String wordToChakl;
    /**
     * Switches between 0 and 1 in nextColor and keeps its value across calls, so the shading
     * carries on from one row to the next.
     */
    private int colorTurn = 0;
    /**
     * Index of the next letter to fill in the letter array, which is also the number of cells
     * tapped since the last reset.
     */
    private int numberOfCharCliqued = 0;
    /**
     * Entries per row of HoroufList; row k starts at index 14 * k.
     */
    private int numberOfCharsByLine = 14;
    private String wordWithChakl = "";
    private String wordWithoutChakl = "";
    /**
     * readFile fills this in token order and ignores line breaks, so the rows are set only by
     * numberOfCharsByLine.
     */
    private ArrayList<String> HoroufList = new ArrayList<String>();


        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogchakl);

        wordWithoutChakl = getIntent().getStringExtra("wordWithoutChakl");
        // Finishing without setResult sends the caller RESULT_CANCELED.
        if (wordWithoutChakl.length() != 0 && wordWithoutChakl != null){
            setTitle(wordWithoutChakl);
            showChakl();
        }
        else finish();


    }

    private void showChakl() {
        // showChakl runs once per onCreate. That matters because readFile appends to HoroufList,
        // and a second call would push the row offsets out of place.
        readFile();
        // The incoming word is reduced to mapped letters. If none remain, no row is drawn and none
        // of the buttons get a listener.
        final char[] chars = removeChakl(wordWithoutChakl);

        if (chars.length > 0) {

            final TextView text0 = findViewById(R.id.textView0);    //the form to display

            // the surrounding rectangle of the form
            text0.setBackgroundColor(Color.rgb(50, 150, 80));
            text0.setTextColor(Color.RED);

            setTitle(wordWithoutChakl);
            text0.setText(wordWithoutChakl);

            Button eraseButton = findViewById(R.id.eraseButton);
            eraseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Erase starts over from the first letter: it clears the counter and the built
                    // text and redraws the first letter's row.
                    numberOfCharCliqued = 0;
                    wordWithChakl = "";
                    text0.setText(wordWithChakl);
                    choice(chars, charPosition(chars[0]));
                }
            });
            Button spaceButton = findViewById(R.id.spaceButton);
            spaceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A space is appended without moving numberOfCharCliqued forward, so the same
                    // row stays on screen.
                    wordWithChakl += " ";
                    text0.setText(wordWithChakl);
                }
            });

            numberOfCharCliqued = 0;
            wordWithChakl = "";
            // Draws the row for the first letter to start the sequence.
            choice(chars, charPosition(chars[0]));
            Button declineButton = findViewById(R.id.declineButton);
            declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox addToDictionary = findViewById(R.id.AddToDictionary);

                    Intent intent = getIntent();
                    // The launching intent is reused as the result, so its own extras travel back
                    // along with the built word and the addToDic flag.
                    intent.putExtra("wordWithChakl", wordWithChakl);
                    intent.putExtra("addToDic", addToDictionary.isChecked());
                    setResult(R.integer.RESULT_CHAKL, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Keeps, in order, only the characters that charPosition recognizes; spaces, marks and any
     * unlisted character are dropped. For three mapped letters each followed by a mark, the result
     * is just the three letters, so each tap step matches one base letter.
     */
    public char[] removeChakl(String word) {
        char[] chars = word.toCharArray();
        String wordWithoutChakl = "";
        //remove characters with Chakl
        for (char lettre : chars
        ) {
            if (charPosition(lettre) != -1)
                wordWithoutChakl += String.valueOf(lettre);
        }
        return wordWithoutChakl.toCharArray();
    }

    /**
     * Clears both rows and fills them with entries k1*14 to k1*14+13 of HoroufList; for k1 = 1
     * that is indexes 14 to 27. HoroufList must hold at least (k1+1)*14 entries, or get throws
     * IndexOutOfBoundsException.
     */
    public void choice(final char[] chars, final int k1) {
        // k is the first letter to choice from the alphabet

        LinearLayout horizontalLayout = findViewById(R.id.lyHorizontal);
        LinearLayout horizontalLayout1 = findViewById(R.id.lyHorizontal2);
        horizontalLayout.removeAllViews();
        horizontalLayout1.removeAllViews();
        horizontalLayout.setGravity(Gravity.CENTER);
        horizontalLayout.setPadding(10, 5, 10, 5);

        // Once every letter has been filled, both rows are left empty.
        if (numberOfCharCliqued < chars.length) {
            for (int k = numberOfCharsByLine * k1, j = 0; k < (k1 + 1) * numberOfCharsByLine; k++, j++) {
                final TextView textView = new TextView(this);

                TextView spacer = new TextView(this);

                spacer.setText(" ");
                spacer.setTextSize(50);

                // j is the cell's position within the row, from 0 to 13.
                textView.setTag(j);
                textView.setBackgroundColor(nextColor());

                textView.setText(HoroufList.get(k));
                textView.setTextSize(30);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(2, 2, 2, 2);
                textView.setLayoutParams(new LinearLayout.LayoutParams(110, 200));
                // With 14 cells per line the test is j >= 7, so cells 0 to 6 go to lyHorizontal2
                // and cells 7 to 13 go to lyHorizontal.
                if (j + 1 >= numberOfCharsByLine / 2 + 1){
                    horizontalLayout.addView(textView);
                    horizontalLayout.addView(spacer);
                }
                else {
                    horizontalLayout1.addView(textView);
                    horizontalLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
                    horizontalLayout1.addView(spacer);
                }
                 textView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (numberOfCharCliqued <= chars.length - 1) {
                            TextView text0 = findViewById(R.id.textView0);
                            wordWithChakl += textView.getText();
                            text0.setText(wordWithChakl);
                            // The counter moves past each letter tapped. On the last letter the
                            // row is not redrawn, and further taps add nothing.
                            if (++numberOfCharCliqued < chars.length) {

                                choice(chars, charPosition(chars[numberOfCharCliqued]));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Each row takes 14 calls, an even number, so every row starts with the same shade.
     */
    public int nextColor() {
        // to give alternativly white and gray colors to the characters
        int theColor;
        if (colorTurn == 0) {
            theColor = Color.argb(100, 100, 100, 100);
            colorTurn++;
        } else {
            theColor = Color.argb(100, 255, 255, 255);
            colorTurn--;
        }
        return theColor;
    }

    /**
     * Reads horouf.txt from the assets and appends every tab-separated token. On an IOException
     * the list keeps whatever was read before the error, and later choice calls still need enough
     * entries.
     */
    public void readFile() {

        try (InputStream is = getAssets().open("horouf.txt")) {

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = reader.readLine()) != null) {
                // Split the line into different tokens (using the tab as a separator).
                String[] tokens = line.split("\t");
                for (String hrf :
                        tokens) {
                    HoroufList.add(hrf);
                }
            }
        } catch (
                IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the HoroufList row for a base letter, or -1 for any character not listed. The three
     * alef forms share row 0, and every other letter has its own row up to 33, so the asset needs
     * 34 rows (476 entries) for every letter to be drawable.
     */
    public int charPosition(char lettre) {
        switch (lettre) {
            case 'ء':
                return (32);
            case 'أ':
                return (0);
            case 'ب':
                return (1);
            case 'ت':
                return (2);
            case 'ث':
                return (3);
            case 'ا':
                return (0);
            case 'ج':
                return (4);
            case 'ح':
                return (5);
            case 'خ':
                return (6);
            case 'د':
                return (7);
            case 'ذ':
                return (8);
            case 'ر':
                return (9);
            case 'ز':
                return (10);
            case 'س':
                return (11);
            case 'ش':
                return (12);
            case 'ص':
                return (13);
            case 'ض':
                return (14);
            case 'ط':
                return (15);
            case 'ظ':
                return (16);
            case 'ع':
                return (17);
            case 'غ':
                return (18);
            case 'ف':
                return (19);
            case 'ق':
                return (20);
            case 'ك':
                return (21);
            case 'ل':
                return (22);
            case 'م':
                return (23);
            case 'ن':
                return (24);
            case 'ه':
                return (25);
            case 'و':
                return (26);
            case 'ي':
                return (27);
            case 'ؤ':
                return (28);
            case 'ة':
                return (29);
            case 'إ':
                return (33);
            case 'ئ':
                return (31);
            case 'ى':
                return (30);
            case 'آ':
                return (0);
        }
        return (-1);
    }
}
