/*
 * Connects SearchOrderActivity's annotated fields to views found under a root view and routes
 * clicks on seven of them to the activity's onViewClicked. The constructors do all lookups at
 * once, throwing if any id is missing or has the wrong view class. unbind undoes this in reverse:
 * it nulls every field on the activity and then detaches the seven listeners. After unbind, the
 * binding can't be used again.
 */
package com.cyratec.module.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind detects that bindings are
   * already cleared.
   */
  private SearchOrderActivity target;

  /**
   * Each of these seven fields keeps a view that got a click listener, so unbind can detach it;
   * views bound without a listener need no such reference.
   */
  private View view2131297257;

  private View view2131297258;

  private View view2131297253;

  private View view2131297251;

  private View view2131297255;

  private View view2131297250;

  private View view2131297399;

  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every click listener below captures it and calls onViewClicked on it.
   */
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not under source, using the quoted field
    // description in the message, so a layout that drops an id fails at bind time instead of
    // leaving a null field.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mSearchGoodsEtSearch = Utils.findRequiredViewAsType(source, R.id.search_goods_et_search, "field 'mSearchGoodsEtSearch'", EditText.class);
    target.mSearchOrderTvOrderType = Utils.findRequiredViewAsType(source, R.id.search_order_tv_orderType, "field 'mSearchOrderTvOrderType'", TextView.class);
    // A view that is both a field and a click source is found once as a plain View, kept for the
    // listener and for unbind, then cast to the field's type; castView throws if the view has
    // another class.
    view = Utils.findRequiredView(source, R.id.search_order_ll_orderType, "field 'mSearchOrderLlOrderType' and method 'onViewClicked'");
    target.mSearchOrderLlOrderType = Utils.castView(view, R.id.search_order_ll_orderType, "field 'mSearchOrderLlOrderType'", LinearLayout.class);
    view2131297257 = view;
    // DebouncingOnClickListener uses a shared flag to block further clicks on this and every other
    // debounced view until a posted task re-enables them, so a quick double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchOrderTvTime = Utils.findRequiredViewAsType(source, R.id.search_order_tv_time, "field 'mSearchOrderTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_order_ll_time, "field 'mSearchOrderLlTime' and method 'onViewClicked'");
    target.mSearchOrderLlTime = Utils.castView(view, R.id.search_order_ll_time, "field 'mSearchOrderLlTime'", LinearLayout.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchOrderTvGame = Utils.findRequiredViewAsType(source, R.id.search_order_tv_game, "field 'mSearchOrderTvGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_order_ll_game, "field 'mSearchOrderLlGame' and method 'onViewClicked'");
    target.mSearchOrderLlGame = Utils.castView(view, R.id.search_order_ll_game, "field 'mSearchOrderLlGame'", LinearLayout.class);
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchOrderTvArea = Utils.findRequiredViewAsType(source, R.id.search_order_tv_area, "field 'mSearchOrderTvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_order_ll_area, "field 'mSearchOrderLlArea' and method 'onViewClicked'");
    target.mSearchOrderLlArea = Utils.castView(view, R.id.search_order_ll_area, "field 'mSearchOrderLlArea'", LinearLayout.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchOrderTvGoodsType = Utils.findRequiredViewAsType(source, R.id.search_order_tv_goodsType, "field 'mSearchOrderTvGoodsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_order_ll_goodsType, "field 'mSearchOrderLlGoodsType' and method 'onViewClicked'");
    target.mSearchOrderLlGoodsType = Utils.castView(view, R.id.search_order_ll_goodsType, "field 'mSearchOrderLlGoodsType'", LinearLayout.class);
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button and the back image go through the same find, cast, store and listen steps
    // as the rows above.
    view = Utils.findRequiredView(source, R.id.search_order_btn_search, "field 'mSearchOrderBtnSearch' and method 'onViewClicked'");
    target.mSearchOrderBtnSearch = Utils.castView(view, R.id.search_order_btn_search, "field 'mSearchOrderBtnSearch'", Button.class);
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchGoodsLl = Utils.findRequiredViewAsType(source, R.id.search_goods_ll, "field 'mSearchGoodsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'mTitleBarBack' and method 'onViewClicked'");
    target.mTitleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'mTitleBarBack'", ImageView.class);
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three row containers whose visibility chooseOrderType switches are bound without
    // listeners.
    target.mLlGameChoose = Utils.findRequiredViewAsType(source, R.id.search_order_ll_game_choose, "field 'mLlGameChoose'", LinearLayout.class);
    target.mLlAreaChoose = Utils.findRequiredViewAsType(source, R.id.search_order_ll_area_choose, "field 'mLlAreaChoose'", LinearLayout.class);
    target.mLlGoodsTypeChoose = Utils.findRequiredViewAsType(source, R.id.search_order_ll_goodsType_choose, "field 'mLlGoodsTypeChoose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchOrderActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views once unbound.
    target.mTitleBarTitle = null;
    target.mSearchGoodsEtSearch = null;
    target.mSearchOrderTvOrderType = null;
    target.mSearchOrderLlOrderType = null;
    target.mSearchOrderTvTime = null;
    target.mSearchOrderLlTime = null;
    target.mSearchOrderTvGame = null;
    target.mSearchOrderLlGame = null;
    target.mSearchOrderTvArea = null;
    target.mSearchOrderLlArea = null;
    target.mSearchOrderTvGoodsType = null;
    target.mSearchOrderLlGoodsType = null;
    target.mSearchOrderBtnSearch = null;
    target.mSearchGoodsLl = null;
    target.mTitleBarBack = null;
    target.mLlGameChoose = null;
    target.mLlAreaChoose = null;
    target.mLlGoodsTypeChoose = null;

    // Listeners are removed because each one captures target; a view that outlives the unbind
    // would otherwise keep the activity reachable.
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
  }
}
