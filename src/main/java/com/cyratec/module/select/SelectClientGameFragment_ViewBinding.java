/*
 * Binds SelectClientGameFragment to its layout: the constructor looks up six views by id, stores
 * them in the fragment's fields, and routes taps on the c_search view to the fragment's onClick
 * through a debouncing listener. unbind clears the fields and the listener and may run only once.
 */
package com.cyratec.module.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.NoNetworkView;
import com.cyratec.view.SideBar;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class SelectClientGameFragment_ViewBinding implements Unbinder {
    private SelectClientGameFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View cSearchView;

    @UiThread
    public SelectClientGameFragment_ViewBinding(final SelectClientGameFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type; the quoted text
        // names the field in that message.
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
        target.mTvLetterDialog = Utils.findRequiredViewAsType(source, R.id.tv_letter_dialog, "field 'mTvLetterDialog'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_client_game, "field 'mRefreshLayout'", BaseRefreshLayout.class);
        target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.client_game_no_network, "field 'mNoNetwork'", NoNetworkView.class);
        View view;
        // Only the view is needed here, not a typed field; its taps reach the fragment's onClick.
        view = Utils.findRequiredView(source, R.id.c_search, "method 'onClick'");
        cSearchView = view;
        // The debouncing listener filters out repeated taps in quick succession before calling the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectClientGameFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSideBar = null;
        target.mTvLetterDialog = null;
        target.mRecyclerView = null;
        target.mTvSearch = null;
        target.mRefreshLayout = null;
        target.mNoNetwork = null;

        // Detaching the listener stops the view from holding on to the fragment.
        cSearchView.setOnClickListener(null);
        cSearchView = null;
    }
}
