/*
 * Binds TeleOrderDetailActivity's order detail views into the activity's fields, and sends clicks
 * on the pay row and the title-bar back button to its onViewClicked. The one-argument constructor
 * searches the window's decor view. The two-argument one looks up each required view by id, so a
 * missing id or wrong type fails while the binding is built. unbind nulls those fields, removes
 * both click listeners and may only run once.
 */
package com.cyratec.module.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class TeleOrderDetailActivity_ViewBinding implements Unbinder {
    private TeleOrderDetailActivity target;

    private View view2131297365;
    private View view2131297399;

    public TeleOrderDetailActivity_ViewBinding(TeleOrderDetailActivity target) {
        // The window decor view is the root of the whole window, so any id in the activity's
        // content layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public TeleOrderDetailActivity_ViewBinding(final TeleOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        target.mStatusIv = Utils.findRequiredViewAsType(source, R.id.tele_order_detail_status_iv, "field 'mStatusIv'", ImageView.class);
        target.mTvStatusName = Utils.findRequiredViewAsType(source, R.id.tele_order_detail_tv_statusName, "field 'mTvStatusName'", TextView.class);
        target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tele_order_detail_tv_contact, "field 'mTvContact'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tele_order_detail_tv_orderNum, "field 'mTvOrderNum'", TextView.class);
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tele_order_detail_tv_phoneNum, "field 'mTvPhoneNum'", TextView.class);
        target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.tele_order_detail_tv_buyNum, "field 'mTvBuyNum'", TextView.class);
        target.mlTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tele_order_detail_tv_payMoney, "field 'mlTvPayMoney'", TextView.class);
        // The pay row needs both a typed field and a click handler, so it is fetched as a plain
        // View first and then cast. The description string names both uses for the error raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.tele_order_detail_ll_pay, "field 'mTeleOrderDetailLlPay' and method 'onViewClicked'");
        target.mTeleOrderDetailLlPay = Utils.castView(view, R.id.tele_order_detail_ll_pay, "field 'mTeleOrderDetailLlPay'", LinearLayout.class);
        // Kept so that unbind can later detach this listener.
        view2131297365 = view;
        // Butterknife's debouncing listener drops repeat clicks that arrive before the first one
        // is processed, so a fast double tap on the pay row reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tele_order_detail_tv_orderTime, "field 'mTvOrderTime'", TextView.class);
        // The back button has a click handler but no field, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        view2131297399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeleOrderDetailActivity target = this.target;
        // The first unbind nulls target, so a second call throws here instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarTitle = null;
        target.mStatusIv = null;
        target.mTvStatusName = null;
        target.mTvContact = null;
        target.mTvOrderNum = null;
        target.mTvPhoneNum = null;
        target.mTvBuyNum = null;
        target.mlTvPayMoney = null;
        target.mTeleOrderDetailLlPay = null;
        target.mTvOrderTime = null;

        // Removing the listeners stops the views from holding the anonymous handlers, each of
        // which references the activity.
        view2131297365.setOnClickListener(null);
        view2131297365 = null;
        view2131297399.setOnClickListener(null);
        view2131297399 = null;
    }
}
