/*
 * Lets the user add one dictionary row: a plain word typed into the subject field and its vowelled
 * form in the description field. Touching the description field copies the subject there and
 * launches ChaklDialogActivity, whose result replaces the description. The Add button checks both
 * fields, inserts them through DBManager and returns to DictionnaryListActivity. The database is
 * opened in onCreate and closed in onDestroy, so dbManager is usable only between the two.
 */
package zenlazo.mohamed.arabiceditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class AddDictActivity extends Activity implements View.OnClickListener {
    private Button addRecordBtn;

    private EditText subjectEditText;
    private EditText descEditText;


    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("إضافة للقاموس");
        setContentView(R.layout.activity_add_record);

        subjectEditText = findViewById(R.id.subject_edittext);
        descEditText = findViewById(R.id.description_edittext);

        addRecordBtn = findViewById(R.id.add_record);

        dbManager = new DBManager(this);
        dbManager.open();

        addRecordBtn.setOnClickListener(this);
        // Clicks on the description field reach onClick, whose switch has no case for this view,
        // so they do nothing there; the touch listener below does the work.
        descEditText.setOnClickListener(this);

        // Each tap on the description field, when it lifts, copies the subject into it and opens
        // ChaklDialogActivity for that word. Returning false lets the field still handle the touch
        // as usual.
        descEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
              if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
               descEditText.setText(subjectEditText.getText());

                // add word with Chakl
                Intent showChakl = new Intent(getApplicationContext(),ChaklDialogActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                showChakl.putExtra("wordWithoutChakl", subjectEditText.getText().toString());
                // onActivityResult ignores this request code and looks only at the result code.
                startActivityForResult(showChakl,1);
              }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.add_record:
                final String subject = subjectEditText.getText().toString().trim();
                final String desc = descEditText.getText().toString().trim();
                // Trimming first means a field holding only spaces counts as empty, so the prompt
                // appears in MessageActivity, nothing is inserted and this screen stays open
                // beneath it.
                if (subject.length() ==0 || desc.length() ==0){
                    Intent showMessage = new Intent(getApplicationContext(),MessageActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    showMessage.putExtra("msg", "أدخل الكلمات أو انقر رجوع للإلغاء");
                    startActivity(showMessage);
                }
                else {
                    dbManager.insert(subject, desc);
                    // CLEAR_TOP brings back the list activity if it is already in the task and
                    // closes the activities above it, including this one.
                    startActivity(new Intent(AddDictActivity.this, DictionnaryListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as leaving the chakl screen with Back, keeps the description as
        // the copied subject.
        if (resultCode == R.integer.RESULT_CHAKL) {
            descEditText.setText(data.getStringExtra("wordWithChakl"));
        }
   }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbManager.close();
    }
}
