/*
 * Edits or deletes one dictionary record whose id, word and chakl text arrive as intent extras,
 * and lets the user rebuild the chakl text letter by letter in a dialog. onCreate opens the
 * database, fills the two fields and opens the dialog at once, and tapping the description field
 * reopens it. showChakl loads the form table from the asset into HoroufList, strips the
 * description down to the letters charPosition knows, and hands them to choice, which shows the
 * forms of one letter at a time. numberOfCharCliqued and wordWithChakl are shared by choice and
 * the dialog buttons, so they are reset whenever the dialog opens or is erased.
 */
package zenlazo.mohamed.arabiceditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ModifyDictActivity extends Activity implements View.OnClickListener {

    private EditText titleText;
    private EditText descText;
    private Button updateBtn;
    private Button deleteBtn;
    /**
     * Flips between 0 and 1 on each nextColor call and is kept across calls, so the shading
     * continues from one row to the next.
     */
    private int colorTurn=0;
    /**
     * Index, among the stripped letters, of the letter whose form the next tap picks; once it
     * equals the letter count the word is complete and taps add nothing.
     */
    private int numberOfCharCliqued=0;
    /**
     * Each letter position owns this many consecutive entries in HoroufList. Position p covers
     * indices p*14 to p*14+13, so position 2 covers 28 to 41.
     */
    private int numberOfCharsByLine = 14;
    /**
     * Text built from the tapped forms and spaces; the decline button copies it into the
     * description field.
     */
    private String wordWithChakl = "";
    /**
     * Flat table of the tab-separated pieces of every line of horouf.txt; its order must match the
     * positions returned by charPosition.
     */
    private ArrayList<String> HoroufList = new ArrayList<String>();

    /**
     * Row id parsed from the "id" extra, used by both update and delete.
     */
    private long _id;

    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle("تغيير كلمة");
        setContentView(R.layout.activity_modify_record);

        dbManager = new DBManager(this);
        dbManager.open();

        titleText = findViewById(R.id.subject_edittext);
        descText = findViewById(R.id.description_edittext);

        updateBtn = findViewById(R.id.btn_update);
        deleteBtn = findViewById(R.id.btn_delete);

        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String name = intent.getStringExtra("word");
        String desc = intent.getStringExtra("chakl");

        // Throws NumberFormatException if the extra is missing or not a number, so the caller must
        // send a numeric id.
        _id = Long.parseLong(id);

        titleText.setText(name);
        descText.setText(desc);

        updateBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        descText.setOnClickListener(this);
        // The dialog opens as soon as the screen is created, not only when the description field
        // is tapped.
        showChakl();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                String title = titleText.getText().toString();
                String desc = descText.getText().toString();

                // Saves whatever both fields hold at the time of the tap, including any text the
                // dialog wrote back.
                dbManager.update(_id, title, desc);
                this.returnHome();
                break;

            case R.id.btn_delete:
                dbManager.delete(_id);
                this.returnHome();
                break;
            case R.id.description_edittext:
                showChakl();
                break;
        }
    }

    private void showChakl(){
        // Each call appends another copy of the file after what HoroufList already holds; choice
        // reads indices from position times 14 upward, which fall in the first copy.
        readFile();
        final String word = descText.getText().toString();
        final char[] chars = removeChakl(word);
        // Checking the stripped length keeps the chars[0] reads below valid; a description with no
        // known letters opens no dialog.
        if(chars.length > 0) { //if the edittext contain Arabic Letters
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialogchakl);
            final TextView text0 = dialog.findViewById(R.id.textView0);

            text0.setBackgroundColor(Color.rgb(50, 150, 80));
            text0.setTextColor(Color.RED);
            dialog.setTitle(word);
            text0.setText(word);

            Button eraseButton = dialog.findViewById(R.id.eraseButton);
            eraseButton.setOnClickListener(new View.OnClickListener() {//to reset the content of "text0" TextView
                @Override
                public void onClick(View v) {
                    numberOfCharCliqued=0;
                    wordWithChakl = "";
                    text0.setText("");
                    // Rebuilds the first letter's row so picking starts over from the beginning.
                    choice(dialog,chars,charPosition(chars[0]));
                }
            });
            Button spaceButton = dialog.findViewById(R.id.spaceButton);
            spaceButton.setOnClickListener(new View.OnClickListener() {//to add space to "text0" TextView
                @Override
                public void onClick(View v) {
                    // A space does not move numberOfCharCliqued, so the same letter's forms stay
                    // shown.
                    wordWithChakl += " ";
                    text0.setText(wordWithChakl);
                }
            });


                dialog.show();
                // The counter and word are fields that outlive any earlier dialog, so they are
                // cleared before the first row is built.
                numberOfCharCliqued=0;
                wordWithChakl = "";
                //get chars horouf by position
                choice(dialog, chars,charPosition(chars[0]));

            Button declineButton = dialog.findViewById(R.id.declineButton);
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        descText = findViewById(R.id.description_edittext);
                        Editable text = descText.getText();
                        // Only this button writes back, replacing the whole description. If
                        // nothing was picked, the field is left as it was.
                        if (wordWithChakl.trim().length() > 0)
                            text.replace(0, descText.length(), wordWithChakl);
                    }
                });

        }
    }

    public void returnHome() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing list activity in the task to the front and
        // finishes the activities above it, this one included.
        Intent home_intent = new Intent(getApplicationContext(), DictionnaryListActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home_intent);
    }

    /**
     * Keeps, in order, only characters that charPosition maps, dropping marks and anything else;
     * for example ب with a mark, then ا, then ب yields the three letters ب, ا, ب. An empty or
     * letterless word gives an empty array.
     */
    public char[] removeChakl(String word){
        char[] chars = word.toCharArray();
        int i=0;
        String charsWithoutChakl = "";
        while(i<chars.length){//check on the letters of word
            if(charPosition(chars[i]) !=-1){//if chars[i] is an arabic letter
                charsWithoutChakl = charsWithoutChakl + String.valueOf(chars[i]);
            }
            i++;
        }
        return charsWithoutChakl.toCharArray();
    }

    /**
     * Rebuilds the two rows with the 14 forms of the letter at position choix, read from
     * HoroufList indices choix*14 to choix*14+13. Each form's tap calls choice again for the next
     * letter, so the dialog walks through chars one letter per tap.
     */
    public void choice(final Dialog dialog, final char[] chars,int choix){
        LinearLayout layout = dialog.findViewById(R.id.lyHorizontal);
        LinearLayout layout1 = dialog.findViewById(R.id.lyHorizontal2);
        layout.removeAllViews();
        layout1.removeAllViews();
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(10, 5, 10, 5);
        // When every letter has been picked, both rows are left empty.
        if(numberOfCharCliqued<chars.length) { //if still remain (a) letter in "chars" array to get its related array of chakls
            int i = choix * numberOfCharsByLine;
            int cpt = 0;
            while (i < (choix + 1) * numberOfCharsByLine) {

                final TextView textView = new TextView(this);
                TextView spacer =new TextView(this);
                spacer.setText(" ");
                spacer.setTextSize(50);
                // The tag is the form's index within the row, 0 to 13.
                textView.setTag(cpt);
                textView.setBackgroundColor(nextColor());
                cpt++;
                textView.setText(HoroufList.get(i));

                textView.setTextSize(30);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(2, 2, 2, 2);
                textView.setLayoutParams(new LinearLayout.LayoutParams(110, 200));

                // cpt has already been increased, so the first seven forms (cpt 1 to 7) go to
                // layout1 and the last seven to layout; for choix 1, indices 14 to 20 land in
                // layout1 and 21 to 27 in layout.
                if (cpt >= (numberOfCharsByLine /2) + 1) {//second half in layout
                    layout.addView(textView);
                    layout.addView(spacer);
                }
                else {//first half in layout1
                    layout1.addView(textView);
                    layout1.setGravity(Gravity.CENTER_HORIZONTAL);
                    layout1.addView(spacer);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(numberOfCharCliqued<=chars.length-1) { //if there are another letter To choose its related array of chakl
                            TextView text0 = dialog.findViewById(R.id.textView0);
                            wordWithChakl += textView.getText();
                            text0.setText(wordWithChakl);
                            // The next letter's row is built only while letters remain. After
                            // the last letter the counter reaches chars.length, so taps add nothing.
                            if (++numberOfCharCliqued < chars.length) {//if still remain (a) letter in "chars" array to get its related array of chakls
                                choice(dialog, chars, charPosition(chars[numberOfCharCliqued]));
                            }
                        }
                    }
                });
                i++;
            }
        }
    }

    /**
     * Returns translucent grey and translucent white in turn; with 14 forms per row, an even
     * count, each row starts on the same color.
     */
    public int nextColor(){
        int color;
        if(colorTurn == 0) {
            color = Color.argb(100, 100, 100, 100);
            colorTurn ++;
        }
        else {
            color = Color.argb(100, 255, 255, 255);
            colorTurn --;
        }
        return color;
    }

    /**
     * Reads horouf.txt from the assets line by line and appends every tab-separated piece to
     * HoroufList; split keeps empty pieces between tabs but drops trailing ones. A read error is
     * printed and leaves whatever was read so far.
     */
    public void readFile() {
        try (InputStream inputStream = this.getAssets().open("horouf.txt")) {

            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = r.readLine()) != null) {
                String[] output = line.split("\t");
                for (String word : output) {
                    HoroufList.add(word);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a letter to its row in the form table, 0 to 33; the three alef shapes ا, آ and أ share
     * row 0 while إ has its own row 33, and any other character gives -1.
     */
    public int charPosition(char car){
        int position = -1;
        switch(car){
            case 'ا':
            case 'آ':
            case 'أ':
                position = 0;
                break;
            case 'ب':
                position = 1;
                break;
            case 'ت':
                position = 2;
                break;
            case 'ث':
                position = 3;
                break;
            case 'ج':
                position = 4;
                break;
            case 'ح':
                position = 5;
                break;
            case 'خ':
                position = 6;
                break;
            case 'د':
                position = 7;
                break;
            case 'ذ':
                position = 8;
                break;
            case 'ر':
                position = 9;
                break;
            case 'ز':
                position = 10;
                break;
            case 'س':
                position = 11;
                break;
            case 'ش':
                position = 12;
                break;
            case 'ص':
                position = 13;
                break;
            case 'ض':
                position = 14;
                break;
            case 'ط':
                position = 15;
                break;
            case 'ظ':
                position = 16;
                break;
            case 'ع':
                position = 17;
                break;
            case 'غ':
                position = 18;
                break;
            case 'ف':
                position = 19;
                break;
            case 'ق':
                position = 20;
                break;
            case 'ك':
                position = 21;
                break;
            case 'ل':
                position = 22;
                break;
            case 'م':
                position = 23;
                break;
            case 'ن':
                position = 24;
                break;
            case 'ه':
                position = 25;
                break;
            case 'و':
                position = 26;
                break;
            case 'ي':
                position = 27;
                break;
            case 'ؤ':
                position = 28;
                break;
            case 'ة':
                position = 29;
                break;
            case 'ى':
                position = 30;
                break;
            case 'ئ':
                position = 31;
                break;
            case 'ء':
                position = 32;
                break;
            case 'إ':
                position = 33;
                break;
            default:
                break;
        }
        return position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        dbManager.close();
    }
}
