package zenlazo.mohamed.arabiceditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChaklDialogActivityTest {

    /** Runs ChaklDialogActivity on the intent that started it, taps the forms, and answers. */
    static Intent answer(Intent started, boolean addToDic, int... forms) {
        ChaklDialogActivity chakl = Robolectric.buildActivity(ChaklDialogActivity.class, started).setup().get();
        ChaklForms.tap(chakl.getWindow().getDecorView(), forms);
        if (addToDic) chakl.findViewById(R.id.AddToDictionary).performClick();
        chakl.findViewById(R.id.declineButton).performClick();
        assertTrue(chakl.isFinishing());
        assertEquals(R.integer.RESULT_CHAKL, shadowOf(chakl).getResultCode());
        return shadowOf(chakl).getResultIntent();
    }

    private static Intent word(String word) {
        return new Intent(RuntimeEnvironment.getApplication(), ChaklDialogActivity.class).putExtra("wordWithoutChakl", word);
    }

    @Test
    public void tapsBuildTheWordLetterByLetterAndEraseStartsAgain() {
        ChaklDialogActivity chakl = Robolectric.buildActivity(ChaklDialogActivity.class, word("كتب")).setup().get();
        View root = chakl.getWindow().getDecorView();
        ChaklForms.tap(root, 2, 1);
        assertEquals("كُتَ", ChaklForms.built(root));
        chakl.findViewById(R.id.eraseButton).performClick();
        assertEquals("", ChaklForms.built(root));
        ChaklForms.tap(root, 1, 1, 1);
        chakl.findViewById(R.id.spaceButton).performClick();
        chakl.findViewById(R.id.declineButton).performClick();

        assertEquals(R.integer.RESULT_CHAKL, shadowOf(chakl).getResultCode());
        assertEquals("كَتَبَ ", shadowOf(chakl).getResultIntent().getStringExtra("wordWithChakl"));
        assertFalse(shadowOf(chakl).getResultIntent().getBooleanExtra("addToDic", true));
    }

    @Test
    public void anEmptyWordClosesAtOnceWithNoResult() {
        ChaklDialogActivity chakl = Robolectric.buildActivity(ChaklDialogActivity.class, word("")).setup().get();
        assertTrue(chakl.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chakl).getResultCode());
    }
}
