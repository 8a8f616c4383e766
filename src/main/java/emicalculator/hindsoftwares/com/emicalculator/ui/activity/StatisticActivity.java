/*
 * Builds and shows a month-by-month repayment schedule for a loan. onCreate reads the rate,
 * principal, month count and EMI from the launching intent's extras. It then builds one
 * StatisticModel per month through EmiController and hands that list to StatisticListViewAdapter
 * for the list view, with the EMI shown above it. The schedule must be built before init runs,
 * because init binds the list to the adapter as it stands at that moment.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import emicalculator.hindsoftwares.com.emicalculator.R;
import emicalculator.hindsoftwares.com.emicalculator.constants.AppConstant;
import emicalculator.hindsoftwares.com.emicalculator.controller.EmiController;
import emicalculator.hindsoftwares.com.emicalculator.model.StatisticModel;
import emicalculator.hindsoftwares.com.emicalculator.ui.adapter.StatisticListViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticActivity extends BaseActivity {

    private ListView mStatisticListView;
    private StatisticListViewAdapter mAdapter;
    private EmiController mController;
    private List<StatisticModel> mStatisticModelList;
    private double mEmi;
    private double mInterestPercentage;
    private double mLoanAmount;
    private int mPeriod;

    private TextView tvEmi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistic_activity_layout);

        // The status bar colour call exists only from Lollipop on, so older devices keep the
        // default bar. The translucent flag is cleared because a translucent bar would not show
        // the colour set here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#d01b1b"));
        }

        // Without extras every field stays zero, so mPeriod is 0 and the schedule is empty. A
        // missing key likewise reads as 0.
        if(getIntent() != null && getIntent().getExtras() != null){
            mInterestPercentage = getIntent().getExtras().getDouble(AppConstant.INTEREST_KEY);
            mLoanAmount = getIntent().getExtras().getDouble(AppConstant.PRINCIPAL_AMOUNT_KEY);
            mPeriod = getIntent().getExtras().getInt(AppConstant.MONTHS_KEY);
            mEmi = getIntent().getExtras().getDouble(AppConstant.EMI_KEY);
        }

        //Initialize AdMob Ads
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        AdView mAdView = findViewById(R.id.adView_state);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The controller must exist before the schedule is built, and the schedule must exist
        // before init.
        mController = new EmiController();
        initializeStatisticModelList();
        init();
    }

    private void initializeStatisticModelList(){

        mStatisticModelList = new ArrayList<>();

        // Each month depends on the row before it, so rows are built strictly in order. A zero or
        // negative mPeriod gives an empty list.
        for(int counter = 0; counter < mPeriod; counter++){
            StatisticModel statisticModel = new StatisticModel();
            // Month 1 has no previous row, so the full loan amount serves as its opening balance.
            // Months are numbered from 1.
            if(counter == 0){
                statisticModel.setMonthlyInterest(mController.calculateMonthInterest(mLoanAmount, mInterestPercentage));
                statisticModel.setMonthlyPrincipal(mController.calculateMonthPrincipal(mEmi, statisticModel.getMonthlyInterest()));
                statisticModel.setMonthlyBalance(mController.calculateBalancePrincipal(mLoanAmount, statisticModel.getMonthlyPrincipal()));
                statisticModel.setMonth(counter + 1);
            }else{
                // Later months open with the previous row's closing balance. Interest comes from
                // that balance and the rate, principal from the EMI and that interest, and the new
                // balance from that opening balance and this principal.
                statisticModel.setMonthlyInterest(mController.calculateMonthInterest(mStatisticModelList.get(counter - 1).getMonthlyBalance(), mInterestPercentage));
                statisticModel.setMonthlyPrincipal(mController.calculateMonthPrincipal(mEmi, statisticModel.getMonthlyInterest()));
                statisticModel.setMonthlyBalance(mController.calculateBalancePrincipal(mStatisticModelList.get(counter - 1).getMonthlyBalance(), statisticModel.getMonthlyPrincipal()));
                statisticModel.setMonth(counter + 1);
            }

            mStatisticModelList.add(statisticModel);
        }
    }

    private void init() {
        tvEmi = findViewById(R.id.tv_emi);
        mStatisticListView = findViewById(R.id.statistic_list);
        // The adapter reads rows straight from this list, not from ArrayAdapter's own storage.
        mAdapter = new StatisticListViewAdapter(this, R.id.statistic_list, mStatisticModelList);
        mStatisticListView.setAdapter(mAdapter);

        // Locale.US keeps '.' as decimal separator so parseDouble accepts the text
        double emiValue = Double.parseDouble(String.format(Locale.US, "%.2f", mEmi));
        // Rounding through text keeps at most two decimal places but drops trailing zeros. An EMI
        // of 1234.5 shows as 1234.5, and 1234.567 shows as 1234.57.
        tvEmi.setText("Monthly EMI: " + emiValue);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled here, acting as Back. Every other item goes to
        // the superclass.
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
