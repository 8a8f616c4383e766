/*
 * Drives the simple-interest screen through one calculation and a reset, a table of rejected
 * entries, and the home button that BaseActivity maps to going back.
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

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import emicalculator.hindsoftwares.com.emicalculator.R;

@RunWith(RobolectricTestRunner.class)
public class SimpleActivityTest {
    private SimpleActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.setupActivity(SimpleActivity.class);
    }

    @Test
    public void calculatesSimpleInterestAndResets() {
        assertTrue(mActivity.findViewById(R.id.adView_state) instanceof AdView);
        assertEquals("₹0.00", text(mActivity, R.id.tv_interest_value));
        // 10000 at 12% for 6 months gives 10000·12·(6/12)/100 = 600 in interest, so the total is
        // 10600.
        fill(mActivity, "10000", "12", "6");
        // The period field is focused and the keyboard shown first, so the test can see onClick
        // hide it before the calculation.
        ShadowInputMethodManager keyboard = showKeyboard(mActivity, R.id.et_period);
        mActivity.findViewById(R.id.btn_calculate_emi).performClick();
        assertFalse(keyboard.isSoftInputVisible());
        assertEquals("₹600.00", text(mActivity, R.id.tv_interest_value));
        assertEquals("₹10,600.00", text(mActivity, R.id.tv_total_amount_value));

        mActivity.findViewById(R.id.btn_reset).performClick();
        // Reset empties the inputs and puts the labels back to the zero that init sets.
        assertEquals("", text(mActivity, R.id.et_period));
        assertEquals("₹0.00", text(mActivity, R.id.tv_total_amount_value));
    }

    @Test
    public void blankZeroOrUnparsableFieldShowsToast() {
        // Each row fails one check in validateInputFields: a blank amount, a zero rate, zero
        // months, and a lone dot, which throws NumberFormatException and so counts as invalid.
        for (String[] entry : new String[][]{{"", "12", "6"}, {"10000", "0", "6"}, {"10000", "12", "0"}, {".", "12", "6"}}) {
            fill(mActivity, entry[0], entry[1], entry[2]);
            assertRejected(mActivity, R.id.btn_calculate_emi, R.id.tv_interest_value);
        }
    }

    @Test
    public void homeGoesBack() {
        // SimpleActivity has no home handling of its own, so BaseActivity's onBackPressed finishes
        // it.
        shadowOf(mActivity).clickMenuItem(android.R.id.home);
        assertTrue(mActivity.isFinishing());
    }
}
