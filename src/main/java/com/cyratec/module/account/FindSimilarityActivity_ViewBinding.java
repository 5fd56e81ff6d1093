/*
 * Connects a FindSimilarityActivity to its layout with ButterKnife. Each required view is found by
 * id, cast to the declared type and stored on the activity. Four views forward clicks to the
 * activity's onViewClicked through debouncing listeners, and those views are kept in this object
 * so unbind can detach them. Calling unbind clears every bound field and listener and leaves the
 * binding unusable; a second call throws.
 */
package com.cyratec.module.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class FindSimilarityActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  private FindSimilarityActivity target;

  private View collectView;

  private View lookView;

  private View llGoodsView;

  /**
   * titleBarBackView has no matching activity field, so this reference is the only way unbind can
   * reach the back button's listener.
   */
  private View titleBarBackView;

  public FindSimilarityActivity_ViewBinding(FindSimilarityActivity target) {
    // Resolves ids against the whole window decor view, so setContentView must have run before
    // this constructor.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a type mismatch throws at once. The bindings made so far stay in place, and no
   * listener is set on the later views.
   */
  public FindSimilarityActivity_ViewBinding(final FindSimilarityActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mFindSimilarityRv = Utils.findRequiredViewAsType(source, R.id.find_similarity_rv, "field 'mFindSimilarityRv'", RecyclerView.class);
    // The refresh layout is cast to the app's BaseRefreshLayout, so the layout must use that class
    // or a subclass for this id.
    target.mFindSimilaritySrl = Utils.findRequiredViewAsType(source, R.id.find_similarity_srl, "field 'mFindSimilaritySrl'", BaseRefreshLayout.class);
    target.mFindSimilarityLlClick = Utils.findRequiredViewAsType(source, R.id.find_similarity_ll_click, "field 'mFindSimilarityLlClick'", LinearLayout.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.find_similarity_iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvDescrib = Utils.findRequiredViewAsType(source, R.id.find_similarity_tv_describ, "field 'mTvDescrib'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.find_similarity_tv_service, "field 'mTvService'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.find_similarity_tv_money, "field 'mTvMoney'", TextView.class);
    target.mRvLabel = Utils.findRequiredViewAsType(source, R.id.find_similarity_rv_label, "field 'mRvLabel'", RecyclerView.class);
    // mCollect, mLook and mLlGoods are each found once, cast for the field and given a listener on
    // that same instance. All three and the back button call the one onViewClicked, which must
    // switch on the view id.
    view = Utils.findRequiredView(source, R.id.similarity_collect, "field 'mCollect' and method 'onViewClicked'");
    target.mCollect = Utils.castView(view, R.id.similarity_collect, "field 'mCollect'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.similarity_look, "field 'mLook' and method 'onViewClicked'");
    target.mLook = Utils.castView(view, R.id.similarity_look, "field 'mLook'", LinearLayout.class);
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSimilarityDialog = Utils.findRequiredViewAsType(source, R.id.similarity_dialog, "field 'mSimilarityDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.find_similarity_ll_goods, "field 'mLlGoods' and method 'onViewClicked'");
    target.mLlGoods = Utils.castView(view, R.id.find_similarity_ll_goods, "field 'mLlGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvMobileInfo = Utils.findRequiredViewAsType(source, R.id.find_similarity_rv_mobile_info, "field 'mRvMobileInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindSimilarityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail with IllegalStateException.
    this.target = null;

    target.mTitleBarTitle = null;
    target.mFindSimilarityRv = null;
    target.mFindSimilaritySrl = null;
    target.mFindSimilarityLlClick = null;
    target.mIvGoods = null;
    target.mTvDescrib = null;
    target.mTvService = null;
    target.mTvMoney = null;
    target.mRvLabel = null;
    target.mCollect = null;
    target.mLook = null;
    target.mSimilarityDialog = null;
    target.mLlGoods = null;
    target.mRvMobileInfo = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    collectView.setOnClickListener(null);
    collectView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
