/*
 * Checks the repayment schedule screen that is built from four intent extras: months, principal,
 * monthly EMI and yearly rate. Each list row shows the month, the principal and interest paid that
 * month, and the balance left, all as whole numbers.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.activity;

import static emicalculator.hindsoftwares.com.emicalculator.ui.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import emicalculator.hindsoftwares.com.emicalculator.R;
import emicalculator.hindsoftwares.com.emicalculator.constants.AppConstant;

@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {

    /**
     * Joins a row's four cells with single spaces, building the row view through the adapter the
     * way the list would.
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder cells = new StringBuilder();
        for (int id : new int[]{R.id.tv_month, R.id.tv_principle, R.id.tv_interest, R.id.tv_balance}) {
            cells.append(((TextView) row.findViewById(id)).getText()).append(' ');
        }
        return cells.toString().trim();
    }

    @Test
    public void showsOneRoundedRowAMonth() {
        // The EMI extra is the unrounded double for 100000 at 12% over 12 months.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticActivity.class)
                .putExtra(AppConstant.MONTHS_KEY, 12).putExtra(AppConstant.PRINCIPAL_AMOUNT_KEY, 100000.0)
                .putExtra(AppConstant.EMI_KEY, 8884.878867834166).putExtra(AppConstant.INTEREST_KEY, 12.0);
        StatisticActivity activity = Robolectric.buildActivity(StatisticActivity.class, intent).setup().get();
        assertEquals(Color.parseColor("#d01b1b"), activity.getWindow().getStatusBarColor());
        assertTrue(activity.findViewById(R.id.adView_state) instanceof AdView);
        assertEquals("Monthly EMI: 8884.88", text(activity, R.id.tv_emi));
        ListView list = activity.findViewById(R.id.statistic_list);
        assertEquals(12, list.getAdapter().getCount());
        // In month 1 the interest is 100000·12/1200 = 1000 and the principal is 8884.88 − 1000 =
        // 7884.88, shown as 7885, leaving a balance of 92115.12, shown as 92115. Month 2's
        // interest is 1% of 92115.12, which is 921.15.
        assertEquals("1 7885 1000 92115", row(list, 0));
        assertEquals("2 7964 921 84151", row(list, 1));
        // After the twelfth payment the balance must show exactly 0, so rounding drift cannot
        // leave a remainder on screen.
        assertEquals("12 8797 88 0", row(list, 11));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutExtrasShowsAnEmptySchedule() {
        StatisticActivity activity = Robolectric.setupActivity(StatisticActivity.class);
        // With no extras every value defaults to zero, so the header shows the raw 0.0 and the
        // list is empty.
        assertEquals("Monthly EMI: 0.0", text(activity, R.id.tv_emi));
        assertEquals(0, ((ListView) activity.findViewById(R.id.statistic_list)).getAdapter().getCount());
    }
}
