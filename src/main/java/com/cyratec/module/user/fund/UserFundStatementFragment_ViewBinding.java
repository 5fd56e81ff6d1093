/*
 * Binds the fragment's view fields to the inflated layout in the way ButterKnife does. The
 * constructor looks up each required view by id and casts it to the field's type; if a view is
 * missing or has the wrong type, the lookup throws, and the field name string appears in that
 * error. unbind sets every bound field back to null.
 */
package com.cyratec.module.user.fund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class UserFundStatementFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment; unbind sets it to null, and that null marks the binding as
     * cleared.
     */
    private UserFundStatementFragment target;

    public UserFundStatementFragment_ViewBinding(UserFundStatementFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BaseRefreshLayout.class);
        target.mAllIncome = Utils.findRequiredViewAsType(source, R.id.fragment_user_publish_tv_income, "field 'mAllIncome'", TextView.class);
        target.mAllPay = Utils.findRequiredViewAsType(source, R.id.fragment_user_publish_tv_pay, "field 'mAllPay'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.fragment_user_publish_iv_switch, "field 'mSwitch'", ImageView.class);
        target.mAllCount = Utils.findRequiredViewAsType(source, R.id.fragment_user_publish_rl_count, "field 'mAllCount'", RelativeLayout.class);
        target.mCbAllSelect = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'mCbAllSelect'", CheckBox.class);
        target.mCDelete = Utils.findRequiredViewAsType(source, R.id.c_delete, "field 'mCDelete'", FrameLayout.class);
        target.mCUpShelf = Utils.findRequiredViewAsType(source, R.id.c_up_shelf, "field 'mCUpShelf'", FrameLayout.class);
        target.mCDownShelf = Utils.findRequiredViewAsType(source, R.id.c_down_shelf, "field 'mCDownShelf'", FrameLayout.class);
        target.mCBottom = Utils.findRequiredViewAsType(source, R.id.c_bottom, "field 'mCBottom'", LinearLayout.class);
        target.mListviewView = Utils.findRequiredViewAsType(source, R.id.listview_view, "field 'mListviewView'", ListView.class);
        target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
        target.mlTvDay = Utils.findRequiredViewAsType(source, R.id.fragment_fund_detail_tv_day, "field 'mlTvDay'", TextView.class);
    }

    @Override
    public void unbind() {
        UserFundStatementFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views from the released layout.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mAllIncome = null;
        target.mAllPay = null;
        target.mSwitch = null;
        target.mAllCount = null;
        target.mCbAllSelect = null;
        target.mCDelete = null;
        target.mCUpShelf = null;
        target.mCDownShelf = null;
        target.mCBottom = null;
        target.mListviewView = null;
        target.mLlCount = null;
        target.mlTvDay = null;
    }
}
