package zenlazo.mohamed.arabiceditor;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    private static final String TEXT = "كتب الولد درسه";

    private Intent launch;
    private EditorActivity editor;
    private EditText content;

    @Before
    public void startFromTheLauncher() {
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("zenlazo.mohamed.arabiceditor");
        editor = Robolectric.buildActivity(EditorActivity.class, launch).setup().get();
        content = editor.findViewById(R.id.et_content);
    }

    /** Types the text into the field of the dialog that the editor shows, then Done. */
    private void answerDialog(int field, String text) {
        shadowOf(getMainLooper()).idle();
        List<Fragment> fragments = editor.getSupportFragmentManager().getFragments();
        EditText editText = ((DialogFragment) fragments.get(fragments.size() - 1)).getView().findViewById(field);
        editText.setText(text);
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(getMainLooper()).idle();
    }

    private void save(String name) {
        shadowOf(editor).clickMenuItem(R.id.action_save);
        answerDialog(R.id.et_filename, name);
    }

    @Test
    public void theLauncherIsTheEditorAndItsMenuReachesEveryScreen() {
        assertEquals(EditorActivity.class.getName(), launch.getComponent().getClassName());
        Menu menu = new RoboMenu(editor);
        editor.onCreateOptionsMenu(menu);
        for (int item : new int[]{R.id.action_save, R.id.action_open, R.id.action_chakl, R.id.action_add_to_dic, R.id.action_dictionary}) {
            assertNotNull(menu.findItem(item));
        }
    }

    @Test
    public void saveWritesTheTextToTheNamedFile() throws Exception {
        content.setText(TEXT);
        save("درس");
        assertEquals(TEXT, new String(Files.readAllBytes(editor.getFileStreamPath("درس").toPath()), UTF_8));
    }

    @Test
    public void openLoadsTheFileTappedInFilesListAndBackKeepsTheText() {
        content.setText(TEXT);
        save("درس");
        content.setText("");

        shadowOf(editor).clickMenuItem(R.id.action_open);
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        FilesList files = Robolectric.buildActivity(FilesList.class, started.intent).setup().get();
        shadowOf(files.getListView()).performItemClick(0);
        shadowOf(editor).receiveResult(started.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertEquals(TEXT, content.getText().toString());

        content.setText("كلمة");
        shadowOf(editor).clickMenuItem(R.id.action_open);
        started = shadowOf(editor).getNextStartedActivityForResult();
        files = Robolectric.buildActivity(FilesList.class, started.intent).setup().get();
        files.onBackPressed();
        shadowOf(editor).receiveResult(started.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertEquals("كلمة", content.getText().toString());
    }

    @Test
    public void chaklReplacesOnlyTheTouchedWordAndOnlyWithPickedForms() {
        content.setText("كتب قلم");
        content.setSelection(5);
        shadowOf(editor).clickMenuItem(R.id.action_chakl);
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        dialog.findViewById(R.id.spaceButton).performClick();
        dialog.findViewById(R.id.declineButton).performClick();
        assertEquals("كتب قلم", content.getText().toString());

        shadowOf(editor).clickMenuItem(R.id.action_chakl);
        dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ChaklForms.tap(dialog, 2);
        dialog.findViewById(R.id.eraseButton).performClick();
        ChaklForms.tap(dialog, 1, 1, 6);
        assertEquals("قَلَمٌ", ChaklForms.built(dialog));
        dialog.findViewById(R.id.declineButton).performClick();
        assertEquals("كتب قَلَمٌ", content.getText().toString());
    }

    @Test
    public void chaklOpensNoDialogWithoutAnArabicLetter() {
        content.setText("abc كتب");
        content.setSelection(1);
        shadowOf(editor).clickMenuItem(R.id.action_chakl);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void addToDictionaryStoresTheWordWithItsChaklOnlyWhenTicked() {
        addToDictionary("قلم", true);
        addToDictionary("شمس", false);
        new DBManager(editor).open();
        Cursor rows = DBManager.getDatabase().rawQuery("select word, chakl from WORDS", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("قلم", rows.getString(0));
        assertEquals("قَلَمٌ", rows.getString(1));
    }

    private void addToDictionary(String word, boolean ticked) {
        shadowOf(editor).clickMenuItem(R.id.action_add_to_dic);
        answerDialog(R.id.subject_edittext, word);
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(word, started.intent.getStringExtra("wordWithoutChakl"));
        Intent answer = ChaklDialogActivityTest.answer(started.intent, ticked, 1, 1, 6);
        shadowOf(editor).receiveResult(started.intent, R.integer.RESULT_CHAKL, answer);
    }

    @Test
    public void theDictionaryItemOpensTheDictionary() {
        shadowOf(editor).clickMenuItem(R.id.action_dictionary);
        assertEquals(DictionnaryListActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
