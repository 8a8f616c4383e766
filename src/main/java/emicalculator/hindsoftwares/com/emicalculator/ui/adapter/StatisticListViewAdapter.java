/*
 * Feeds the repayment schedule to a ListView, one row per month, showing month, principal,
 * interest and balance. The list passed in is held by reference and never handed to ArrayAdapter,
 * so getCount and getItem are overridden to read it. Row views are recycled, with their TextViews
 * cached in a holder stored as the row's tag.
 */
package emicalculator.hindsoftwares.com.emicalculator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import emicalculator.hindsoftwares.com.emicalculator.R;
import emicalculator.hindsoftwares.com.emicalculator.model.StatisticModel;

import java.util.List;

public class StatisticListViewAdapter extends ArrayAdapter {

    private Context mContext;
    private List<StatisticModel> mModelList;

    public StatisticListViewAdapter(Context context, int resource, List<StatisticModel> modelList){
        // The base adapter is given no items, so its own count is zero and every row lookup must
        // go through mModelList.
        super(context, resource);
        mContext = context;
        mModelList = modelList;
    }

    @Override
    public int getCount() {
        return mModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mModelList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        ViewHolder viewHolder;
        // A fresh row is inflated only when no recycled view is offered. Its four TextViews are
        // looked up once and kept in the tag, so reused rows skip findViewById.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.statics_list_item, null);

            // configure view holder
            viewHolder = new ViewHolder();
            viewHolder.mTvMonth = rowView.findViewById(R.id.tv_month);
            viewHolder.mTvPrincipal = rowView.findViewById(R.id.tv_principle);
            viewHolder.mTvInterest = rowView.findViewById(R.id.tv_interest);
            viewHolder.mTvBalance = rowView.findViewById(R.id.tv_balance);
            rowView.setTag(viewHolder);
        }

        // fill data
        viewHolder = (ViewHolder) rowView.getTag();
        viewHolder.mTvMonth.setText(String.valueOf(Math.round(mModelList.get(position).getMonth())));
        // Math.round turns each amount into a whole number, so 1234.5 shows as 1235 and 1234.49 as
        // 1234.
        viewHolder.mTvPrincipal.setText(String.valueOf(Math.round(mModelList.get(position).getMonthlyPrincipal())));
        viewHolder.mTvInterest.setText(String.valueOf(Math.round(mModelList.get(position).getMonthlyInterest())));
        viewHolder.mTvBalance.setText(String.valueOf(Math.round(mModelList.get(position).getMonthlyBalance())));

        return rowView;
    }

    /**
     * Holds one row's TextViews so a recycled row gets them back from its tag without new lookups.
     */
    private class ViewHolder {
        public TextView mTvMonth;
        public TextView mTvPrincipal;
        public TextView mTvInterest;
        public TextView mTvBalance;
    }
}
