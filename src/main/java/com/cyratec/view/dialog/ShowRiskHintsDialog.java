/*
 * Shows a risk-hint dialog with cancel and confirm buttons and text taken from its layout. Cancel
 * dismisses. Confirm calls the registered OnConfirmClickListener and then dismisses, but only when
 * a listener is set. The window is centred, full width and as tall as its content.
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

/**
 * 风险提示
 */
public class ShowRiskHintsDialog extends BaseDialog {

    private OnConfirmClickListener mListener;

    /**
     * Only applies the theme; with no content view set, no buttons are wired.
     */
    public ShowRiskHintsDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Sets the content view before initView so that its findViewById calls find the buttons.
     */
    public ShowRiskHintsDialog(Context context,String content) {
        super(context);
        setContentView(R.layout.layout_risk_hints_dialog);
        initWindow();
        initView();
    }

    private void initView() {
        TextView tvCancel = findViewById(R.id.layout_go_prefect_tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvConfirm = findViewById(R.id.layout_go_prefect_tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the confirm tap is ignored and the dialog remains shown.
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
     * Stores the callback that is read on each confirm tap, so it can be set after construction.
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
