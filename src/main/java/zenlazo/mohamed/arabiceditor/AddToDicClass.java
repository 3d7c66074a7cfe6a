/*
 * Dialog fragment that asks for a single word, reusing the add-record layout but wiring only its
 * subject field. When the view is built, the field takes focus and the soft keyboard is requested.
 * Pressing the keyboard's Done action hands the text to the host activity and dismisses the
 * dialog.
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

public class AddToDicClass extends DialogFragment implements TextView.OnEditorActionListener{

    private EditText mWord;
    public interface EditNameDialogListener {
        void onFinishEditDialog(String inputText);
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public AddToDicClass(){
        // no argument constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_add_record, container);
        mWord=view.findViewById(R.id.subject_edittext);
        getDialog().setTitle("إضافة للقاموس");
        mWord.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mWord.setOnEditorActionListener(this);
        return view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Return input text back to activity through the implemented listener
        if (EditorInfo.IME_ACTION_DONE== actionId) {
            // Throws ClassCastException unless the host activity implements
            // saveDialogClass.EditNameDialogListener, which is the type cast here rather than the
            // nested interface above.
            saveDialogClass.EditNameDialogListener listener = (saveDialogClass.EditNameDialogListener) getActivity();
            // getActivity() is the activity which implements the interface
            listener.onFinishEditDialog(mWord.getText().toString());
            dismiss();
            return true;
        }
        // Other editor actions are not consumed, so the field handles them normally.
        return false;
    }
}
