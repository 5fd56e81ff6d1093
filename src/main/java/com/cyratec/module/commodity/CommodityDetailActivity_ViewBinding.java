/*
 * Connects CommodityDetailActivity's view fields to layout views by id and routes clicks on eight
 * views to its onViewClicked method. The constructor runs when the activity binds itself. Each
 * required lookup fails with an exception naming the field or method if the id is missing from the
 * layout. unbind reverses the wiring: it clears the activity's view fields and removes the click
 * listeners this class installed.
 */
package com.cyratec.module.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.NoNetworkView;

import ezy.ui.view.BadgeButton;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
  private CommodityDetailActivity target;

  /**
   * These eight views are kept so that unbind can detach their listeners; the back, add-to-cart
   * and buy-now views have no field on the activity and exist only here.
   */
  private View cImageView;
  private View cInterflowView;
  private View badgeTrolleyView;
  private View cFreeExchangeView;
  private View tvDesExpandView;
  private View titleBarBackView;
  private View tvAddTrolleyView;
  private View tvBuyNowView;

  /**
   * The window's decor view is used as the search root, so ids anywhere in the activity's content
   * can be found.
   */
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The field assignments must run before the activity's init methods use these views, since those
   * fields start out null.
   */
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.c_image, "field 'mCImage' and method 'onViewClicked'");
    target.mCImage = view;
    cImageView = view;
    // Each listener passes the clicked view through, so onViewClicked tells the targets apart by
    // id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTvImageCount'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'mTvRatio'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvGameServer = Utils.findRequiredViewAsType(source, R.id.tv_game_server, "field 'mTvGameServer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.c_interflow, "field 'mCInterflow' and method 'onViewClicked'");
    target.mCInterflow = view;
    cInterflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvInterflow = Utils.findRequiredViewAsType(source, R.id.tv_interflow, "field 'mTvInterflow'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'mTvInventory'", TextView.class);
    target.mRecyclerIcons = Utils.findRequiredViewAsType(source, R.id.recycler_icons, "field 'mRecyclerIcons'", RecyclerView.class);
    target.mRecyclerCredit = Utils.findRequiredViewAsType(source, R.id.recycler_credit, "field 'mRecyclerCredit'", RecyclerView.class);
    target.mTvSuccessRatio = Utils.findRequiredViewAsType(source, R.id.tv_success_ratio, "field 'mTvSuccessRatio'", TextView.class);
    target.mTvExchangeNumber = Utils.findRequiredViewAsType(source, R.id.tv_exchange_number, "field 'mTvExchangeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.badge_shopping_trolley, "field 'mBadgeTrolley' and method 'onViewClicked'");
    // The view is fetched untyped first and then cast, because the same reference serves both as
    // the typed field and as the listener target kept for unbind.
    target.mBadgeTrolley = Utils.castView(view, R.id.badge_shopping_trolley, "field 'mBadgeTrolley'", BadgeButton.class);
    badgeTrolleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCDescription = Utils.findRequiredView(source, R.id.c_description, "field 'mCDescription'");
    target.mCRatio = Utils.findRequiredView(source, R.id.c_ratio, "field 'mCRatio'");
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mCBottom = Utils.findRequiredView(source, R.id.c_bottom, "field 'mCBottom'");
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.c_free_exchange, "field 'mCFreeExchange' and method 'onViewClicked'");
    target.mCFreeExchange = view;
    cFreeExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The expand label is both a typed field, read and relabelled by the click handler, and a
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_des_expand, "field 'mTvDesExpand' and method 'onViewClicked'");
    target.mTvDesExpand = Utils.castView(view, R.id.tv_des_expand, "field 'mTvDesExpand'", TextView.class);
    tvDesExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.commodity_detail_ll_data, "field 'mLlData'", LinearLayout.class);
    target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.commodity_detail_no_network, "field 'mNoNetwork'", NoNetworkView.class);
    // Looked up only for its click; the activity keeps no field for the back button.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_trolley, "method 'onViewClicked'");
    tvAddTrolleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClicked'");
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommodityDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding, and any later use
    // of them by the activity fails with a null reference.
    target.mTitleBarTitle = null;
    target.mCImage = null;
    target.mIvImage = null;
    target.mTvImageCount = null;
    target.mTvTitle = null;
    target.mTvRatio = null;
    target.mTvType = null;
    target.mTvGameServer = null;
    target.mCInterflow = null;
    target.mTvInterflow = null;
    target.mTvPrice = null;
    target.mTvInventory = null;
    target.mRecyclerIcons = null;
    target.mRecyclerCredit = null;
    target.mTvSuccessRatio = null;
    target.mTvExchangeNumber = null;
    target.mBadgeTrolley = null;
    target.mCDescription = null;
    target.mCRatio = null;
    target.mTvDescription = null;
    target.mCBottom = null;
    target.mTvReason = null;
    target.mCFreeExchange = null;
    target.mTvDesExpand = null;
    target.mLlData = null;
    target.mNoNetwork = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity, and nulling the fields drops the views themselves.
    cImageView.setOnClickListener(null);
    cImageView = null;
    cInterflowView.setOnClickListener(null);
    cInterflowView = null;
    badgeTrolleyView.setOnClickListener(null);
    badgeTrolleyView = null;
    cFreeExchangeView.setOnClickListener(null);
    cFreeExchangeView = null;
    tvDesExpandView.setOnClickListener(null);
    tvDesExpandView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    tvAddTrolleyView.setOnClickListener(null);
    tvAddTrolleyView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
  }
}
