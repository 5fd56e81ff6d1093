/*
 * Binds SelectGameFragment to its layout: the constructor finds the two tab text views and stores
 * them in the fragment's fields. Clicks on either go through a debouncing listener to
 * onViewClicked with the clicked view, which branches on its id. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.cyratec.module.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class SelectGameFragment_ViewBinding implements Unbinder {
    private SelectGameFragment target;

    /**
     * Kept so unbind can remove the listeners.
     */
    private View mobileGamesView;
    private View clientGamesView;

    @UiThread
    public SelectGameFragment_ViewBinding(final SelectGameFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.select_game_tv_mobileGames, "field 'mTvMobileGames' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before the field is set.
        target.mTvMobileGames = Utils.castView(view, R.id.select_game_tv_mobileGames, "field 'mTvMobileGames'", TextView.class);
        mobileGamesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the fragment can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_game_tv_clientGames, "field 'mTvClientGames' and method 'onViewClicked'");
        target.mTvClientGames = Utils.castView(view, R.id.select_game_tv_clientGames, "field 'mTvClientGames'", TextView.class);
        clientGamesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMobileGames = null;
        target.mTvClientGames = null;

        // Removing the listeners drops their reference to the fragment.
        mobileGamesView.setOnClickListener(null);
        mobileGamesView = null;
        clientGamesView.setOnClickListener(null);
        clientGamesView = null;
    }
}
