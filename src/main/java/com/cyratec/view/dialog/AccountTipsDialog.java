/*
 * Shows a tips panel pinned to the bottom of the screen at full width and half the screen height.
 * It closes either through its "know" row or through a click outside, which the base class
 * detects. The two-argument constructor builds the whole view, while the theme-only constructor
 * sets no content.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.cyratec.R;

public class AccountTipsDialog extends BaseDialog {
    private String title = "";
    private OnConfirmClickListener mListener;

    /**
     * Applies only the dialog theme, so no layout, window size or click handling is set up here.
     */
    public AccountTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    public AccountTipsDialog(Context context, String title) {
        super(context);
        setContentView(R.layout.layout_go_prefect);
        initWindow();
        this.title = title;
        initView();
    }

    private void initView(){

        LinearLayout account_tips_dialog_ll_know = findViewById(R.id.account_tips_dialog_ll_know);
        account_tips_dialog_ll_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The height is half the screen height in pixels, so a 1920 px screen gives a 960 px panel.
     * The width spans the whole screen.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtils.getScreenHeight()/2;

            window.setAttributes(params);
        }
    }

    @Override
    protected void onClickOutside() {
        // 点击在窗口外，关闭
        dismiss();
    }

    @Override
    protected void onTouchOutSide() {

    }

    public void setOnItemSelectedListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    @FunctionalInterface
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

}
