/*
 * Shows a confirm-or-cancel dialog whose title and confirm-button text come from the
 * three-argument constructor. Cancel dismisses. Confirm calls the registered
 * OnConfirmClickListener and then dismisses, but only when a listener is set.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyratec.R;

public class ShowInfoDialog extends BaseDialog {
    private String title="";
    private String sureTxt="";

    private OnConfirmClickListener mListener;

    /**
     * Only calls the base constructor with the theme. It sets no content view and never runs
     * initView, so no buttons are wired for dialogs made this way.
     */
    public ShowInfoDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * The content view must be set before initView, because its findViewById calls read from it.
     * Title and button text are stored first so that initView can apply them.
     */
    public ShowInfoDialog(Context context,String title,String sureTxt) {
        super(context);
        setContentView(R.layout.layout_go_prefect);
        initWindow();
        this.title=title;
        this.sureTxt=sureTxt;
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.layout_go_prefect_tv_title);
        tvTitle.setText(title);
        TextView tvCancel = findViewById(R.id.layout_go_prefect_tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvConfirm = findViewById(R.id.layout_go_prefect_tv_confirm);
        tvConfirm.setText(sureTxt);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm tap neither calls back nor dismisses, so the
                // dialog stays open.
                if (mListener != null) {
                    mListener.onConfirmClick();
                    dismiss();
                }
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onClickOutside() {
        dismiss();
    }

    @Override
    protected void onTouchOutSide() {

    }

    /**
     * Registers the callback used by the confirm button and replaces any earlier one.
     */
    public void setOnItemSelectedListener(OnConfirmClickListener listener) {
        mListener = listener;
    }


    /**
     * 只确定回调
     */
    @FunctionalInterface
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

}
