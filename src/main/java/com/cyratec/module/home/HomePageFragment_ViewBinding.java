/*
 * Connects HomePageFragment to its layout: the constructor finds each view by id, checks its type
 * and stores it in the matching fragment field, and unbind sets those fields back to null. The
 * fragment's ButterKnife.bind call is what builds this object from the inflated layout.
 */
package com.cyratec.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyratec.R;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // field name is used in that error message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mHomekefu = Utils.findRequiredViewAsType(source, R.id.homekefu, "field 'mHomekefu'", ImageView.class);
    target.mSearchGame = Utils.findRequiredViewAsType(source, R.id.search_game, "field 'mSearchGame'", RelativeLayout.class);
    target.mFlipper2Ll = Utils.findRequiredViewAsType(source, R.id.flipper2_ll, "field 'mFlipper2Ll'", LinearLayout.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mViewFlipper2 = Utils.findRequiredViewAsType(source, R.id.view_flipper2, "field 'mViewFlipper2'", ViewFlipper.class);
    target.mHomeRvLabel = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv_label, "field 'mHomeRvLabel'", RecyclerView.class);
    target.mNewArrival = Utils.findRequiredViewAsType(source, R.id.new_arrival, "field 'mNewArrival'", RecyclerView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mRefreshLayoutUser = Utils.findRequiredViewAsType(source, R.id.refresh_layout_user_fragment, "field 'mRefreshLayoutUser'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Calling unbind twice throws an exception rather than silently clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any callback that arrives later and
    // touches them will fail.
    target.mBanner = null;
    target.mHomekefu = null;
    target.mSearchGame = null;
    target.mFlipper2Ll = null;
    target.mViewFlipper = null;
    target.mViewFlipper2 = null;
    target.mHomeRvLabel = null;
    target.mNewArrival = null;
    target.mNewsTitle = null;
    target.mRefreshLayoutUser = null;
  }
}
