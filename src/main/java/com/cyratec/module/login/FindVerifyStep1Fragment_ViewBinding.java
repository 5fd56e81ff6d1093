/*
 * Connects FindVerifyStep1Fragment to its inflated layout. The constructor finds each required
 * view by id, casts it into the fragment's fields, and sends clicks on the image, back button and
 * next button to onViewClicked. The clickable views are kept so unbind can remove their listeners
 * and null every field. A binding can be cleared only once; a second unbind throws
 * IllegalStateException.
 */
package com.cyratec.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class FindVerifyStep1Fragment_ViewBinding implements Unbinder {
    private FindVerifyStep1Fragment target;

    /**
     * These hold the three clickable views only so that unbind can detach their listeners.
     */
    private View view2131296861;
    private View view2131297399;
    private View view2131296431;

    public FindVerifyStep1Fragment_ViewBinding(FindVerifyStep1Fragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted description if the id is missing from the
        // layout, so an id renamed in XML must also be renamed here.
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_image_check_code, "field 'mIvCode' and method 'onViewClicked'");
        target.mIvCode = Utils.castView(view, R.id.iv_image_check_code, "field 'mIvCode'", ImageView.class);
        view2131296861 = view;
        // DebouncingOnClickListener ignores further clicks until the previous one has been
        // handled, so a quick double tap on next does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtImageCode = Utils.findRequiredViewAsType(source, R.id.et_image_check, "field 'mEtImageCode'", EditText.class);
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
        FindVerifyStep1Fragment target = this.target;
        // target also serves as the bound marker: it is cleared before anything else, so a
        // repeated call fails at once instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarTitle = null;
        target.mIvCode = null;
        target.mEtAccount = null;
        target.mEtImageCode = null;

        view2131296861.setOnClickListener(null);
        view2131296861 = null;
        view2131297399.setOnClickListener(null);
        view2131297399 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
    }
}
