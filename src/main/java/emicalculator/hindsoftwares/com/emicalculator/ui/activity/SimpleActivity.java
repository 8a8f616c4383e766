/*
 * Computes simple interest on a principal from three text inputs and shows the interest and the
 * final amount as formatted currency. onCreate loads a banner ad, then init binds the views and
 * sets the result labels to zero. Every click goes through onClick, which hides the keyboard
 * first.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import emicalculator.hindsoftwares.com.emicalculator.R;
import emicalculator.hindsoftwares.com.emicalculator.Utils.Utils;

public class SimpleActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtAmount;
    private EditText mEtInterest;
    private EditText mEtPeriod;
    private TextView mTvInterest;
    private TextView mTvTotalAmount;
    private ScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView mAdView = findViewById(R.id.adView_state);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        init();
    }

    public void init() {
        mScrollView = findViewById(R.id.container_view);
        mScrollView.setSmoothScrollingEnabled(true);
        mEtAmount = findViewById(R.id.et_principle_amount);
        mEtInterest = findViewById(R.id.et_interest);
        mEtPeriod = findViewById(R.id.et_period);
        mTvInterest = findViewById(R.id.tv_interest_value);
        mTvTotalAmount = findViewById(R.id.tv_total_amount_value);
        findViewById(R.id.btn_calculate_emi).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        setDefaultValue();
    }

    private void setDefaultValue() {
        String defaultValueString = Utils.getFormattedCurrencyString(0.0);
        mTvInterest.setText(defaultValueString);
        mTvTotalAmount.setText(defaultValueString);
    }

    @Override
    public void onClick(View view) {
        Utils.hideKeyboard(getCurrentFocus(), this);
        switch (view.getId()) {
            case R.id.btn_calculate_emi:
                if (setCalculatedInterest()) {
                    mScrollView.smoothScrollTo(mScrollView.getRight(), mScrollView.getBottom());
                }
                break;
            case R.id.btn_reset:
                clearFields();
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                break;
            default:
                break;
        }
    }

    /**
     * Simple interest is P·R·T/100 with the rate a yearly percentage and T the period in years,
     * e.g. 10,000 at 12 over 6 months gives 600.
     */
    private boolean setCalculatedInterest() {
        if (!validateInputFields()) {
            Toast.makeText(this, getResources().getString(R.string.invalid_entry_message), Toast.LENGTH_SHORT).show();
            return false;
        }
        double pr = Double.parseDouble(mEtAmount.getText().toString());
        double rate = Double.parseDouble(mEtInterest.getText().toString());
        double t = Double.parseDouble(mEtPeriod.getText().toString()) / 12;
        double interest = pr * rate * t / 100;
        mTvInterest.setText(Utils.getFormattedCurrencyString(interest));
        mTvTotalAmount.setText(Utils.getFormattedCurrencyString(pr + interest));
        return true;
    }

    private boolean validateInputFields() {
        // Blank text is checked before parsing; an exact zero or text that does not parse fails.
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
        setDefaultValue();
    }
}
