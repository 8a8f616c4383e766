/*
 * Drives the two-loan comparison screen under Robolectric: eight fields are typed, the compare
 * button is clicked, and each loan's four result labels are read back as formatted rupees. The
 * shared Screens helpers do the reading, keyboard setup and rejection check, and setUp starts a
 * fresh activity before each test, so no entry carries over between tests.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.activity;

import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.assertRejected;
import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.showKeyboard;
import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.text;
import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import emicalculator.hindsoftwares.com.emicalculator.R;
import emicalculator.hindsoftwares.com.emicalculator.Utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class CompareLoanActivityTest {
    private CompareLoanActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.setupActivity(CompareLoanActivity.class);
    }

    /**
     * Values map by position onto loan one's amount, rate, months and fee, then loan two's; fewer
     * than eight values throws, and blanks are written too, so each call replaces every earlier
     * entry.
     */
    private void fill(String... values) {
        int[] fields = {R.id.et_loan1_principle_amount, R.id.et_loan1_interest, R.id.et_loan1_period, R.id.et_loan1_processing_fee,
                R.id.et_loan2_principle_amount, R.id.et_loan2_interest, R.id.et_loan2_period, R.id.et_loan2_processing_fee};
        for (int i = 0; i < fields.length; i++) {
            type(mActivity, fields[i], values[i]);
        }
    }

    @Test
    public void comparesTwoLoansSideBySide() {
        assertEquals(Color.parseColor("#d01b1b"), mActivity.getWindow().getStatusBarColor());
        assertTrue(mActivity.findViewById(R.id.adView_state) instanceof AdView);
        // Loan one is 100000 at 12% for 12 months, so the monthly rate is 0.01 and the EMI is
        // 1000·1.01^12/(1.01^12−1) ≈ 8884.88; twelve payments total 106618.55, so the interest is
        // 6618.55, and a fee of 1 means 1% of the amount, which is 1000. Loan two's blank fee
        // counts as zero.
        fill("100000", "12", "12", "1", "200000", "10", "24", "");
        ShadowInputMethodManager keyboard = showKeyboard(mActivity, R.id.et_loan1_period);
        mActivity.findViewById(R.id.btn_compare_emi).performClick();
        assertFalse(keyboard.isSoftInputVisible());
        assertEquals("₹8,884.88", text(mActivity, R.id.tv_loan1_emi_value));
        assertEquals("₹6,618.55", text(mActivity, R.id.tv_loan1_interest_value));
        assertEquals("₹1,000.00", text(mActivity, R.id.tv_loan1_processing_fee_value));
        // The expected total goes through the same formatter, so the check holds however that
        // formatter groups six-digit figures.
        assertEquals(Utils.getFormattedCurrencyString(107618.55), text(mActivity, R.id.tv_loan1_total_amount_value));
        assertEquals("₹9,228.99", text(mActivity, R.id.tv_loan2_emi_value));
        assertEquals("₹21,495.65", text(mActivity, R.id.tv_loan2_interest_value));
        assertEquals("₹0.00", text(mActivity, R.id.tv_loan2_processing_fee_value));
        assertEquals(Utils.getFormattedCurrencyString(221495.65), text(mActivity, R.id.tv_loan2_total_amount_value));

        mActivity.findViewById(R.id.btn_reset_compare_emi).performClick();
        assertEquals("", text(mActivity, R.id.et_loan1_principle_amount));
        assertEquals("", text(mActivity, R.id.et_loan2_processing_fee));
        assertEquals("₹0.00", text(mActivity, R.id.tv_loan1_emi_value));
        assertEquals("₹0.00", text(mActivity, R.id.tv_loan2_total_amount_value));
    }

    @Test
    public void blankZeroOrUnparsableFieldOfEitherLoanShowsToast() {
        // Each row breaks one rule: a blank or unparsable amount, a zero rate or period, a
        // fractional period of 1.5, or an unparsable fee. A blank fee alone is allowed, which is
        // why most rows leave the fees empty.
        String[][] entries = {{"100000", "12", "12", "", "", "10", "24", ""}, {"100000", "0", "12", "", "200000", "10", "24", ""},
                {"100000", "12", "12", "", "200000", "10", "0", ""}, {".", "12", "12", "", "200000", "10", "24", ""},
                {"100000", "12", "1.5", "", "200000", "10", "24", ""}, {"100000", "12", "12", "", "200000", "10", "24", "."}};
        for (String[] entry : entries) {
            fill(entry);
            assertRejected(mActivity, R.id.btn_compare_emi, R.id.tv_loan1_emi_value);
        }
    }

    @Test
    public void homeAndBackCloseTheScreen() {
        // Home finishes this screen, and Back is checked on a second instance because the first
        // one is already finishing.
        shadowOf(mActivity).clickMenuItem(android.R.id.home);
        assertTrue(mActivity.isFinishing());
        CompareLoanActivity other = Robolectric.setupActivity(CompareLoanActivity.class);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
