package zenlazo.mohamed.arabiceditor;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the files in the app's internal storage and returns the chosen name to the caller.
 */
public class FilesList extends ListActivity {
    private String[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Utilisez la méthode fileList() pour obtenir un tableau des
// fichiers actuellement enregistrés sur le stockage interne
        files = fileList();
        // The fileList() array backs the adapter, so a click position indexes files directly.
        setListAdapter(new ArrayAdapter<>(this,
                R.layout.fileslist_row, R.id.list_row_filename, files));
    }

    @Override
    public void onListItemClick(ListView lv, View v, int position, long id) {
        // Renvoyer le nom du fichier choisi
        Intent returnIntent = new Intent();
        returnIntent.putExtra("fName", files[position]);
        // The caller gets R.integer.RESULT_OPENFILE, with the file name in "fName".
        setResult(R.integer.RESULT_OPENFILE, returnIntent);
        finish();
    }
    @Override
    public void onBackPressed() {
        // signaler que l'utilisateur a essayé d'annuler la boite de dialogue
        Intent returnIntent = new Intent();
        returnIntent.putExtra("fName", "");
        setResult(Activity.RESULT_CANCELED, returnIntent);
        super.onBackPressed();
        finish();
    }
}
