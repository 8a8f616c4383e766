/*
 * Computes compound interest on a principal from three text inputs and a frequency spinner, and
 * shows the interest earned and the final amount as formatted currency. onCreate loads a banner
 * ad, then init binds the views, fills the spinner from compoundlist and sets the result labels to
 * zero. Every click goes through onClick, which hides the keyboard first. For a calculation,
 * setCalculatedEmi validates the inputs, converts the period from months to years and applies the
 * formula for the selected frequency. It returns whether it produced output, so callers only
 * scroll or navigate after success.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import emicalculator.hindsoftwares.com.emicalculator.R;
import emicalculator.hindsoftwares.com.emicalculator.Utils.Utils;
import emicalculator.hindsoftwares.com.emicalculator.constants.AppConstant;
import emicalculator.hindsoftwares.com.emicalculator.controller.EmiController;
import emicalculator.hindsoftwares.com.emicalculator.model.ComputedValuesModel;

public class CompundIntrestActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtAmount;
    private EditText mEtInterest;
    private EditText mEtPeriod;
    private EditText mEtProcessingFee;
    private TextView mTvInterest;
    private TextView mTvTotalAmount;
    private Button mCalculateEmiBtn;
    private Button mResetBtn;
    RadioButton rBMonth, rBYear;
    private InterstitialAd mInterstitialAd;
    private ScrollView mScrollView;
    private ComputedValuesModel mComputedValuesModel;
    Spinner spinner;
    /**
     * Order matters here because setCalculatedEmi picks the number of compounding periods by
     * spinner position: index 0 is yearly (n = 1), 1 half-yearly (n = 2), 2 quarterly (n = 4), 3
     * monthly (n = 12) and 4 daily (n = 365). Reordering these labels without changing those
     * branches would pair a label with the wrong formula.
     */
    String[] compoundlist = {"Compounded Yearly", "Compounded Half Yearly", "Compounded Quarterly", "Compounded Monthly", "Compunded Daily"};


    private EmiController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compund_intrest);
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView mAdView = findViewById(R.id.adView_state);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        init();
        mController = new EmiController();
    }

    public void init() {
        mScrollView = findViewById(R.id.container_view);
        mScrollView.setSmoothScrollingEnabled(true);
        mEtAmount = findViewById(R.id.et_principle_amount);
        mEtInterest = findViewById(R.id.et_interest);
        mEtPeriod = findViewById(R.id.et_period);
        mEtProcessingFee = findViewById(R.id.et_processing_fee);
        mTvInterest = findViewById(R.id.tv_interest_value);
        mTvTotalAmount = findViewById(R.id.tv_total_amount_value);
        mCalculateEmiBtn = findViewById(R.id.btn_calculate_emi);


        spinner = findViewById(R.id.spinerbgcolor);

        // The adapter is built directly over compoundlist, so the spinner's item positions are the
        // array indices tested in setCalculatedEmi.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, compoundlist);
        spinner.setPrompt("Frequency");
        spinner.setAdapter(adapter);

        mCalculateEmiBtn.setOnClickListener(this);
        mResetBtn = findViewById(R.id.btn_reset);
        mResetBtn.setOnClickListener(this);

        // Result labels start at the formatted zero amount rather than empty.
        setDefaultValue();

    }




    private void setDefaultValue() {

        // Both labels get the same formatted 0.0 string, so they read alike after startup and
        // after every reset.
        String defaultValueString = Utils.getFormattedCurrencyString(0.0);
        mTvInterest.setText(defaultValueString);
        mTvTotalAmount.setText(defaultValueString);
    }


    @Override
    public void onClick(View view) {
        // Runs for every click, including ids that fall through to default, so no button action
        // happens with the keyboard still up.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.btn_calculate_emi:
                // Scrolls only when setCalculatedEmi returns true; on invalid input the toast is
                // the only feedback and the view stays where it is.
                if (setCalculatedEmi()) {
                    mScrollView.smoothScrollTo(mScrollView.getRight(), mScrollView.getBottom());
                }
                break;
            case R.id.btn_reset:
                clearFields();
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                break;

            case R.id.btn_statics:
                // The calculation runs first, so the statistics screen only opens when the inputs
                // pass validation.
                if (setCalculatedEmi()) {
                    startActivity(getStatisticActivityIntent());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns true when the inputs were valid and the labels were updated, and false after showing
     * the invalid-entry toast; onClick uses this to decide whether to scroll or open statistics.
     */
    private boolean setCalculatedEmi() {

        boolean status = false;

        if (validateInputFields()) {
            String amount = mEtAmount.getText().toString();
            String interest = mEtInterest.getText().toString();
            String period = mEtPeriod.getText().toString();

            // validateInputFields has already rejected blank and zero values, so these parses only
            // see non-empty text.
            Double pr = Double.valueOf(amount);
            Double rate = Double.valueOf(interest);
            // Period is entered in months; t is in years.
            Double t = Double.valueOf(period) / 12;
            Double total;
            Double com, interestEarned;
            // The selected position chooses n; each branch below matches one index of
            // compoundlist.
            int pos = spinner.getSelectedItemPosition();

            // A = P * (1 + r / n)^(n * t), with n compounding periods per year.
            if (pos == 0) {
                // The yearly case (n = 1) works in percent directly. For example, 1000 at 10% over
                // 24 months gives t = 2, com = 1000 × 1.1^2 − 1000 = 210 and total = 1210.
                com = pr * Math.pow(1 + rate / 100, t) - pr;
                total = pr + com;
                mTvInterest.setText(Utils.getFormattedCurrencyString(com));
                mTvTotalAmount.setText(Utils.getFormattedCurrencyString(total));
            }

            if (pos == 1) {
                Double periodsPerYear = 2.;
                // rate is turned into a fraction inside each branch; since pos matches at most one
                // branch, it is divided by 100 only once per calculation.
                rate = rate / 100;
                total = pr * Math.pow(1 + rate / periodsPerYear, periodsPerYear * t);
                interestEarned = total - pr;
                mTvInterest.setText(Utils.getFormattedCurrencyString(interestEarned));
                mTvTotalAmount.setText(Utils.getFormattedCurrencyString(total));
            }

            if (pos == 2) {

                Double periodsPerYear = 4.;
                rate = rate / 100;
                // Quarterly example: 1000 at 8% over 12 months gives t = 1, total = 1000 × 1.02^4
                // ≈ 1082.43 and interest ≈ 82.43.
                total = pr * Math.pow(1 + rate / periodsPerYear, periodsPerYear * t);
                interestEarned = total - pr;
                mTvInterest.setText(Utils.getFormattedCurrencyString(interestEarned));
                mTvTotalAmount.setText(Utils.getFormattedCurrencyString(total));
            }

            if (pos == 3) {

                Double periodsPerYear = 12.;
                rate = rate / 100;
                // Monthly compounding raises (1 + r/12) to the power 12t; a 6-month period gives t
                // = 0.5 and an exponent of 6.
                total = pr * Math.pow(1 + rate / periodsPerYear, periodsPerYear * t);
                interestEarned = total - pr;
                mTvInterest.setText(Utils.getFormattedCurrencyString(interestEarned));
                mTvTotalAmount.setText(Utils.getFormattedCurrencyString(total));
            }

            if (pos == 4) {
                // Daily compounding assumes a 365-day year, so the exponent is 365 × t.
                Double periodsPerYear = 365.;
                rate = rate / 100;
                total = pr * Math.pow(1 + rate / periodsPerYear, periodsPerYear * t);
                interestEarned = total - pr;
                mTvInterest.setText(Utils.getFormattedCurrencyString(interestEarned));
                mTvTotalAmount.setText(Utils.getFormattedCurrencyString(total));
            }

            // This is reached for any spinner position. If pos matched no branch, the labels keep
            // their previous text but true is still returned.
            status = true;

        } else {
            Toast.makeText(this, getResources().getString(R.string.invalid_entry_message), Toast.LENGTH_SHORT).show();
        }

        return status;
    }

    private boolean validateInputFields() {
        // The blank-text checks come first so the && short-circuit stops before parseDouble or
        // parseInt sees empty text. An exact zero in amount, rate or period is rejected, as is
        // text that does not parse, while negative values pass.
        try {
            return !mEtAmount.getText().toString().equalsIgnoreCase("")
                    && !mEtPeriod.getText().toString().equalsIgnoreCase("")
                    && !mEtInterest.getText().toString().equalsIgnoreCase("")
                    && (Double.compare(Double.parseDouble(mEtAmount.getText().toString()), 0.0) != 0)
                    && (Double.compare(Double.parseDouble(mEtInterest.getText().toString()), 0.0) != 0)
                    && (Integer.parseInt(mEtPeriod.getText().toString()) != 0);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void clearFields() {
        mEtAmount.setText("");
        mEtPeriod.setText("");
        mEtInterest.setText("");
        // Resetting the spinner to index 0 sets the frequency back to yearly along with the
        // cleared fields.
        spinner.setSelection(0);

        setDefaultValue();
    }

    /**
     * To get statistics activity intent.
     *
     * @return - statistics activity
     */
    private Intent getStatisticActivityIntent() {
        // The period is passed in months, the unit the user typed, not the years used in the
        // formula. Each value is re-parsed from the current field text.
        Intent statisticIntent = new Intent(getApplicationContext(), StatisticActivity.class);
        Bundle statisticBundle = new Bundle();
        statisticBundle.putInt(AppConstant.MONTHS_KEY, Integer.parseInt(mEtPeriod.getText().toString()));
        statisticBundle.putDouble(AppConstant.PRINCIPAL_AMOUNT_KEY, Double.parseDouble(mEtAmount.getText().toString()));
        statisticBundle.putDouble(AppConstant.EMI_KEY, mComputedValuesModel.getMonthlyEmi());
        statisticBundle.putDouble(AppConstant.INTEREST_KEY, Double.parseDouble(mEtInterest.getText().toString()));
        statisticIntent.putExtras(statisticBundle);
        return statisticIntent;
    }


    private void hideKeyboard() {

        // getCurrentFocus returns null when no view holds focus; in that case there is no window
        // token to hide from, so nothing is done.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void displayInterstitial() {
        // Shows the ad only once it has finished loading; an earlier call is skipped, not queued.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // loadAd is asynchronous, so super.onBackPressed below runs before onAdLoaded fires; the
        // ad is shown later from the listener once loading completes.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // Delegates to displayInterstitial, which checks isLoaded again before showing.
                displayInterstitial();

            }

            @Override
            public void onAdClosed() {

            }
        });

        super.onBackPressed();
    }
}
