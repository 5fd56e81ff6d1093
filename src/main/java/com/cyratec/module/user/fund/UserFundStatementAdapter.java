/*
 * Fills one statement row for each ResponseModel. It colors the amount according to colorStatus
 * and sets the order number, type, time, signed amount and status text.
 */
package com.cyratec.module.user.fund;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.ResponseModel;

import java.text.MessageFormat;
import java.util.List;

/*
 * 资金明细
 */
public class UserFundStatementAdapter extends BaseQuickAdapter<ResponseModel,BaseViewHolder> {
    public UserFundStatementAdapter(List<ResponseModel> data) {
        super(R.layout.item_user_fund_statement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseModel item) {
        String colorStatus = item.colorStatus;
        TextView money = helper.getView(R.id.tv_money);
        // "0" gives dark grey, "1" green and "2" orange; any other status leaves the text color as
        // it is.
        if("0".equals(colorStatus)){
            money.setTextColor(Color.parseColor("#333333"));
        }else if("1".equals(colorStatus)){
            money.setTextColor(Color.parseColor("#06ca34"));
        }else if("2".equals(colorStatus)){
            money.setTextColor(Color.parseColor("#fd6f22"));
        }

        // The order number, type, time and status strings are shown exactly as the model holds
        // them.
        helper.setText(R.id.tv_order_number,item.orderNo);
        helper.setText(R.id.tv_type,item.typeName);
        helper.setText(R.id.tv_time,item.addTime);
        // Double.valueOf throws when money is null or not numeric. MessageFormat adds grouping and
        // keeps up to three decimals, so "+" and "1234.5" show as "+1,234.5元".
        helper.setText(R.id.tv_money, MessageFormat.format("{0}{1}元",item.moneyOperateStr,Double.valueOf(item.money)));
        helper.setText(R.id.tv_state,item.statusName);
    }
}
