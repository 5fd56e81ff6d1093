/*
 * Feeds an AdapterView from a list of FundCountBean rows, showing each row's type name and sum.
 * The row's sign prefixes and colours the sum: green for plus, orange for minus, and the layout's
 * own colour otherwise. Each row view keeps its two text views and that default colour in a tag,
 * so a recycled view skips the lookups.
 */
package com.cyratec.module.user.fund;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.R;

import java.util.List;

public class FundDetailCountAdapter extends BaseAdapter {
    /**
     * Stored by reference; getCount, getItem and getView all read this same list.
     */
    private List<FundCountBean> mFundCountList;

    private Context context;

    public FundDetailCountAdapter(List<FundCountBean> fundCountList, Context context) {
        mFundCountList = fundCountList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mFundCountList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFundCountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fund_count_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_type = convertView.findViewById(R.id.fund_count_list_item_tv_type);
            viewHolder.tv_money = convertView.findViewById(R.id.fund_count_list_item_tv_money);
            // Captured before any colour change, so a recycled view can be put back to the
            // layout's colour in the last branch below.
            viewHolder.moneyDefaultColors = viewHolder.tv_money.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String sign = mFundCountList.get(position).moneyOperateStr;
        String sumMoney = mFundCountList.get(position).sumMoney;

        // A colour is set on every branch because a recycled view may still carry another row's
        // colour. With sign "-" and sumMoney "12.50", the text becomes "-12.50" in orange.
        if ("+".equals(sign)) {
            viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.uu_green));
            sumMoney = "+" + sumMoney;
        } else if ("-".equals(sign)) {
            viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.uu_orange));
            sumMoney = "-" + sumMoney;
        } else {
            // Rows with no recognised sign get the layout colour back and show sumMoney without a
            // prefix.
            viewHolder.tv_money.setTextColor(viewHolder.moneyDefaultColors);
        }
        viewHolder.tv_type.setText(mFundCountList.get(position).typeName);
        viewHolder.tv_money.setText(sumMoney);
        return convertView;
    }

    class ViewHolder {
        private TextView tv_type;
        private TextView tv_money;
        private ColorStateList moneyDefaultColors;
    }
}
