/*
 * Screen that compares two loans side by side. It reads principal, annual rate, months and an
 * optional fee percent for each loan, validates the inputs, and runs each set through
 * EmiController.getComputedValues to fill eight result views as currency. Reset clears the inputs
 * and sets every result back to a formatted zero. Both buttons hide the soft keyboard before
 * acting. A banner ad loads on create, and each back or up press requests an interstitial that is
 * shown once it loads.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import emicalculator.hindsoftwares.com.emicalculator.R;
import emicalculator.hindsoftwares.com.emicalculator.Utils.Utils;
import emicalculator.hindsoftwares.com.emicalculator.controller.EmiController;
import emicalculator.hindsoftwares.com.emicalculator.model.ComputedValuesModel;

public class CompareLoanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Inputs for the two loans; the suffix 1 or 2 tells which loan a field belongs to.
     */
    private EditText mEtAmount1, mEtAmount2, mEtInterest1, mEtInterest2, mEtProcessingFee1, mEtProcessingFee2, mEtPeriod1, mEtPeriod2;
    private Button mCalculateBtn, mResetBtn;

    /**
     * Result views, written only by setDefaultValue and calculateEmiForComparison.
     */
    private TextView mTvEmi1, mTvInterest1, mTvProcessingAmount2, mTvProcessingAmount1, mTvTotalAmount1, mTvEmi2, mTvInterest2, mTvTotalAmount2;
    private EmiController mController;
    private ScrollView mScrollView;
    /**
     * Created anew in onBackPressed and read by displayInterstitial; it stays null until the first
     * back press.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compare_loan_activity_layout);
        // setStatusBarColor exists only from API 21, so the colour change is gated on that level.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Color.parseColor("#d01b1b"));
        }
        // The ads SDK is initialised before the banner request is built and loaded.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView_state);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // init runs after setContentView, because findViewById needs the inflated layout.
        init();
    }

    private void init() {
        mScrollView = findViewById(R.id.container_view);
        mScrollView.setSmoothScrollingEnabled(true);

        mEtAmount1 = findViewById(R.id.et_loan1_principle_amount);
        mEtAmount2 = findViewById(R.id.et_loan2_principle_amount);
        mEtInterest1 = findViewById(R.id.et_loan1_interest);
        mEtInterest2 = findViewById(R.id.et_loan2_interest);
        mEtPeriod1 = findViewById(R.id.et_loan1_period);
        mEtPeriod2 = findViewById(R.id.et_loan2_period);
        mEtProcessingFee1 = findViewById(R.id.et_loan1_processing_fee);
        mEtProcessingFee2 = findViewById(R.id.et_loan2_processing_fee);
        mTvEmi1 = findViewById(R.id.tv_loan1_emi_value);
        mTvEmi2 = findViewById(R.id.tv_loan2_emi_value);

        mTvInterest1 = findViewById(R.id.tv_loan1_interest_value);
        mTvInterest2 = findViewById(R.id.tv_loan2_interest_value);
        mTvProcessingAmount1 = findViewById(R.id.tv_loan1_processing_fee_value);
        mTvProcessingAmount2 = findViewById(R.id.tv_loan2_processing_fee_value);

        mTvTotalAmount1 = findViewById(R.id.tv_loan1_total_amount_value);
        mTvTotalAmount2 = findViewById(R.id.tv_loan2_total_amount_value);


        mCalculateBtn = findViewById(R.id.btn_compare_emi);
        // The activity handles both buttons in one onClick, dispatching on the view id.
        mCalculateBtn.setOnClickListener(this);
        mResetBtn = findViewById(R.id.btn_reset_compare_emi);
        mResetBtn.setOnClickListener(this);
        mController = new EmiController();

        // Results start as a formatted zero rather than as empty text.
        setDefaultValue();
    }

    private void setDefaultValue() {
        // Formatted once and reused for all eight result views, so the zero text matches the
        // currency format of real results.
        String defaultValueString = Utils.getFormattedCurrencyString(0);
        mTvEmi1.setText(defaultValueString);
        mTvEmi2.setText(defaultValueString);

        mTvInterest1.setText(defaultValueString);
        mTvInterest2.setText(defaultValueString);
        mTvProcessingAmount1.setText(defaultValueString);
        mTvProcessingAmount2.setText(defaultValueString);

        mTvTotalAmount1.setText(defaultValueString);
        mTvTotalAmount2.setText(defaultValueString);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The up button is routed through onBackPressed, so it triggers the same interstitial
            // request as the back key.
            case android.R.id.home:
                handled = true;
                onBackPressed();
                break;
            default:
                // Other items go to the superclass, whose result tells the framework whether the
                // item was consumed.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onClick(final View view) {
        // The keyboard is hidden on every click, before the action runs.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.btn_compare_emi:
                calculateEmiForComparison();
                break;

            case R.id.btn_reset_compare_emi:
                resetUserEntryFields();
                break;

            default:
                break;
        }
    }

    private void resetUserEntryFields() {
        mEtAmount1.setText("");
        mEtAmount2.setText("");
        mEtInterest1.setText("");
        mEtInterest2.setText("");

        mEtProcessingFee1.setText("");
        mEtProcessingFee2.setText("");

        mEtPeriod1.setText("");
        mEtPeriod2.setText("");

        // Results go back to a formatted zero, so no old figures stay beside the empty inputs.
        setDefaultValue();
    }

    private void calculateEmiForComparison() {
        // Validation parses every field, so the parse calls below cannot throw for input that
        // passed it.
        if (validateInputFields()) {

            // An empty fee field means a zero percent fee.
            double processingFeePercentage1 = 0;
            double processingFeePercentage2 = 0;

            if (!mEtProcessingFee1.getText().toString().equalsIgnoreCase("")) {
                processingFeePercentage1 = Double.parseDouble(mEtProcessingFee1.getText().toString());
            }
            // Arguments go to getComputedValues as amount, annual rate, months and fee percent;
            // 100000, 12, 12 and 1 give an EMI of about 8884.88, interest of about 6618.55, a fee
            // of 1000 and a total of about 107618.55.
            ComputedValuesModel computedValuesModel1 = mController.getComputedValues(Double.parseDouble(mEtAmount1.getText().toString()), Double.parseDouble(mEtInterest1.getText().toString()),
                    Integer.parseInt(mEtPeriod1.getText().toString()), processingFeePercentage1);


            if (!mEtProcessingFee2.getText().toString().equalsIgnoreCase("")) {
                processingFeePercentage2 = Double.parseDouble(mEtProcessingFee2.getText().toString());
            }
            ComputedValuesModel computedValuesModel2 = mController.getComputedValues(Double.parseDouble(mEtAmount2.getText().toString()), Double.parseDouble(mEtInterest2.getText().toString()),
                    Integer.parseInt(mEtPeriod2.getText().toString()), processingFeePercentage2);

            mTvEmi1.setText(Utils.getFormattedCurrencyString(computedValuesModel1.getMonthlyEmi()));
            mTvEmi2.setText(Utils.getFormattedCurrencyString(computedValuesModel2.getMonthlyEmi()));

            mTvInterest1.setText(Utils.getFormattedCurrencyString(computedValuesModel1.getInterest()));
            mTvInterest2.setText(Utils.getFormattedCurrencyString(computedValuesModel2.getInterest()));

            mTvProcessingAmount1.setText(Utils.getFormattedCurrencyString(computedValuesModel1.getProcessingFee()));
            mTvProcessingAmount2.setText(Utils.getFormattedCurrencyString(computedValuesModel2.getProcessingFee()));

            mTvTotalAmount1.setText(Utils.getFormattedCurrencyString(computedValuesModel1.getTotalAmount()));
            mTvTotalAmount2.setText(Utils.getFormattedCurrencyString(computedValuesModel2.getTotalAmount()));
            // The scroll target uses the scroll view's own right and bottom edges, moving the view
            // toward the end of its content once the results are filled.
            mScrollView.smoothScrollTo(mScrollView.getRight(), mScrollView.getBottom());
        } else {
            // Any failed check, whether empty, zero or unparsable, shows one generic message and
            // leaves the results unchanged.
            Toast.makeText(CompareLoanActivity.this, "Please Enter Valid Information", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Does the same work as Utils.hideKeyboard, with this activity as the context; nothing happens
     * when no view has focus.
     */
    private void hideKeyboard() {
        View currentlyFocusedView = this.getCurrentFocus();
        if (currentlyFocusedView != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentlyFocusedView.getWindowToken(), 0);
        }
    }

    /**
     * Emptiness checks come first and && short-circuits, so the parses below never see an empty
     * string. Text that is not a number, in these fields or a filled fee, fails validation. Zero
     * amount, rate or period are rejected; a zero rate would make the EMI formula return NaN.
     */
    private boolean validateInputFields() {
        // Catching here turns any unparsable text into a false result instead of an exception in
        // onClick.
        try {
            // Fee fields are optional, so they are parsed only when filled, and only to see
            // whether parsing throws; the values are discarded.
            for (EditText fee : new EditText[]{mEtProcessingFee1, mEtProcessingFee2}) {
                if (!fee.getText().toString().equalsIgnoreCase("")) {
                    Double.parseDouble(fee.getText().toString());
                }
            }
            // Period fields use Integer.parseInt, so a decimal such as 12.5 throws and fails
            // validation.
            return !mEtAmount1.getText().toString().equalsIgnoreCase("")
                    && !mEtAmount2.getText().toString().equalsIgnoreCase("")
                    && !mEtPeriod1.getText().toString().equalsIgnoreCase("")
                    && !mEtPeriod2.getText().toString().equalsIgnoreCase("")
                    && !mEtInterest1.getText().toString().equalsIgnoreCase("")
                    && !mEtInterest2.getText().toString().equalsIgnoreCase("")
                    && !(Double.compare(Double.parseDouble(mEtAmount1.getText().toString()), 0) == 0)
                    && !(Double.compare(Double.parseDouble(mEtInterest1.getText().toString()), 0) == 0)
                    && !(Integer.parseInt(mEtPeriod1.getText().toString()) == 0)
                    && !(Double.compare(Double.parseDouble(mEtAmount2.getText().toString()), 0) == 0)
                    && !(Double.compare(Double.parseDouble(mEtInterest2.getText().toString()), 0) == 0)
                    && !(Integer.parseInt(mEtPeriod2.getText().toString()) == 0);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Shows the ad only when one exists and has finished loading.
     */
    private void displayInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    @Override
    public void onBackPressed() {

        // A fresh interstitial is built on each back press.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        // Prepare an Interstitial Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            // The ad is shown from the load callback, because loading completes after the request
            // call returns.
            @Override
            public void onAdLoaded() {
                // Call displayInterstitial() function

                displayInterstitial();
            }

            // Closing the ad needs no action here.
            @Override
            public void onAdClosed() {

            }
        });

        // Default back handling runs at once, without waiting for the ad to load.
        super.onBackPressed();

    }
}
