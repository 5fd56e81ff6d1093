/*
 * Binds seven views from a view tree to fields of NewsFragment, and clears them again on unbind.
 * No click listeners are set, and there is only the two-argument constructor, so the caller has to
 * pass the fragment's root view. Each lookup by id throws an exception if the layout lacks that id
 * or has a view of another type there. unbind sets every field and the target to null, and a
 * second call throws.
 */
package com.cyratec.module.news;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.mNewsLinear = Utils.findRequiredViewAsType(source, R.id.news_linear, "field 'mNewsLinear'", LinearLayout.class);
        target.mNewsRelative = Utils.findRequiredViewAsType(source, R.id.news_relative, "field 'mNewsRelative'", RelativeLayout.class);
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        target.mMsgTypeRv = Utils.findRequiredViewAsType(source, R.id.msg_type_rv, "field 'mMsgTypeRv'", RecyclerView.class);
        // The refresh layout is found under the id refresh_layout_buy, so the field name and the
        // id do not match.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_buy, "field 'mRefreshLayout'", BaseRefreshLayout.class);
        target.mOrderMsgRv = Utils.findRequiredViewAsType(source, R.id.order_msg_rv, "field 'mOrderMsgRv'", RecyclerView.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        // target is null after the first unbind, so this check makes a repeated call fail right
        // away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewsLinear = null;
        target.mNewsRelative = null;
        target.mTitleBarTitle = null;
        target.mMsgTypeRv = null;
        target.mRefreshLayout = null;
        target.mOrderMsgRv = null;
        target.mTvLogin = null;
    }
}
