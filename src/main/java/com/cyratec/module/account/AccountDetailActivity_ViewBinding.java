/*
 * Binds an account-detail screen's views into fields of AccountDetailActivity, sends clicks on
 * five of them to that activity's onViewClicked, and undoes both on unbind. The constructor looks
 * up each view by id under a source view, casts it to the field's type and stores it on the
 * target. The five clickable views are also kept in this object's own fields, so unbind can later
 * remove their listeners. Every click handler calls the same target method with the clicked view,
 * so that method must tell the views apart. unbind may run only once after construction; a second
 * call throws.
 */
package com.cyratec.module.account;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.NoNetworkView;

public class AccountDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind knows the bindings
     * are already cleared.
     */
    private AccountDetailActivity target;

    /**
     * This field and the four after it hold the clickable views, kept only so unbind can detach
     * their listeners; this one is the mTvOpen view.
     */
    private View view2131296294;

    private View view2131296290;

    private View view2131296277;

    private View view2131296279;

    /**
     * Holds the title bar back view, which has no field on the activity and is kept here only for
     * unbinding.
     */
    private View view2131297399;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity
     * window; the content view must already be set, or the required lookups fail.
     */
    public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent, and castView throws if the view has the
     * wrong type. The quoted description only names the field or method in that error, so a layout
     * mismatch fails here, at bind time.
     */
    public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, which is found first and cast second because the same
        // view both fills a field and gets a listener.
        View view;
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        target.mTitleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'mTitleBarRight'", ImageView.class);
        target.mTvImgCount = Utils.findRequiredViewAsType(source, R.id.account_detail_tv_ImgCount, "field 'mTvImgCount'", TextView.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.account_detail_tv_describe, "field 'mTvDescribe'", TextView.class);
        target.mRvLabel = Utils.findRequiredViewAsType(source, R.id.account_detail_rv_label, "field 'mRvLabel'", RecyclerView.class);
        target.mRvTag = Utils.findRequiredViewAsType(source, R.id.account_detail_rv_tag, "field 'mRvTag'", RecyclerView.class);
        target.mRvMobileGames = Utils.findRequiredViewAsType(source, R.id.account_detail_rv_mobile_games, "field 'mRvMobileGames'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.account_detail_tv_open, "field 'mTvOpen' and method 'onViewClicked'");
        target.mTvOpen = Utils.castView(view, R.id.account_detail_tv_open, "field 'mTvOpen'", TextView.class);
        view2131296294 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been handled, so quick double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Reads the captured constructor parameter rather than this.target, so clearing
                // the field alone would not stop calls; unbind removes the listener for that
                // reason.
                target.onViewClicked(p0);
            }
        });
        target.mTvGoodsDescribe = Utils.findRequiredViewAsType(source, R.id.account_detail_tv_goodsDescribe, "field 'mTvGoodsDescribe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_detail_tv_goodsArea, "field 'mTvGoodsArea' and method 'onViewClicked'");
        target.mTvGoodsArea = Utils.castView(view, R.id.account_detail_tv_goodsArea, "field 'mTvGoodsArea'", TextView.class);
        view2131296290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGoodsNo = Utils.findRequiredViewAsType(source, R.id.account_detail_tv_goodsNo, "field 'mTvGoodsNo'", TextView.class);
        target.mTvGoodsValidity = Utils.findRequiredViewAsType(source, R.id.account_detail_tv_goodsValidity, "field 'mTvGoodsValidity'", TextView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.account_detail_iv_collect, "field 'mIvCollect'", ImageView.class);
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.account_detail_tv_collect, "field 'mTvCollect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_detail_ll_collect, "field 'mLlCollect' and method 'onViewClicked'");
        target.mLlCollect = Utils.castView(view, R.id.account_detail_ll_collect, "field 'mLlCollect'", LinearLayout.class);
        view2131296277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.account_detail_payMoney, "field 'mPayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_detail_ll_goPay, "field 'mLlGoPay' and method 'onViewClicked'");
        target.mLlGoPay = Utils.castView(view, R.id.account_detail_ll_goPay, "field 'mLlGoPay'", LinearLayout.class);
        view2131296279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlImg = Utils.findRequiredViewAsType(source, R.id.account_detail_rl_img, "field 'mRlImg'", RelativeLayout.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.account_detail_ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.imgBanner = Utils.findRequiredViewAsType(source, R.id.account_detail_banner, "field 'imgBanner'", ViewPager.class);
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.account_detail_tv_page, "field 'mTvPage'", TextView.class);
        target.mLlGoodsArea = Utils.findRequiredViewAsType(source, R.id.account_detail_ll_goodsArea, "field 'mLlGoodsArea'", LinearLayout.class);
        target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.account_detail_no_network, "field 'mNoNetwork'", NoNetworkView.class);
        target.mLlData = Utils.findRequiredViewAsType(source, R.id.account_detail_ll_data, "field 'mLlData'", LinearLayout.class);
        // Only the click is bound here, since the activity keeps no field for this view.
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
        // Copied to a local before the field is nulled, so the checks and clearing below still
        // reach the activity while a repeat call sees null and throws.
        AccountDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the activity from holding the old view tree after
        // unbinding.
        target.mTitleBarTitle = null;
        target.mTitleBarRight = null;
        target.mTvImgCount = null;
        target.mTvDescribe = null;
        target.mRvLabel = null;
        target.mRvTag = null;
        target.mRvMobileGames = null;
        target.mTvOpen = null;
        target.mTvGoodsDescribe = null;
        target.mTvGoodsArea = null;
        target.mTvGoodsNo = null;
        target.mTvGoodsValidity = null;
        target.mIvCollect = null;
        target.mTvCollect = null;
        target.mLlCollect = null;
        target.mPayMoney = null;
        target.mLlGoPay = null;
        target.mRlImg = null;
        target.mTvReason = null;
        target.mLlBottom = null;
        target.imgBanner = null;
        target.mTvPage = null;
        target.mLlGoodsArea = null;
        target.mNoNetwork = null;
        target.mLlData = null;

        // Listeners are removed so these views can no longer call into the activity, and each
        // field is nulled so this object releases the view.
        view2131296294.setOnClickListener(null);
        view2131296294 = null;
        view2131296290.setOnClickListener(null);
        view2131296290 = null;
        view2131296277.setOnClickListener(null);
        view2131296277 = null;
        view2131296279.setOnClickListener(null);
        view2131296279 = null;
        view2131297399.setOnClickListener(null);
        view2131297399 = null;
    }
}
