package emicalculator.hindsoftwares.com.emicalculator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import emicalculator.hindsoftwares.com.emicalculator.R;

/**
 * Types into, reads, focuses and clicks the views of a started screen.
 */
class Screens {
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the amount, rate and period fields that the interest screens share.
     */
    static void fill(Activity activity, String amount, String rate, String months) {
        type(activity, R.id.et_principle_amount, amount);
        type(activity, R.id.et_interest, rate);
        type(activity, R.id.et_period, months);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Focuses a field and shows the soft keyboard for it, as a user's tap on it would.
     */
    static ShadowInputMethodManager showKeyboard(Activity activity, int id) {
        shadowOf(activity).setCurrentFocus(activity.findViewById(id));
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.findViewById(id), 0);
        return shadowOf(imm);
    }

    /**
     * Clicks a button on input the screen must reject: the invalid-entry toast shows and the
     * result label stays at zero.
     */
    static void assertRejected(Activity activity, int buttonId, int labelId) {
        ShadowToast.reset();
        activity.findViewById(buttonId).performClick();
        assertEquals("Please Enter Valid Information", ShadowToast.getTextOfLatestToast());
        assertEquals("₹0.00", text(activity, labelId));
    }
}
