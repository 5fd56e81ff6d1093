/*
 * Binds the category strip, product list, no-result view and refresh layout of
 * VideoMermberFragment's layout to its fields, and clears them again on unbind. A missing id makes
 * the constructor throw, and so does a second unbind.
 */
package com.cyratec.module.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyratec.R;
import com.cyratec.view.NoContentView;

public class VideoMermberFragment_ViewBinding implements Unbinder {
  private VideoMermberFragment target;

  /**
   * source is the root view the fragment passes to ButterKnife.bind after inflating its layout.
   */
  public VideoMermberFragment_ViewBinding(VideoMermberFragment target, View source) {
    this.target = target;

    target.mVideoRvType = Utils.findRequiredViewAsType(source, R.id.video_member_recharge_rv_type, "field 'mVideoRvType'", RecyclerView.class);
    target.mRvVideoList = Utils.findRequiredViewAsType(source, R.id.recycler_view_video_recharge, "field 'mRvVideoList'", RecyclerView.class);
    target.mNoResult = Utils.findRequiredViewAsType(source, R.id.no_result_view_video_recharge, "field 'mNoResult'", NoContentView.class);
    target.mRefreshLayoute = Utils.findRequiredViewAsType(source, R.id.refresh_layout_video_recharge, "field 'mRefreshLayoute'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoMermberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No listeners are attached here, so unbind only has to null the four fields.
    this.target = null;

    target.mVideoRvType = null;
    target.mRvVideoList = null;
    target.mNoResult = null;
    target.mRefreshLayoute = null;
  }
}
