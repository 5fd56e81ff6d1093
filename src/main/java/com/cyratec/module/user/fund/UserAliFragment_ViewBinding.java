/*
 * Connects UserAliFragment's three text fields and save button to views under the given root, and
 * routes save clicks to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener and may run only once.
 */
package com.cyratec.module.user.fund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class UserAliFragment_ViewBinding implements Unbinder {
    private UserAliFragment target;

    private View view2131296435;

    /**
     * source is the root view passed to ButterKnife.bind in onCreateView, and each lookup throws
     * if its id is absent under it.
     */
    public UserAliFragment_ViewBinding(final UserAliFragment target, View source) {
        this.target = target;

        View view;
        target.mEtTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'mEtTrueName'", EditText.class);
        target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
        target.mEtAlipayCard = Utils.findRequiredViewAsType(source, R.id.et_alipay_card, "field 'mEtAlipayCard'", EditText.class);
        // Found once as a View, so the same instance serves as the mBtnSave field and as the click
        // source kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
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
        UserAliFragment target = this.target;
        // A second call throws here, since the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtTrueName = null;
        target.mEtIdCard = null;
        target.mEtAlipayCard = null;
        target.mBtnSave = null;

        // Dropping the listener means the button no longer refers to the fragment.
        view2131296435.setOnClickListener(null);
        view2131296435 = null;
    }
}
