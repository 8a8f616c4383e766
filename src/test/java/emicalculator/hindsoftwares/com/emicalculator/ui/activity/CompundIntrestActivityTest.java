/*
 * Drives the compound-interest screen: the same loan is calculated once for each entry of its
 * five-item frequency spinner, then reset, and bad entries must raise the invalid-entry toast.
 * setUp looks up the spinner once and reuses it, so each selection carries into the next pass of
 * the loop.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.activity;

import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.assertRejected;
import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.fill;
import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.showKeyboard;
import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import emicalculator.hindsoftwares.com.emicalculator.R;

@RunWith(RobolectricTestRunner.class)
public class CompundIntrestActivityTest {
    private CompundIntrestActivity mActivity;
    private Spinner mFrequency;

    @Before
    public void setUp() {
        mActivity = Robolectric.setupActivity(CompundIntrestActivity.class);
        mFrequency = mActivity.findViewById(R.id.spinerbgcolor);
    }

    @Test
    public void eachFrequencyCompoundsItsOwnWay() {
        assertTrue(mActivity.findViewById(R.id.adView_state) instanceof AdView);
        // The spinner must hold five entries, one for each expected row below.
        assertEquals(5, mFrequency.getAdapter().getCount());
        // For 1000 at 10% over 24 months, rows one to four match compounding once, twice, four and
        // twelve times a year: 1.1^2, 1.05^4, 1.025^8 and (1+0.1/12)^24 give 1210.00, 1215.51,
        // 1218.40 and 1220.39.
        String[][] expected = {{"₹210.00", "₹1,210.00"}, {"₹215.51", "₹1,215.51"}, {"₹218.40", "₹1,218.40"},
                {"₹220.39", "₹1,220.39"}, {"₹221.37", "₹1,221.37"}};
        fill(mActivity, "1000", "10", "24");
        for (int position = 0; position < expected.length; position++) {
            mFrequency.setSelection(position);
            // The keyboard is shown again before every click, since every click must hide it.
            ShadowInputMethodManager keyboard = showKeyboard(mActivity, R.id.et_period);
            mActivity.findViewById(R.id.btn_calculate_emi).performClick();
            assertFalse(keyboard.isSoftInputVisible());
            assertEquals(expected[position][0], text(mActivity, R.id.tv_interest_value));
            assertEquals(expected[position][1], text(mActivity, R.id.tv_total_amount_value));
        }

        mActivity.findViewById(R.id.btn_reset).performClick();
        // Reset also returns the spinner to its first entry.
        assertEquals(0, mFrequency.getSelectedItemPosition());
        assertEquals("", text(mActivity, R.id.et_principle_amount));
        assertEquals("₹0.00", text(mActivity, R.id.tv_total_amount_value));
    }

    @Test
    public void blankZeroOrUnparsableFieldShowsToast() {
        // A blank rate, a zero period and an unparsable rate must each be rejected.
        for (String[] entry : new String[][]{{"1000", "", "24"}, {"1000", "10", "0"}, {"1000", ".", "24"}}) {
            fill(mActivity, entry[0], entry[1], entry[2]);
            assertRejected(mActivity, R.id.btn_calculate_emi, R.id.tv_interest_value);
        }
    }

    @Test
    public void homeAndBackCloseTheScreen() {
        shadowOf(mActivity).clickMenuItem(android.R.id.home);
        assertTrue(mActivity.isFinishing());
        // Back is checked on a second instance, because the first is already finishing after Home.
        CompundIntrestActivity other = Robolectric.setupActivity(CompundIntrestActivity.class);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
