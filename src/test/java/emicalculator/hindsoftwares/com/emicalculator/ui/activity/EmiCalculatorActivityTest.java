/*
 * Drives the main EMI screen as the launcher starts it, covering calculation, rejection, reset,
 * the schedule and compare buttons, the keyboard and the navigation drawer with its five rows.
 * Views are filled through Screens.type and read through Screens.text. Robolectric records started
 * screens instead of running them, so each test reads the intents the activity sent. Drawer slides
 * do not run on their own here, so tests that need the drawer to finish moving call settle.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.activity;

import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.assertRejected;
import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.text;
import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import emicalculator.hindsoftwares.com.emicalculator.R;
import emicalculator.hindsoftwares.com.emicalculator.Utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class EmiCalculatorActivityTest {
    /**
     * These four result labels show zero at launch and again after reset.
     */
    private static final int[] LABELS = {R.id.tv_emi_value, R.id.tv_interest_value, R.id.tv_processing_amount_value, R.id.tv_total_amount_value};

    private Intent mLaunchIntent;
    private EmiCalculatorActivity mActivity;

    /**
     * Starts the screen as Android does: the launcher intent the manifest declares.
     */
    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher entry, so the first test
        // proves that this screen is the entry instead of assuming it.
        mLaunchIntent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        mActivity = Robolectric.buildActivity(EmiCalculatorActivity.class, mLaunchIntent).setup().get();
    }

    private void fill(String amount, String rate, String months, String fee) {
        type(mActivity, R.id.et_principle_amount, amount);
        type(mActivity, R.id.et_interest, rate);
        type(mActivity, R.id.et_period, months);
        type(mActivity, R.id.et_processing_fee, fee);
    }

    /**
     * Nothing draws under Robolectric, so the drawer's slide is stepped by hand.
     */
    private static void settle(DrawerLayout drawer) {
        for (int frame = 0; frame < 3; frame++) {
            // Each pass lets one second of main-looper time run and then moves the drawer one
            // step; three passes let the open or close slide finish for these tests.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawer.computeScroll();
        }
    }

    @Test
    public void launcherStartsWithDrawerButtonZeroLabelsAndBanner() {
        assertEquals(EmiCalculatorActivity.class.getName(), mLaunchIntent.getComponent().getClassName());
        // Home-as-up is on, as BaseActivity sets it, but a click on it opens the drawer instead of
        // going back, so the activity must not finish.
        assertTrue((mActivity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        DrawerLayout drawer = mActivity.findViewById(R.id.drawer_layout);
        shadowOf(mActivity).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(mActivity.findViewById(R.id.drawer_item_list)));
        assertFalse(mActivity.isFinishing());
        for (int label : LABELS) {
            assertEquals("₹0.00", text(mActivity, label));
        }
        assertTrue(mActivity.findViewById(R.id.adView_state) instanceof AdView);
    }

    @Test
    public void calculatesEmiInterestFeeAndTotal() {
        // 100000 at 12% over 12 months has an EMI of 8884.88 and interest of 6618.55; a fee of 1
        // is 1% of the amount, 1000, so the total is 100000 + 6618.55 + 1000 = 107618.55.
        fill("100000", "12", "12", "1");
        mActivity.findViewById(R.id.btn_calculate_emi).performClick();
        assertEquals("₹8,884.88", text(mActivity, R.id.tv_emi_value));
        assertEquals("₹6,618.55", text(mActivity, R.id.tv_interest_value));
        assertEquals("₹1,000.00", text(mActivity, R.id.tv_processing_amount_value));
        assertEquals(Utils.getFormattedCurrencyString(107618.55), text(mActivity, R.id.tv_total_amount_value));

        // A blank fee counts as zero and is not rejected, so the total drops by exactly the 1000
        // fee.
        fill("100000", "12", "12", "");
        mActivity.findViewById(R.id.btn_calculate_emi).performClick();
        assertEquals("₹0.00", text(mActivity, R.id.tv_processing_amount_value));
        assertEquals(Utils.getFormattedCurrencyString(106618.55), text(mActivity, R.id.tv_total_amount_value));
    }

    @Test
    public void blankZeroOrUnparsableFieldShowsToastAndLeavesLabels() {
        // Rejected rows: a blank amount, a zero rate, zero months, a zero amount, and a lone dot
        // in the amount or in the fee, which does not parse even though a blank fee is allowed.
        for (String[] entry : new String[][]{{"", "12", "12", ""}, {"100000", "0", "12", ""}, {"100000", "12", "0", ""},
                {"0", "12", "12", ""}, {".", "12", "12", ""}, {"100000", "12", "12", "."}}) {
            fill(entry[0], entry[1], entry[2], entry[3]);
            assertRejected(mActivity, R.id.btn_calculate_emi, R.id.tv_emi_value);
        }
    }

    @Test
    public void resetClearsFieldsAndLabels() {
        fill("100000", "12", "12", "1");
        mActivity.findViewById(R.id.btn_calculate_emi).performClick();
        mActivity.findViewById(R.id.btn_reset).performClick();
        for (int field : new int[]{R.id.et_principle_amount, R.id.et_interest, R.id.et_period, R.id.et_processing_fee}) {
            assertEquals("", text(mActivity, field));
        }
        for (int label : LABELS) {
            assertEquals("₹0.00", text(mActivity, label));
        }
    }

    @Test
    public void scheduleOpensStatisticScreenWithTheLoan() {
        // The schedule button validates like calculate: a blank amount shows the toast and starts
        // nothing.
        fill("", "12", "12", "");
        assertRejected(mActivity, R.id.btn_statics, R.id.tv_emi_value);
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        fill("100000", "12", "12", "");
        mActivity.findViewById(R.id.btn_statics).performClick();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(StatisticActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is fed to a real StatisticActivity, so the extras it carries are
        // checked by what that screen shows: the EMI to two decimals and one row for each of the
        // 12 months.
        StatisticActivity statistic = Robolectric.buildActivity(StatisticActivity.class, intent).setup().get();
        assertEquals("Monthly EMI: 8884.88", text(statistic, R.id.tv_emi));
        assertEquals(12, ((ListView) statistic.findViewById(R.id.statistic_list)).getAdapter().getCount());
    }

    @Test
    public void graphButtonOpensCompareLoan() {
        mActivity.findViewById(R.id.btn_graph).performClick();
        assertEquals(CompareLoanActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keyboardHidesOnClickAndWhenDrawerOpens() {
        EditText amount = mActivity.findViewById(R.id.et_principle_amount);
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is set through the shadow so that getCurrentFocus returns the amount field when
        // the click hides the keyboard.
        shadowOf(mActivity).setCurrentFocus(amount);
        imm.showSoftInput(amount, 0);
        mActivity.findViewById(R.id.btn_reset).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());

        imm.showSoftInput(amount, 0);
        DrawerLayout drawer = mActivity.findViewById(R.id.drawer_layout);
        // The drawer opens without animation and needs no settle: the keyboard must already be
        // gone when openDrawer returns.
        drawer.openDrawer(mActivity.findViewById(R.id.drawer_item_list), false);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void drawerRowsOpenScreensShareAndRate() {
        DrawerLayout drawer = mActivity.findViewById(R.id.drawer_layout);
        ListView list = mActivity.findViewById(R.id.drawer_item_list);
        // Five rows are expected, the first labelled Simple Interest; rows 0 to 4 should start
        // simple interest, compound interest and compare loan, then share and rate.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Simple Interest", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        Intent[] started = new Intent[5];
        for (int position = 0; position < 5; position++) {
            drawer.openDrawer(list, false);
            // The row click goes straight to the list's listener; after settle the drawer must be
            // closed and the clicked row checked, which the activated row layout shows.
            list.getOnItemClickListener().onItemClick(list, null, position, position);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(list));
            assertEquals(position, list.getCheckedItemPosition());
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent that its row started.
            started[position] = shadowOf(mActivity).getNextStartedActivity();
        }
        assertEquals(SimpleActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(CompundIntrestActivity.class.getName(), started[1].getComponent().getClassName());
        assertEquals(CompareLoanActivity.class.getName(), started[2].getComponent().getClassName());
        assertEquals(Intent.ACTION_CHOOSER, started[3].getAction());
        // Row 3 wraps a plain-text ACTION_SEND in a chooser, and the message must carry the same
        // download link that row 4 opens with ACTION_VIEW.
        Intent share = started[3].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://apps.example/download"));
        assertEquals(Intent.ACTION_VIEW, started[4].getAction());
        assertEquals("https://apps.example/download", started[4].getDataString());
    }
}
