/*
 * Connects ModifyBankActivity's view fields and click handler to its layout. The constructor finds
 * each required view by id and assigns the fields. It hooks the bank name, back and save views to
 * onViewClicked through debouncing listeners and keeps those three views so unbind can detach
 * them. unbind clears the fields and listeners and may run only once.
 */
package com.cyratec.module.user.fund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class ModifyBankActivity_ViewBinding implements Unbinder {
    private ModifyBankActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View view2131297445;
    private View view2131297399;
    private View view2131296435;

    /**
     * Binds against the window's decor view, so the activity's content must already be set;
     * onCreate calls setContentView before bind.
     */
    public ModifyBankActivity_ViewBinding(ModifyBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyBankActivity_ViewBinding(final ModifyBankActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        target.mTvTrueName = Utils.findRequiredViewAsType(source, R.id.tv_true_name, "field 'mTvTrueName'", TextView.class);
        // This view is both a field and a click source, so it is found once as a View and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName' and method 'onViewClicked'");
        target.mTvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        view2131297445 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each findRequired lookup throws if the id is missing from the layout, and the quoted
        // text names the field in that error.
        target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'mEtBankCard'", EditText.class);
        target.mCBankName = Utils.findRequiredView(source, R.id.c_bank_name, "field 'mCBankName'");
        target.mTvBankCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_title, "field 'mTvBankCardTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        view2131297399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view2131296435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyBankActivity target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the check above catches any later call.
        this.target = null;

        target.mTitleBarTitle = null;
        target.mTvTrueName = null;
        target.mTvBankName = null;
        target.mEtBankCard = null;
        target.mCBankName = null;
        target.mTvBankCardTitle = null;

        // Removing the listeners from the saved views means they no longer hold the activity.
        view2131297445.setOnClickListener(null);
        view2131297445 = null;
        view2131297399.setOnClickListener(null);
        view2131297399 = null;
        view2131296435.setOnClickListener(null);
        view2131296435 = null;
    }
}
