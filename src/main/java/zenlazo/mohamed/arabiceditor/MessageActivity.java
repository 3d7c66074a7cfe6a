/*
 * Shows a single alert whose text comes from the msg extra of the launching intent, with one
 * button that closes it.
 */
package zenlazo.mohamed.arabiceditor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MessageActivity extends Activity {
    private String message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("انتباه");
        setContentView(R.layout.message_layout);
        // getExtras() is used without a check, so the launching intent must carry extras, as the
        // one from AddDictActivity does.
        Bundle extras= getIntent().getExtras();
        String msg=extras.getString("msg");
        TextView txtMsg =findViewById(R.id.txtMsg);
        txtMsg.setText(msg);
        Button btnCancel=findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Finishing returns to the screen underneath, such as AddDictActivity with its
               // fields unchanged.
               finish();
            }
        });
    }
}
