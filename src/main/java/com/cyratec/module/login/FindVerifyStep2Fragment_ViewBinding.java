/*
 * Connects FindVerifyStep2Fragment to its inflated layout. The constructor finds each required
 * view by id and assigns the title, tabs, account row, code input and get-code text to the
 * fragment's fields. Clicks on get-code, back and next are all sent to onViewClicked, which
 * switches on the view id. unbind removes those three listeners and nulls every field, and it
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.cyratec.module.login;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class FindVerifyStep2Fragment_ViewBinding implements Unbinder {
    private FindVerifyStep2Fragment target;

    /**
     * These hold the three clickable views only so that unbind can detach their listeners.
     */
    private View view2131297399;
    private View view2131296431;
    private View view2131297492;

    public FindVerifyStep2Fragment_ViewBinding(FindVerifyStep2Fragment target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, so a layout that lacks any of these ids makes binding fail
        // with the quoted field name.
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mIvAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'mIvAccount'", ImageView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // tv_get_code is both a field and a click target, so it is found once, cast into
        // mTvGetCode, and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        view2131297492 = view;
        // The debounced listener ignores further taps until the previous one has been handled, so
        // one tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        view2131297399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FindVerifyStep2Fragment target = this.target;
        // Clearing target first marks the binding as released, so a second call throws instead of
        // running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarTitle = null;
        target.mTabLayout = null;
        target.mIvAccount = null;
        target.mTvAccount = null;
        target.mIvCode = null;
        target.mEtCode = null;
        target.mTvGetCode = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the fragment.
        view2131297492.setOnClickListener(null);
        view2131297492 = null;
        view2131297399.setOnClickListener(null);
        view2131297399 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
    }
}
