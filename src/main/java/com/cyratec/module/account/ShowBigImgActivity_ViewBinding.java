/*
 * Binds ShowBigImgActivity's pager and page label by id and routes clicks on the close view to
 * onViewClicked through a debouncing listener. unbind clears both fields and the listener and may
 * run only once.
 */
package com.cyratec.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.PhotoViewPager;

public class ShowBigImgActivity_ViewBinding implements Unbinder {
  private ShowBigImgActivity target;

  /**
   * Kept only so unbind can remove the close view's listener, since the activity has no field for
   * it.
   */
  private View closeView;

  public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowBigImgActivity_ViewBinding(final ShowBigImgActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.show_big_image_banner, "field 'mBanner'", PhotoViewPager.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.show_big_image_tv_page, "field 'mTvPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_big_image_tv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShowBigImgActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvPage = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
