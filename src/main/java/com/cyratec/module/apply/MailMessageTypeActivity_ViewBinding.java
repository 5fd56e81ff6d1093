/*
 * Generated ButterKnife binding for MailMessageTypeActivity that fills its title, right-hand title
 * text and list fields from the given root view. It routes back-button clicks to onViewClicked
 * through a debouncing listener. The one-argument constructor roots the lookup at the window's
 * decor view, and a view that cannot be found fails while binding.
 */
package com.cyratec.module.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

/**
 * 站内信分类
 *
 */

public class MailMessageTypeActivity_ViewBinding implements Unbinder {
  private MailMessageTypeActivity target;

  /**
   * Held so unbind can detach the back button's click listener.
   */
  private View view7f090477;

  public MailMessageTypeActivity_ViewBinding(MailMessageTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailMessageTypeActivity_ViewBinding(final MailMessageTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTitleBarRightText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'mTitleBarRightText'", TextView.class);
    target.mMailMessageRv = Utils.findRequiredViewAsType(source, R.id.mail_message_rv, "field 'mMailMessageRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view7f090477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MailMessageTypeActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTitleBarRightText = null;
    target.mMailMessageRv = null;

    view7f090477.setOnClickListener(null);
    view7f090477 = null;
  }
}
