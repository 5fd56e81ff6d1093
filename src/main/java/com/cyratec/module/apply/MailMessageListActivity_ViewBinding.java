/*
 * Generated ButterKnife binding that ButterKnife.bind in MailMessageListActivity creates. It fills
 * the title, list and refresh-layout fields from the given root view and sends back-button clicks
 * to onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as root, and a view that cannot be found fails while binding.
 */
package com.cyratec.module.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyratec.R;

/**
 * 站内消息列表
 *
 */

public class MailMessageListActivity_ViewBinding implements Unbinder {
  private MailMessageListActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view7f090477;

  public MailMessageListActivity_ViewBinding(MailMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailMessageListActivity_ViewBinding(final MailMessageListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mMailMessageListRv = Utils.findRequiredViewAsType(source, R.id.mail_message_list_rv, "field 'mMailMessageListRv'", RecyclerView.class);
    target.mMailMessageListSrl = Utils.findRequiredViewAsType(source, R.id.mail_message_list_srl, "field 'mMailMessageListSrl'", SmartRefreshLayout.class);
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
    MailMessageListActivity target = this.target;
    // unbind works once: it clears target first, so a second call throws instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mMailMessageListRv = null;
    target.mMailMessageListSrl = null;

    view7f090477.setOnClickListener(null);
    view7f090477 = null;
  }
}
