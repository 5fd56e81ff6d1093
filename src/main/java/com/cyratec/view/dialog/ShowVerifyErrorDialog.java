/*
 * Shows a prompt with a cancel button and a second action button from its own layout. Cancel
 * dismisses. The action button calls the registered OnConfirmClickListener and then dismisses, but
 * only when a listener is set. The window is centred, full width and sized to its content.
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
 * 安全验证取消按钮点击
 */
public class ShowVerifyErrorDialog extends BaseDialog {

    private OnConfirmClickListener mListener;

    /**
     * Only applies the theme; with no content view set, neither button is wired.
     */
    public ShowVerifyErrorDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Sets the content view before initView so that its findViewById calls find both buttons.
     */
    public ShowVerifyErrorDialog(Context context,String content) {
        super(context);
        setContentView(R.layout.go_verify_error_info_dialog);
        initWindow();
        initView();
    }

    private void initView() {
        TextView tvCancel = findViewById(R.id.verify_error_tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvConfirm = findViewById(R.id.verify_error_tv_conact);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the action tap is ignored and the dialog remains shown.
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
     * Stores the callback that is read on each action tap, so it can be set after construction.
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
