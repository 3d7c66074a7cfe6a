/*
 * Asks for a file name in a dialog fragment and passes it back to the host activity when the
 * keyboard's Done action fires. The host must implement EditNameDialogListener, since
 * onEditorAction casts getActivity() to it.
 */
package zenlazo.mohamed.arabiceditor;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class saveDialogClass  extends DialogFragment implements TextView.OnEditorActionListener  {

	private EditText mEditText;

	public saveDialogClass() {
		// Empty constructor required for DialogFragment
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.save_dialog, container);
		mEditText = view.findViewById(R.id.et_filename);
		getDialog().setTitle("اسم الملف");

		mEditText.requestFocus();
		// Asks the window to show the soft keyboard with the dialog, so the focused field can be
		// typed in at once.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		mEditText.setOnEditorActionListener(this);
		return view;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (EditorInfo.IME_ACTION_DONE == actionId) {
			// Return input text to activity
			saveDialogClass.EditNameDialogListener activity = (saveDialogClass.EditNameDialogListener) getActivity();
			activity.onFinishEditDialog(mEditText.getText().toString());
			this.dismiss();
			return true;
		}
		// Other actions return false, so the field keeps its default handling.
		return false;
	}
	public interface EditNameDialogListener {
		void onFinishEditDialog(String inputText);
	}
}
