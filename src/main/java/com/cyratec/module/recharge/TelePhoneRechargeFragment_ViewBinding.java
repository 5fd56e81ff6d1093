/*
 * Connects TelePhoneRechargeFragment's fields to views found under a root view that the caller
 * supplies. Clicks on the phone text, the address icon and the recharge row all go to the
 * fragment's single onViewClicked. Every view is required, so a missing id or wrong type fails
 * during construction. unbind nulls the eight fields and the three click listeners, and throws if
 * it is called again.
 */
package com.cyratec.module.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.NoTouchLinearLayout;

public class TelePhoneRechargeFragment_ViewBinding implements Unbinder {
    private TelePhoneRechargeFragment target;

    private View view2131296725;
    private View view2131296722;
    private View view2131296723;

    /**
     * This is the only constructor. There is no variant taking just the fragment, so the caller
     * must pass the root view that contains these ids.
     */
    public TelePhoneRechargeFragment_ViewBinding(final TelePhoneRechargeFragment target, View source) {
        this.target = target;

        View view;
        // Fetched untyped because the same view gets both a field and a listener. The cast on the
        // next line checks the type against TextView.
        view = Utils.findRequiredView(source, R.id.fragment_tele_tv_phone, "field 'mFragmentTeleTvPhone' and method 'onViewClicked'");
        target.mFragmentTeleTvPhone = Utils.castView(view, R.id.fragment_tele_tv_phone, "field 'mFragmentTeleTvPhone'", TextView.class);
        // Stored only so that unbind can clear this view's listener.
        view2131296725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_tele_iv_address, "field 'mFragmentTeleIvAddress' and method 'onViewClicked'");
        target.mFragmentTeleIvAddress = Utils.castView(view, R.id.fragment_tele_iv_address, "field 'mFragmentTeleIvAddress'", ImageView.class);
        view2131296722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The RecyclerView gets a field only, with no click handling bound here.
        target.mFragmentTeleRv = Utils.findRequiredViewAsType(source, R.id.fragment_tele_rv, "field 'mFragmentTeleRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_tele_ll_recharge, "field 'mFragmentTeleLlRecharge' and method 'onViewClicked'");
        target.mFragmentTeleLlRecharge = Utils.castView(view, R.id.fragment_tele_ll_recharge, "field 'mFragmentTeleLlRecharge'", LinearLayout.class);
        view2131296723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFragmentTeleTvRegion = Utils.findRequiredViewAsType(source, R.id.fragment_tele_tv_region, "field 'mFragmentTeleTvRegion'", TextView.class);
        // The three dialog views (EditText, ListView and the custom NoTouchLinearLayout) are bound
        // as fields only and get no listener from this binding.
        target.mEtDialog = Utils.findRequiredViewAsType(source, R.id.fragment_tele_et_dialog, "field 'mEtDialog'", EditText.class);
        target.mDialogList = Utils.findRequiredViewAsType(source, R.id.fragment_tele_dialog_list, "field 'mDialogList'", ListView.class);
        target.mDialogLl = Utils.findRequiredViewAsType(source, R.id.fragment_tele_dialog_ll, "field 'mDialogLl'", NoTouchLinearLayout.class);
    }

    @Override
    public void unbind() {
        TelePhoneRechargeFragment target = this.target;
        // this.target is null after the first unbind, so a repeated call fails loudly here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFragmentTeleTvPhone = null;
        target.mFragmentTeleIvAddress = null;
        target.mFragmentTeleRv = null;
        target.mFragmentTeleLlRecharge = null;
        target.mFragmentTeleTvRegion = null;
        target.mEtDialog = null;
        target.mDialogList = null;
        target.mDialogLl = null;

        // Each of the three clickable views has its listener cleared before its reference is
        // dropped, which releases the handlers that capture the fragment.
        view2131296725.setOnClickListener(null);
        view2131296725 = null;
        view2131296722.setOnClickListener(null);
        view2131296722 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
    }
}
