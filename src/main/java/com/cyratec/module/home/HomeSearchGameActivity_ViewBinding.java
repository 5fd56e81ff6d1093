/*
 * Connects the views of a layout to fields of HomeSearchGameActivity, wires their clicks, and
 * later undoes both. The constructor looks up each required view by id under the source root,
 * casts it to the field's type and assigns it. Seven views (search box, clear icon, search text,
 * linear layout, eliminate icon, dbl_rl layout and title bar back) also get a debouncing click
 * listener that forwards to target.onViewClicked. The binding keeps those seven views in its own
 * fields so that unbind can detach their listeners. unbind may run only once; after it, every view
 * field of the target is null.
 */
package com.cyratec.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.module.home.historysearch.TagFlowLayout;
import com.cyratec.view.scrollview.MyScrollView;

public class HomeSearchGameActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks that bindings were already cleared, which is how a second
   * unbind call is detected.
   */
  private HomeSearchGameActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other six such holders are
   * declared at the end of the class.
   */
  private View etSearchView;

  /**
   * For an activity the decor view is the search root, so ids anywhere in the window's content are
   * found.
   */
  public HomeSearchGameActivity_ViewBinding(HomeSearchGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchGameActivity_ViewBinding(final HomeSearchGameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if et_search is absent under source; the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
    // castView fails with an exception if the found view is not an EditText, so a layout type
    // change surfaces here rather than as a later ClassCastException.
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, the only clue the shared handler gets about which of the seven
        // controls fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type only, with no click handler, so no view reference is kept for unbind.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.account_list_item_iv_goodsImg, "field 'mGoodsImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_layout, "field 'mLinearLayout' and method 'onViewClicked'");
    target.mLinearLayout = Utils.castView(view, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    linearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_home_scrollview, "field 'mMyScrollView'", MyScrollView.class);
    target.mHistorySearch = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'mHistorySearch'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.eliminate, "field 'mEliminate' and method 'onViewClicked'");
    target.mEliminate = Utils.castView(view, R.id.eliminate, "field 'mEliminate'", ImageView.class);
    eliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'moreArrow'", ImageView.class);
    target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'mHistoryContent'", LinearLayout.class);
    target.mOfficialRecommendRv = Utils.findRequiredViewAsType(source, R.id.official_recommend_rv, "field 'mOfficialRecommendRv'", TagFlowLayout.class);
    target.mBrowseTooTv = Utils.findRequiredViewAsType(source, R.id.browse_too_tv, "field 'mBrowseTooTv'", TextView.class);
    // Stays a plain View, so findRequiredView is used without any cast.
    target.mViewBrowseToo = Utils.findRequiredView(source, R.id.view_browse_too, "field 'mViewBrowseToo'");
    target.mBrowseTooRv = Utils.findRequiredViewAsType(source, R.id.browse_too_rv, "field 'mBrowseTooRv'", RecyclerView.class);
    target.mQuFu = Utils.findRequiredViewAsType(source, R.id.qufu, "field 'mQuFu'", TextView.class);
    target.mBrightSpot = Utils.findRequiredViewAsType(source, R.id.bright_spot, "field 'mBrightSpot'", TextView.class);
    target.mTvDescrib = Utils.findRequiredViewAsType(source, R.id.account_list_item_tv_describ, "field 'mTvDescrib'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.account_list_item_tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.account_list_item_tv_service, "field 'mTvService'", TextView.class);
    target.mIsonLine = Utils.findRequiredViewAsType(source, R.id.ison_line, "field 'mIsonLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dbl_rl, "field 'mDblRl' and method 'onViewClicked'");
    target.mDblRl = Utils.castView(view, R.id.dbl_rl, "field 'mDblRl'", RelativeLayout.class);
    dblRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDblTitle = Utils.findRequiredViewAsType(source, R.id.dbl_title, "field 'mDblTitle'", TextView.class);
    target.mDbPricel = Utils.findRequiredViewAsType(source, R.id.dbl_price, "field 'mDbPricel'", TextView.class);
    target.mDblCommodityUnit = Utils.findRequiredViewAsType(source, R.id.dbl_commodityUnit, "field 'mDblCommodityUnit'", TextView.class);
    target.mDblCount = Utils.findRequiredViewAsType(source, R.id.dbl_count, "field 'mDblCount'", TextView.class);
    target.mOfficialRecommend = Utils.findRequiredViewAsType(source, R.id.official_recommend, "field 'mOfficialRecommend'", ImageView.class);
    // title_bar_back gets a click handler but no activity field, so titleBarBackView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first while the old target's fields are still
    // nulled below.
    HomeSearchGameActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.mGoodsImg = null;
    target.mTvSearch = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.mMyScrollView = null;
    target.mHistorySearch = null;
    target.mEliminate = null;
    target.moreArrow = null;
    target.mHistoryContent = null;
    target.mOfficialRecommendRv = null;
    target.mBrowseTooTv = null;
    target.mViewBrowseToo = null;
    target.mBrowseTooRv = null;
    target.mQuFu = null;
    target.mBrightSpot = null;
    target.mTvDescrib = null;
    target.mTvMoney = null;
    target.mTvService = null;
    target.mIsonLine = null;
    target.mDblRl = null;
    target.mDblTitle = null;
    target.mDbPricel = null;
    target.mDblCommodityUnit = null;
    target.mDblCount = null;
    target.mOfficialRecommend = null;

    // Removing the listeners drops the anonymous listeners that capture target, so views that
    // outlive the activity no longer keep it reachable.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    linearLayoutView.setOnClickListener(null);
    linearLayoutView = null;
    eliminateView.setOnClickListener(null);
    eliminateView = null;
    dblRlView.setOnClickListener(null);
    dblRlView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }

  /**
   * Like etSearchView, each of these is set in the constructor and cleared, along with its
   * listener, in unbind.
   */
  private View ivClearView;

  private View tvSearchView;

  private View linearLayoutView;

  private View eliminateView;

  private View dblRlView;

  private View titleBarBackView;
}
