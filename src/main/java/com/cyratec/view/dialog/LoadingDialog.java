/*
 * Keeps one shared loading dialog in a static field, tied to the Activity it was built for.
 * getInstance reuses it until that Activity is finishing or destroyed, and dismiss clears the
 * field. Back presses show a please-wait toast with the current text unless canBack(true) was
 * called, and onClickOutside always shows that toast.
 */
package com.cyratec.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyratec.R;
import com.cyratec.util.ToastUtil;

/**
 * 加载提示框
 */
public class LoadingDialog extends BaseDialog {
    private String mLoadingText = "加载中";
    private TextView textView;
    private boolean canBack;
    private static LoadingDialog INSTANCE;
    private Activity mActivity;

    /**
     * Inflates with no parent, and turns off cancel-on-touch-outside so the dialog cannot be
     * closed that way.
     */
    private LoadingDialog(Activity context, int themeResId, String loadingText) {
        super(context, themeResId);
        mActivity = context;
        mLoadingText = loadingText;
        View view = context.getLayoutInflater().inflate(R.layout.dialog_loading, null, false);
        textView = view.findViewById(R.id.tv_loading_text);
        textView.setText(mLoadingText);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    private LoadingDialog(Activity context, String loadingText) {
        this(context, R.style.DialogStyle, loadingText);
    }

    /**
     * A new dialog is built when no instance exists or the Activity of the existing one is
     * finishing or destroyed; otherwise the existing dialog is returned.
     */
    public static LoadingDialog getInstance(Activity context) {
        // A live instance is returned as is, even when context is a different Activity.
        if (INSTANCE == null || INSTANCE.mActivity.isFinishing() || INSTANCE.mActivity.isDestroyed()) {
            INSTANCE = new LoadingDialog(context, "加载中");
        }
        return INSTANCE;
    }

    @Override
    protected void onClickOutside() {
        ToastUtil.showToast(mLoadingText + "请稍后");
    }

    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        } else {
            ToastUtil.showToast(mLoadingText + "请稍后");
        }
    }

    public LoadingDialog updateText(String loadingText) {
        // Null or empty text is ignored and the previous text kept; either way it returns this for
        // chaining.
        if (textView != null && !TextUtils.isEmpty(loadingText)) {
            mLoadingText = loadingText;
            textView.setText(loadingText);
        }
        return this;
    }

    public LoadingDialog canBack(boolean canBack) {
        this.canBack = canBack;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the shared field only if it still points at this dialog, so dismissing an older,
        // replaced dialog leaves the current one in place.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
    }

    @Override
    protected void onTouchOutSide() {
    }
}
