/*
 * Opens the same letter-by-letter form picker as a helper, working on the text selected in the
 * activity's et_content field rather than on a stored record. The constructor shows the dialog at
 * once: showDialog loads the form table, takes the selection left after a long click, strips it
 * with removeChakl and starts choice at its first letter. choice and the dialog buttons share
 * numberOfCharCliqued and wordWithChakl, and the decline button writes the built word back over
 * the captured range.
 */
package zenlazo.mohamed.arabiceditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class UtilityClass {

	/**
	 * ctx supplies the assets; actv supplies the views and the dialog's context.
	 */
	Context ctx;
	Activity actv;
	private ArrayList<String> HoroufList = new ArrayList<String>();
	private String wordWithChakl = "";
	private int numberOfCharCliqued=0;

	public UtilityClass(Context context, Activity activity) {
		this.ctx = context;
		this.actv=activity;
		/*
		 * Create and show the dialog.
		 */
		showDialog();
	}

	public void showDialog() {

		final ViewGroup viewGroup=actv.findViewById(android.R.id.content);

		// Relies on the content view's first child containing et_content.
		ViewGroup rl=(ViewGroup) viewGroup.getChildAt(0);
		final EditText fileContent = rl.findViewById(R.id.et_content);

				readFile();

				// Moves the cursor to the start, then long-clicks; whatever selection that leaves
				// is read as the word to edit.
				fileContent.setSelection(0);
				fileContent.performLongClick();
				final int startSelection =fileContent.getSelectionStart();
				final int endSelection =fileContent.getSelectionEnd();
				// If the selection is empty, CurrWord is empty, chars has no letters and no dialog
				// is shown.
				final String CurrWord=fileContent.getText().toString().substring(startSelection, endSelection);
				fileContent.clearFocus();
				fileContent.setSelection(startSelection, endSelection);

				final char[] chars = removeChakl(CurrWord);
				if(chars.length > 0) { //if the edittext contain Arabic Letters
					final Dialog dialog = new Dialog(actv);
					dialog.setContentView(R.layout.dialogchakl);
					final TextView text0 = dialog.findViewById(R.id.textView0);

					text0.setBackgroundColor(Color.rgb(50, 150, 80));
					text0.setTextColor(Color.RED);
					dialog.setTitle(CurrWord);
					text0.setText(CurrWord);

					Button eraseButton = dialog.findViewById(R.id.eraseButton);
					eraseButton.setOnClickListener(new View.OnClickListener() {//to reset the content of "text0" TextView
						@Override
						public void onClick(View v) {
							// Clears the built word and restarts the letter counter from the first letter's forms.
							numberOfCharCliqued=0;
							wordWithChakl = "";
							text0.setText("");
							choice(dialog, chars, charPosition(chars[0]));
						}
					});
					Button spaceButton = dialog.findViewById(R.id.spaceButton);
					spaceButton.setOnClickListener(new View.OnClickListener() {//to add space to "text0" TextView
						@Override
						public void onClick(View v) {
							wordWithChakl += " ";
							text0.setText(wordWithChakl);
						}
					});


					dialog.show();
					// Cleared because the fields may still hold state from an earlier pick in this
					// object.
					numberOfCharCliqued=0;
					wordWithChakl = "";
					choice(dialog, chars, charPosition(chars[0]));

					Button declineButton = dialog.findViewById(R.id.declineButton);
					declineButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog.dismiss();
							Editable text = fileContent.getText();
							// Writes over the range captured when the dialog opened, unless no form
							// was picked. Edits made meanwhile can shift that range.
							if (wordWithChakl.trim().length() > 0)
								text.replace(startSelection, endSelection, wordWithChakl);
						}
					});

				}
			}

	//show the 14 chakl forms of the letter at position k, a tap adds the form and shows the next letter
	public void choice(final Dialog dialog, final char[] chars, int k) {
		LinearLayout layout = dialog.findViewById(R.id.lyHorizontal);
		LinearLayout layout1 = dialog.findViewById(R.id.lyHorizontal2);
		layout.removeAllViews();
		layout1.removeAllViews();
		// k comes from charPosition, so for k 2 the loop reads indices 28 to 41; indices below
		// k*14+7 go to lyHorizontal2 and the rest to lyHorizontal, so 28 to 34 and 35 to 41, seven
		// each.
		for (int i = k * 14; i < (k + 1) * 14; i++) {
			final TextView textView = new TextView(actv);
			textView.setText(HoroufList.get(i));
			textView.setTextSize(30);
			textView.setPadding(20, 2, 20, 2);
			(i < k * 14 + 7 ? layout1 : layout).addView(textView);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Once every letter has a form, further taps are ignored.
					if (numberOfCharCliqued == chars.length) return;
					wordWithChakl += textView.getText();
					((TextView) dialog.findViewById(R.id.textView0)).setText(wordWithChakl);
					// The next letter's row is built only while letters remain.
					if (++numberOfCharCliqued < chars.length) {
						choice(dialog, chars, charPosition(chars[numberOfCharCliqued]));
					}
				}
			});
		}
	}

	/**
	 * Appends every tab-separated piece of every line of horouf.txt to HoroufList; a read error is
	 * printed and keeps what was read. It runs on each showDialog call.
	 */
	public void readFile() {
		try (InputStream inputStream = ctx.getAssets().open("horouf.txt")) {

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

	//remove Chakl from Char[]
	public char[] removeChakl(String word){
		// Keeps only characters that charPosition maps, so marks and spaces drop out; a selection
		// with no known letters gives an empty array.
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

	//remove Chakl from word
		public String WordRemoveChakl(String word){
			// Same filter as removeChakl, but returns the letters as a String.
			char[] chars = word.toCharArray();
			int i=0;
			String charsWithoutChakl = "";
			while(i<chars.length){//check on the letters of word
				if(charPosition(chars[i]) !=-1){//if chars[i] is an arabic letter
					charsWithoutChakl = charsWithoutChakl + String.valueOf(chars[i]);
				}
				i++;
			}
			return charsWithoutChakl;
		}

	//get position of a char
	public int charPosition(char car){
		// Same mapping as in ModifyDictActivity: rows 0 to 33, alef shapes ا, آ and أ on row 0,
		// and -1 for anything else.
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
}
