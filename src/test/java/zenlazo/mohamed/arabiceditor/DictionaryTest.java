package zenlazo.mohamed.arabiceditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The dictionary screens, from the list as the editor opens it. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    private static DictionnaryListActivity openList() {
        return Robolectric.buildActivity(DictionnaryListActivity.class).setup().get();
    }

    private static ListView rows(DictionnaryListActivity list) {
        return list.findViewById(R.id.list_view);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int count(String where, String... values) {
        return DBManager.getDatabase().rawQuery("select * from WORDS where " + where, values).getCount();
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theFirstOpenImportsTheBundledWordsOnceAndRowsAreSortedByWord() {
        ListView rows = rows(openList());
        assertEquals(6, rows.getAdapter().getCount());
        View first = rows.getChildAt(0);
        assertEquals("شمس", text(first, R.id.word));
        assertEquals("شَمْسٌ", text(first, R.id.chakl));
        assertEquals(25f, ((TextView) first.findViewById(R.id.id)).getTextSize(), 0f);

        new DBManager(rows.getContext()).open().insert("باب", "بَابٌ");
        rows = rows(openList());
        assertEquals(7, rows.getAdapter().getCount());
        assertEquals("باب", text(rows.getChildAt(0), R.id.word));
    }

    @Test
    public void helpOpensTheHelpDialog() {
        DictionnaryListActivity list = openList();
        shadowOf(list).clickMenuItem(R.id.action_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(list.getString(R.string.helpTitle), text(help.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
    }

    @Test
    public void addStoresTheWordWithTheChaklBuiltForItAndReturnsToTheList() {
        DictionnaryListActivity list = openList();
        shadowOf(list).clickMenuItem(R.id.add_record);
        assertStarted(AddDictActivity.class, shadowOf(list).getNextStartedActivity());
        list.findViewById(R.id.AddToDictbutton).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertStarted(AddDictActivity.class, intent);
        AddDictActivity add = Robolectric.buildActivity(AddDictActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.subject_edittext)).setText("باب");
        EditText chakl = add.findViewById(R.id.description_edittext);
        long now = SystemClock.uptimeMillis();
        chakl.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        chakl.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));

        assertStarted(ChaklDialogActivity.class, shadowOf(add).getNextStartedActivity());
        assertNull("one tap, one start", shadowOf(add).getNextStartedActivity());
        IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        assertEquals("باب", started.intent.getStringExtra("wordWithoutChakl"));
        Intent answer = ChaklDialogActivityTest.answer(started.intent, false, 1, 0, 6);
        shadowOf(add).receiveResult(started.intent, R.integer.RESULT_CHAKL, answer);
        assertEquals("بَابٌ", chakl.getText().toString());

        add.findViewById(R.id.add_record).performClick();
        assertEquals(1, count("word = ? and chakl = ?", "باب", "بَابٌ"));
        assertStarted(DictionnaryListActivity.class, shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void addWithAnEmptyFieldStoresNothingAndShowsTheMessage() {
        AddDictActivity add = Robolectric.buildActivity(AddDictActivity.class).setup().get();
        add.findViewById(R.id.add_record).performClick();
        assertEquals(0, count("1"));

        Intent intent = shadowOf(add).getNextStartedActivity();
        assertStarted(MessageActivity.class, intent);
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        assertEquals("أدخل الكلمات أو انقر رجوع للإلغاء", text(message.getWindow().getDecorView(), R.id.txtMsg));
        message.findViewById(R.id.btnCancel).performClick();
        assertTrue(message.isFinishing());
    }

    @Test
    public void aTappedRowOpensModifyWhoseChaklUpdateAndDeleteChangeIt() {
        DictionnaryListActivity list = openList();
        shadowOf(rows(list)).performItemClick(0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertStarted(ModifyDictActivity.class, intent);
        assertEquals("شمس", intent.getStringExtra("word"));
        ModifyDictActivity modify = Robolectric.buildActivity(ModifyDictActivity.class, intent).setup().get();
        EditText chakl = modify.findViewById(R.id.description_edittext);

        // The Chakl dialog opens at once on the field's word, and again on a click of the field.
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("شَمْسٌ", ChaklForms.built(dialog));
        dialog.findViewById(R.id.declineButton).performClick();
        assertEquals("شَمْسٌ", chakl.getText().toString());
        chakl.performClick();
        dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ChaklForms.tap(dialog, 1, 4, 7);
        dialog.findViewById(R.id.declineButton).performClick();
        assertEquals("شَمْسٍ", chakl.getText().toString());

        modify.findViewById(R.id.btn_update).performClick();
        assertEquals(1, count("word = ? and chakl = ?", "شمس", "شَمْسٍ"));
        assertStarted(DictionnaryListActivity.class, shadowOf(modify).getNextStartedActivity());
        modify.findViewById(R.id.btn_delete).performClick();
        assertEquals(0, count("word = ?", "شمس"));
        assertEquals(5, count("1"));
    }
}
