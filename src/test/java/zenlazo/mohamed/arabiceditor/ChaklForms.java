package zenlazo.mohamed.arabiceditor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Taps, as a user does, the Chakl forms that a dialogchakl layout shows for the current letter. */
final class ChaklForms {

    /** Each number is a form's place in the row of 14 (0 bare, 1 fatha, ... see horouf.txt). */
    static void tap(View root, int... forms) {
        for (int form : forms) {
            List<View> shown = new ArrayList<>();
            for (int row : new int[]{R.id.lyHorizontal2, R.id.lyHorizontal}) {
                ViewGroup group = root.findViewById(row);
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).hasOnClickListeners()) shown.add(group.getChildAt(i));
                }
            }
            shown.get(form).performClick();
        }
    }

    static String built(View root) {
        return ((TextView) root.findViewById(R.id.textView0)).getText().toString();
    }
}
