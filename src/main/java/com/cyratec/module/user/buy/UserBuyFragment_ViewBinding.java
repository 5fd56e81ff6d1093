/*
 * Finds the list and the refresh layout in the inflated view by id and assigns them to the
 * fragment. It fails if either view is missing or of another type, and clears both fields on
 * unbind.
 */
package com.cyratec.module.user.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class UserBuyFragment_ViewBinding implements Unbinder {
    private UserBuyFragment target;

    public UserBuyFragment_ViewBinding(UserBuyFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_buy, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_buy, "field 'mRefreshLayout'", BaseRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserBuyFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
