/*
 * Wires HomeFragment's views: the constructor finds each required view by id, assigns it to the
 * matching field, and gives the three clickable views a debouncing click listener that forwards to
 * onViewClicked. It keeps references to those three views so unbind can remove their listeners.
 * unbind then nulls every field, and a second call throws.
 */
package com.cyratec.module.home;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.scrollview.MyScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View clientGamesClick;
  private View mobileGamesClick;
  private View lookMoreClick;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found with findRequiredView, cast to the field's type with
    // castView, stored for unbind, then given its listener.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTitleBarRl = Utils.findRequiredViewAsType(source, R.id.title_bar_rl, "field 'mTitleBarRl'", RelativeLayout.class);
    target.mHomeScrollview = Utils.findRequiredViewAsType(source, R.id.fragment_home_scrollview, "field 'mHomeScrollview'", MyScrollView.class);
    target.meRvLabel = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv_label, "field 'meRvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_tv_client_games, "field 'mTvClientGames' and method 'onViewClicked'");
    target.mTvClientGames = Utils.castView(view, R.id.fragment_home_tv_client_games, "field 'mTvClientGames'", TextView.class);
    clientGamesClick = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the main thread, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; the mobile tab reacts to taps through mRlMobileGames.
    target.mTvMobileGames = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_mobile_games, "field 'mTvMobileGames'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_rl_mobile_games, "field 'mRlMobileGames' and method 'onViewClicked'");
    target.mRlMobileGames = Utils.castView(view, R.id.fragment_home_rl_mobile_games, "field 'mRlMobileGames'", RelativeLayout.class);
    mobileGamesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_look_more, "field 'mLookMore' and method 'onViewClicked'");
    target.mLookMore = Utils.castView(view, R.id.fragment_home_look_more, "field 'mLookMore'", TextView.class);
    lookMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTitleBarTitle = null;
    target.mAppBarLayout = null;
    target.mTitleBarRl = null;
    target.mHomeScrollview = null;
    target.meRvLabel = null;
    target.mTvClientGames = null;
    target.mTvMobileGames = null;
    target.mRlMobileGames = null;
    target.mLookMore = null;

    // The listeners are detached so these views no longer call into the fragment after unbinding.
    clientGamesClick.setOnClickListener(null);
    clientGamesClick = null;
    mobileGamesClick.setOnClickListener(null);
    mobileGamesClick = null;
    lookMoreClick.setOnClickListener(null);
    lookMoreClick = null;
  }
}
