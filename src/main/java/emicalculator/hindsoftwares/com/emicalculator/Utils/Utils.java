/*
 * Static UI helpers: format an amount as currency in the en-IN locale, hide the soft keyboard for
 * a focused view, and round a value to two decimal places.
 */
package emicalculator.hindsoftwares.com.emicalculator.Utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.NumberFormat;
import java.util.Locale;

public class Utils {
    public static String getFormattedCurrencyString(final double value) {
        final NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "in"));

        return format.format(value);
    }

    public static void hideKeyboard(View currentlyFocusedView, Context context) {
        if (currentlyFocusedView != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentlyFocusedView.getWindowToken(), 0);
        }
    }

    /**
     * Scales by 100, rounds to the nearest whole number and scales back: 12.3456 gives 1234.56,
     * then 1235, then 12.35.
     */
    public static double roundToPrecision(final double value) {
        return Math.round(value * 100.00) / 100.00;
    }
}
