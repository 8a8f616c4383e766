/*
 * Main EMI screen. It collects the principal, rate, period in months and an optional processing
 * fee, asks EmiController for the EMI, interest, fee and total, and shows them as formatted
 * currency. init fills a navigation drawer with five entries and binds the form, and onClick
 * routes the four buttons after hiding the keyboard. The model from the last successful
 * calculation is kept in mComputedValuesModel. The statistics button recalculates before reading
 * it, so the EMI it passes on matches the current inputs. Drawer taps go through
 * DrawerListViewItemClickListener to selectItem, which opens another calculator, a share chooser
 * or a web page.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import emicalculator.hindsoftwares.com.emicalculator.R;
import emicalculator.hindsoftwares.com.emicalculator.Utils.Utils;
import emicalculator.hindsoftwares.com.emicalculator.constants.AppConstant;
import emicalculator.hindsoftwares.com.emicalculator.controller.EmiController;
import emicalculator.hindsoftwares.com.emicalculator.model.ComputedValuesModel;
import emicalculator.hindsoftwares.com.emicalculator.ui.adapter.DrawerListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmiCalculatorActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtAmount;
    private EditText mEtInterest;
    private EditText mEtPeriod;
    private EditText mEtProcessingFee;
    private TextView mTvEmi;
    private TextView mTvInterest;
    private TextView mTvProcessingFee;
    private TextView mTvTotalAmount;
    private Button mCalculateEmiBtn;
    private Button mResetBtn;
    private Button mEmiGraphViewBtn;
    private Button mEmiTabularViewBtn;
    private ScrollView mScrollView;
    /**
     * Set by setCalculatedEmi and read by getStatisticActivityIntent; it stays null until the
     * first valid calculation.
     */
    private ComputedValuesModel mComputedValuesModel;

    private ActionBarDrawerToggle mActionBarDrawerToggle;
    /**
     * Item order matters because selectItem switches on position: indices 0 to 4 must stay Simple
     * Interest, Compound Interest, Compare Loan, Share and Rate Us.
     */
    private List<String> mDrawerItemList = new ArrayList<>();
    private ListView mDrawerItemListView;
    private DrawerLayout mDrawerLayout;

    private EmiController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView mAdView = findViewById(R.id.adView_state);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        init();
        mController = new EmiController();
    }

    public void init() {
        mDrawerItemList.add("Simple Interest");
        mDrawerItemList.add("Compound Interest");
        mDrawerItemList.add("Compare Loan");
        mDrawerItemList.add("Share");
        mDrawerItemList.add("Rate Us");


        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerItemListView = findViewById(R.id.drawer_item_list);
        DrawerListItemAdapter mAdapter = new DrawerListItemAdapter(this, mDrawerItemList);
        mDrawerItemListView.setAdapter(mAdapter);
        mDrawerItemListView.setOnItemClickListener(new DrawerListViewItemClickListener());
        // The toggle ties the action bar home icon to the drawer; both accessibility descriptions
        // reuse the app name string.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.string.app_name,  /* "open drawer" description */
                R.string.app_name  /* "close drawer" description */
        ) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hiding the keyboard when the drawer opens keeps it from covering the drawer list
                // while a form field still has focus.
                hideKeyboard();
            }


            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        // Registering the toggle as the drawer listener lets it receive open and close events,
        // which drive the callbacks above and the indicator state.
        mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);


        mScrollView = findViewById(R.id.container_view);
        mScrollView.setSmoothScrollingEnabled(true);
        mEtAmount = findViewById(R.id.et_principle_amount);
        mEtInterest = findViewById(R.id.et_interest);
        mEtPeriod = findViewById(R.id.et_period);
        mEtProcessingFee = findViewById(R.id.et_processing_fee);
        mTvEmi = findViewById(R.id.tv_emi_value);
        mTvInterest = findViewById(R.id.tv_interest_value);
        mTvProcessingFee = findViewById(R.id.tv_processing_amount_value);
        mTvTotalAmount = findViewById(R.id.tv_total_amount_value);
        mCalculateEmiBtn = findViewById(R.id.btn_calculate_emi);
        mCalculateEmiBtn.setOnClickListener(this);
        mResetBtn = findViewById(R.id.btn_reset);
        mResetBtn.setOnClickListener(this);
        mEmiGraphViewBtn = findViewById(R.id.btn_graph);
        mEmiGraphViewBtn.setOnClickListener(this);
        mEmiTabularViewBtn = findViewById(R.id.btn_statics);
        mEmiTabularViewBtn.setOnClickListener(this);

        // All four result labels start at the formatted zero amount.
        setDefaultValue();

    }


    private void setDefaultValue() {

        String defaultValueString = Utils.getFormattedCurrencyString(0.0);
        mTvEmi.setText(defaultValueString);
        mTvInterest.setText(defaultValueString);
        mTvProcessingFee.setText(defaultValueString);
        mTvTotalAmount.setText(defaultValueString);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mActionBarDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home-icon press to open or close the drawer; any other item
        // falls through to the superclass.
        if (mActionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.btn_calculate_emi:
                // Scrolls only after a successful calculation; a failed one leaves the toast as
                // the only feedback.
                if (setCalculatedEmi()) {
                    mScrollView.smoothScrollTo(mScrollView.getRight(), mScrollView.getBottom());
                }
                break;
            case R.id.btn_graph:
                // The graph button opens the loan comparison screen directly, with no calculation
                // or validation.
                startActivity(new Intent(this, CompareLoanActivity.class));
                break;
            case R.id.btn_reset:
                clearFields();
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                break;

            case R.id.btn_statics:
                // Recalculating first refreshes mComputedValuesModel, which
                // getStatisticActivityIntent reads for the EMI. Without this order, the intent
                // would carry the result of an earlier calculation.
                if (setCalculatedEmi()) {
                    startActivity(getStatisticActivityIntent());
                }
                break;
            default:
                break;
        }
    }


    private boolean setCalculatedEmi() {

        boolean status = false;

        if (validateInputFields()) {

            // The processing fee is optional: blank text keeps it at 0, and validateInputFields
            // only checks that other text parses.
            double processingFee = 0;
            if (!mEtProcessingFee.getText().toString().equalsIgnoreCase("")) {
                processingFee = Double.parseDouble(mEtProcessingFee.getText().toString());
            }
            // Amount and rate are parsed as doubles and the period in months as an int; the
            // controller returns one model holding every result value.
            mComputedValuesModel = mController.getComputedValues(Double.parseDouble(mEtAmount.getText().toString()), Double.parseDouble(mEtInterest.getText().toString()),
                    Integer.parseInt(mEtPeriod.getText().toString()), processingFee);

            mTvEmi.setText(Utils.getFormattedCurrencyString(mComputedValuesModel.getMonthlyEmi()));
            mTvInterest.setText(Utils.getFormattedCurrencyString(mComputedValuesModel.getInterest()));
            mTvProcessingFee.setText(Utils.getFormattedCurrencyString(mComputedValuesModel.getProcessingFee()));
            mTvTotalAmount.setText(Utils.getFormattedCurrencyString(mComputedValuesModel.getTotalAmount()));
            // An immediate scroll here; when called from the calculate button, onClick then adds a
            // smooth scroll.
            mScrollView.scrollTo(mScrollView.getRight(), mScrollView.getBottom());
            status = true;

        } else {
            Toast.makeText(this, getResources().getString(R.string.invalid_entry_message), Toast.LENGTH_SHORT).show();
        }

        return status;
    }

    private boolean validateInputFields() {
        // The blank-text checks come before the parses, so short-circuiting keeps empty text away
        // from parseDouble and parseInt. An exact zero in amount, rate or period fails, negative
        // values pass, and text that does not parse, such as "." or a fractional period, fails.
        try {
            if (!mEtProcessingFee.getText().toString().equalsIgnoreCase("")) {
                Double.parseDouble(mEtProcessingFee.getText().toString());
            }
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
        // Unlike the compound-interest screen, this also clears the processing fee; every label
        // then goes back to zero.
        mEtProcessingFee.setText("");
        setDefaultValue();
    }

    /**
     * To get statistics activity intent.
     *
     * @return - statistics activity
     */
    private Intent getStatisticActivityIntent() {
        Intent statisticIntent = new Intent(getApplicationContext(), StatisticActivity.class);
        Bundle statisticBundle = new Bundle();
        // MONTHS_KEY carries the period in months as typed and EMI_KEY the EMI from the last
        // calculation. The amount and rate are re-read from the fields, which setCalculatedEmi has
        // just validated.
        statisticBundle.putInt(AppConstant.MONTHS_KEY, Integer.parseInt(mEtPeriod.getText().toString()));
        statisticBundle.putDouble(AppConstant.PRINCIPAL_AMOUNT_KEY, Double.parseDouble(mEtAmount.getText().toString()));
        statisticBundle.putDouble(AppConstant.EMI_KEY, mComputedValuesModel.getMonthlyEmi());
        statisticBundle.putDouble(AppConstant.INTEREST_KEY, Double.parseDouble(mEtInterest.getText().toString()));
        statisticIntent.putExtras(statisticBundle);
        return statisticIntent;
    }

    /**
     * Drawer list item click listener class.
     */
    private class DrawerListViewItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Only the position is forwarded; selectItem relies on it matching the order of
            // mDrawerItemList.
            selectItem(position);
        }

    }

    /**
     * Method to select drawer list item.
     *
     * @param position - position of the list item
     */
    private void selectItem(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(this, SimpleActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, CompundIntrestActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, CompareLoanActivity.class));
                break;
            case 3:
                // Share sends plain text through a chooser so the user picks the receiving app.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        "Link");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        " EMI Calculator download App https://apps.example/download");
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;

            case 4:
                // Rate Us opens the download page with ACTION_VIEW, leaving the choice of handler
                // to the system.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://apps.example/download"));
                startActivity(intent);
                break;

            default:
                break;
        }

        // Runs for every position, including those that launch screens, so the tapped row is
        // always marked checked and the drawer closed.
        mDrawerItemListView.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mDrawerItemListView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarding the new configuration keeps the toggle's drawer indicator in step after
        // rotation and similar changes.
        mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }


    /**
     * To hide keyboard.
     */
    private void hideKeyboard() {

        // Called on every click and when the drawer opens; if no view is focused there is nothing
        // to dismiss.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
