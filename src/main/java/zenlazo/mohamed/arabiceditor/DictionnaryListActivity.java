/*
 * Lists every dictionary row through DBManager and opens the screens that add or modify entries.
 * On the first run, detected by a marker file missing from the app's external storage, it empties
 * the table and loads word pairs from the kalimatChakl.txt asset. A SimpleCursorAdapter binds the
 * _id, word and chakl columns to row views, and tapping a row passes its shown values to
 * ModifyDictActivity. The database opens in onCreate and closes in onDestroy, together with the
 * adapter's cursor.
 */
package zenlazo.mohamed.arabiceditor;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DictionnaryListActivity extends  AppCompatActivity {
    /**
     * Pairs with to by position: _id goes to R.id.id, word to R.id.word and chakl to R.id.chakl.
     */
    final String[] from = new String[]{DatabaseHelper._ID,  DatabaseHelper.WORD_WITHOUT_CHAKL,  DatabaseHelper.WORD_WITH_CHAKL };
    final int[] to = new int[]{R.id.id, R.id.word, R.id.chakl};


    private DBManager dbManager;

    private ListView listView;

    private SimpleCursorAdapter adapter;

    /**
     * Holds the asset's tokens in file order, with each word followed by its marked form.
     */
    private   ArrayList<String> integratedWords = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("قاموس الكلمات مع الشكل");
        setContentView(R.layout.fragment_emp_list);

        dbManager = new DBManager(this);
        dbManager.open();


        // read the dictionnary for the first time.
        File emptyFile = new File(getExternalFilesDir(null), "fileBidon");
        // Once the marker exists, later launches skip this block, so entries the user added are
        // not wiped.
        if (!emptyFile.exists()) {
            try {
                readDictionnary();
                // readDictionnary catches its own IOException, so the wipe and the marker creation
                // still run when no words were read.
                dbManager.deleteAll();
                emptyFile.mkdir();
                emptyFile.createNewFile();

                // Tokens are taken two at a time, as word and marked form, across line breaks.
                // With 5 tokens the pairs are (0,1) and (2,3); the last, unpaired token is skipped
                // because i + 1 must be in range.
                for (int i = 0; i + 1 < integratedWords.size(); i+=2
                ) {
                    dbManager.insert(integratedWords.get(i),integratedWords.get(i+1));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Fetched after seeding, so the first list already shows the imported rows.
        Cursor cursor = dbManager.fetch();

        listView = findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.empty));

        adapter = new SimpleCursorAdapter(this, R.layout.activity_view_record, cursor, from, to, 0){
            @Override
            public void setViewText(TextView v, String text) {
                v.setTextSize(25);
                v.setText(text);
            }
        };

        adapter.notifyDataSetChanged();

        listView.setAdapter(adapter);

        Button addToDic=findViewById(R.id.AddToDictbutton);
        addToDic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addTodict = new Intent(getApplicationContext(),AddDictActivity.class);
                startActivity(addTodict);
            }
        });

        // OnCLickListener For List Items
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                TextView idTextView = view.findViewById(R.id.id);
                TextView wordTextView = view.findViewById(R.id.word);
                TextView chaklTextView = view.findViewById(R.id.chakl);

                // The values are read from the row's views, so the id reaches ModifyDictActivity
                // as a string.
                String id = idTextView.getText().toString();
                String word = wordTextView.getText().toString();
                String chakl = chaklTextView.getText().toString();

                Intent modify_intent = new Intent(getApplicationContext(), ModifyDictActivity.class);
                modify_intent.putExtra("word", word);
                modify_intent.putExtra("chakl", chakl);
                modify_intent.putExtra("id", id);

                startActivity(modify_intent);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.add_record) {
            Intent add_intent = new Intent(this, AddDictActivity.class);
            startActivity(add_intent);
        }
        if (id==R.id.action_help){
            viewHelp();
        }

        return super.onOptionsItemSelected(item);
    }

    private void viewHelp() {
        TextView mTextView=new TextView(getApplicationContext());
        // help_html is rendered as HTML into a TextView that becomes the dialog body.
        mTextView.setText(Html.fromHtml(getString(R.string.help_html)));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.helpTitle));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();


            }
        });

        builder.setView(mTextView);
        builder.create();
        builder.show();

    }
    /**
     * Reads kalimatChakl.txt and appends each tab-separated token to integratedWords. If the asset
     * is missing, a toast is shown and the list stays as it was.
     */
    public void readDictionnary() {
        try {
            InputStream is = getAssets().open("kalimatChakl.txt");

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = reader.readLine()) != null) {
                // Split the line into different tokens (using the tab as a separator).
                String[] tokens = line.split("\t");
                for (String hrf :
                        tokens) {
                   integratedWords.add(hrf);
                }
            }
          reader.close();
        } catch (
                IOException e) {
            Toast.makeText(getApplicationContext(),"dictionnaire absent",Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's cursor is closed before the helper it came from.
        adapter.getCursor().close();
        dbManager.close();
    }

}
