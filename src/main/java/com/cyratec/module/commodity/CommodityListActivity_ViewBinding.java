/*
 * Wires the commodity list screen's layout to its activity. The constructor looks up each required
 * view under the given root and stores it in a field of the target. For clickable views it
 * installs a debounced listener that forwards every click to the target's single
 * onViewClicked(View) method. Views that receive a listener are also kept in this object's own
 * viewNNN fields, because unbind needs them to detach the listeners after it has nulled the
 * target's fields. The constructor must run before the activity uses the fields, and unbind may
 * run at most once afterwards; a second unbind throws.
 */
package com.cyratec.module.commodity;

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
import com.cyratec.view.CommodityTab;
import com.cyratec.view.NoNetworkView;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class CommodityListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private CommodityListActivity target;

  /**
   * Each viewNNN field keeps a reference to one view that got a click listener. This lets unbind
   * remove that listener even for views the activity holds no field for, such as the back button
   * and the search card.
   */
  private View view2131296867;

  private View view2131297360;

  private View view2131297359;

  private View view2131297350;

  private View view2131297357;

  private View view2131297358;

  private View view2131296572;

  private View view2131297579;

  private View view2131297399;

  private View view2131297233;

  private View view2131296584;

  private View view2131296588;

  private View view2131296587;

  private View view2131296590;

  private View view2131296583;

  private View view2131296589;

  private View view2131296586;

  /**
   * Binds against the window's decor view, so every id is searched for across the whole activity
   * window. The content view must already be set when this runs, or the required lookups fail.
   */
  public CommodityListActivity_ViewBinding(CommodityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. Field-only views are looked up by type. A view that is both a field
   * and a click target is found once as a plain View, cast for the field, remembered in a viewNNN
   * field and given a listener. Any missing id or wrong view type makes the Utils lookups throw,
   * naming the field or method from the description string, so the layout and the field types must
   * stay in step.
   */
  public CommodityListActivity_ViewBinding(final CommodityListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the type check. The quoted text only
    // describes the binding in the exception thrown when the id is absent or the view has another
    // type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    // The local 'view' is reused for each clickable view. The lookup is untyped first so the same
    // instance can be cast into the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131296867 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, then calls doClick. Every listener here passes the clicked view on, so
    // onViewClicked must tell the sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.recycler_view_header, "field 'mRecyclerViewHeader'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BaseRefreshLayout.class);
    // mCHeader is bound as a plain View with no type check, so any view type under this id is
    // accepted.
    target.mCHeader = Utils.findRequiredView(source, R.id.c_header, "field 'mCHeader'");
    // The five filter tabs are all cast to CommodityTab and share the same click handler as the
    // other buttons.
    view = Utils.findRequiredView(source, R.id.tab_type, "field 'mTabType' and method 'onViewClicked'");
    target.mTabType = Utils.castView(view, R.id.tab_type, "field 'mTabType'", CommodityTab.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_system, "field 'mTabSystem' and method 'onViewClicked'");
    target.mTabSystem = Utils.castView(view, R.id.tab_system, "field 'mTabSystem'", CommodityTab.class);
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_area, "field 'mTabArea' and method 'onViewClicked'");
    target.mTabArea = Utils.castView(view, R.id.tab_area, "field 'mTabArea'", CommodityTab.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_price, "field 'mTabPrice' and method 'onViewClicked'");
    target.mTabPrice = Utils.castView(view, R.id.tab_price, "field 'mTabPrice'", CommodityTab.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_select, "field 'mTabSelect' and method 'onViewClicked'");
    target.mTabSelect = Utils.castView(view, R.id.tab_select, "field 'mTabSelect'", CommodityTab.class);
    view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvAccount = Utils.findRequiredViewAsType(source, R.id.commodity_list_rv_account, "field 'mRvAccount'", RecyclerView.class);
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.commodity_list_ll_other, "field 'mLlOther'", LinearLayout.class);
    target.mIvFloatAd = Utils.findRequiredViewAsType(source, R.id.commodity_list_iv_float_ad, "field 'mIvFloatAd'", ImageView.class);
    target.mRlFloatAd = Utils.findRequiredViewAsType(source, R.id.commodity_list_rl_float_ad, "field 'mRlFloatAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commodity_list_iv_bootom_ad, "field 'mIvBootomAd' and method 'onViewClicked'");
    target.mIvBootomAd = Utils.castView(view, R.id.commodity_list_iv_bootom_ad, "field 'mIvBootomAd'", ImageView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'mLl'", LinearLayout.class);
    target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.commodity_ll_account, "field 'mLlAccount'", LinearLayout.class);
    target.mvGameName = Utils.findRequiredViewAsType(source, R.id.commodity_list_tv_gameName, "field 'mvGameName'", TextView.class);
    target.mListTvTypeOne = Utils.findRequiredViewAsType(source, R.id.commodity_list_tv_typeOne, "field 'mListTvTypeOne'", TextView.class);
    target.mListTvTypeTwo = Utils.findRequiredViewAsType(source, R.id.commodity_list_tv_typeTwo, "field 'mListTvTypeTwo'", TextView.class);
    target.mLlTypeNoGoods = Utils.findRequiredViewAsType(source, R.id.commodity_list_ll_type_noGoods, "field 'mLlTypeNoGoods'", LinearLayout.class);
    target.mLlNoGoods = Utils.findRequiredViewAsType(source, R.id.commodity_list_ll_noGoods, "field 'mLlNoGoods'", LinearLayout.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.commodity_list_ll_select, "field 'mLlSelect'", LinearLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.commodity_list_ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.commodity_list_no_network, "field 'mNoNetwork'", NoNetworkView.class);
    target.mNumberScreen = Utils.findRequiredViewAsType(source, R.id.number_screen, "field 'mNumberScreen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'mTvScreen' and method 'onViewClicked'");
    target.mTvScreen = Utils.castView(view, R.id.tv_screen, "field 'mTvScreen'", TextView.class);
    view2131297579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view under tv_number must be an EditText, or this cast throws.
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", EditText.class);
    // From here on, views are bound only for clicks. No activity field receives them, so the
    // viewNNN field is the only reference this binding keeps for removing the listener later.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cv, "method 'onViewClicked'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_list_tv_float_close, "method 'onViewClicked'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_list_tv_reChoose_type, "method 'onViewClicked'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_list_tv_publish, "method 'onViewClicked'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_list_tv_reSelect, "method 'onViewClicked'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_list_tv_cancelSelect, "method 'onViewClicked'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_list_tv_reSearch, "method 'onViewClicked'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_list_tv_look_allGoods, "method 'onViewClicked'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field first, so a second unbind throws instead
    // of touching the activity again.
    CommodityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that still reads these fields gets null.
    target.mEtSearch = null;
    target.mIvClear = null;
    target.mIvMore = null;
    target.mRecyclerView = null;
    target.mRecyclerViewHeader = null;
    target.mRefreshLayout = null;
    target.mCHeader = null;
    target.mTabType = null;
    target.mTabSystem = null;
    target.mTabArea = null;
    target.mTabPrice = null;
    target.mTabSelect = null;
    target.mRvAccount = null;
    target.mLlOther = null;
    target.mIvFloatAd = null;
    target.mRlFloatAd = null;
    target.mIvBootomAd = null;
    target.mLl = null;
    target.mLlAccount = null;
    target.mvGameName = null;
    target.mListTvTypeOne = null;
    target.mListTvTypeTwo = null;
    target.mLlTypeNoGoods = null;
    target.mLlNoGoods = null;
    target.mLlSelect = null;
    target.mLlSearch = null;
    target.mNoNetwork = null;
    target.mNumberScreen = null;
    target.mTvScreen = null;
    target.mTvNumber = null;

    // Each remembered view has its listener set to null, which drops the anonymous listener
    // holding the activity as target. The reference itself is then cleared. The pairs follow the
    // order in which the constructor installed the listeners.
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131297579.setOnClickListener(null);
    view2131297579 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}
