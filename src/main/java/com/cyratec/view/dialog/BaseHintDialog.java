/*
 * Centered confirm dialog with up to three title lines, a cancel button and a confirm button. Both
 * constructors are private, so it is built only through its nested Builder. The Builder collects
 * texts, visibility flags and listeners, and build() creates the dialog and pushes each value in
 * through the private setters. Those setters fall back to string resources when a text is null or
 * empty. The buttons only forward the dialog and the tapped view to the listeners, so closing is
 * left to those listeners, and clicks outside are ignored.
 */
package com.cyratec.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.cyratec.R;

public class BaseHintDialog extends BaseDialog {

    /**
     * Looked up once in the constructor; the setters below rely on the layout having been set
     * before they run.
     */
    private TextView mTvTitle,mTvTitle2,mTvTitle3;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;


    private BaseHintDialog(@NonNull Context context) {
        this(context, R.style.DialogStyle);
    }

    private BaseHintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base_hint);
        initWindow();
        mTvTitle = findViewById(R.id.tv_dialog_title);
        mTvTitle2 = findViewById(R.id.tv_dialog_title2);
        mTvTitle3 = findViewById(R.id.tv_dialog_title3);

        // Placeholder only: build() always calls setTitle, which replaces this with the builder's
        // title or the hint string.
        mTvTitle.setText("是否要退出游戏？");

        mTvCancel = findViewById(R.id.btn_dialog_cancel);
        // The listener field is read at click time, so a listener assigned after construction, as
        // build() does, still takes effect. With no listener the tap does nothing, and the dialog
        // does not close.
        mTvCancel.setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel(this,mTvCancel);
            }
        });
        mTvConfirm = findViewById(R.id.btn_dialog_confirm);
        mTvConfirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(this, mTvConfirm);
            }
        });
    }

    private void setTitle(String title) {
        if (mTvTitle != null) {
            // Null and empty both select the fallback, so setTitle("") shows the uu_hint string
            // instead of a blank line.
            mTvTitle.setText(TextUtils.isEmpty(title) ? getContext().getResources().getString(R.string.uu_hint) : title);
        }
    }
    private void setTitleTwo(String title) {
        if (mTvTitle != null) {
            mTvTitle2.setText(TextUtils.isEmpty(title) ? getContext().getResources().getString(R.string.uu_hint) : title);
        }
    }

    private void setTitleThree(String title) {
        if (mTvTitle != null) {
            mTvTitle3.setText(TextUtils.isEmpty(title) ? getContext().getResources().getString(R.string.uu_hint) : title);
        }
    }
    /**
     * Hiding uses GONE, so a hidden line takes no space and the dialog shrinks around the
     * remaining text.
     */
    private void setTitleTwoShow(boolean show){
        if (mTvTitle != null) {
            if (show){
                mTvTitle2.setVisibility(View.VISIBLE);
            }else {
                mTvTitle2.setVisibility(View.GONE);
            }
        }
    }

    private void setTitleThreeShow(boolean show){
        if (mTvTitle != null) {
            if (show){
                mTvTitle3.setVisibility(View.VISIBLE);
            }else {
                mTvTitle3.setVisibility(View.GONE);
            }
        }
    }

    private void setPositiveText(String text) {
        if (mTvConfirm != null) {
            mTvConfirm.setText(TextUtils.isEmpty(text) ? getContext().getResources().getString(R.string.uu_confirm) : text);
        }
    }

    private void setNegativeText(String text) {
        if (mTvCancel != null) {
            mTvCancel.setText(TextUtils.isEmpty(text) ? getContext().getResources().getString(R.string.uu_cancel) : text);
        }
    }

    private void setNegative(OnCancelListener listener) {
        onCancelListener = listener;
    }

    private void setPositive(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    /**
     * The 15 dp side padding on the decor view keeps the full-width window from touching the
     * screen edges, and the height wraps the content.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(SizeUtils.dp2px(15),0,SizeUtils.dp2px(15),0);
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onClickOutside() {
        // 点击在对话框外部，不作处理
    }

    @Override
    protected void onTouchOutSide() {

    }

    /**
     * Every field starts null or false. An untouched Builder therefore yields a dialog with the
     * hint title, the uu_confirm and uu_cancel labels, the second and third lines hidden, and
     * buttons that do nothing.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String title2;
        private String title3;

        private boolean titleTwoShow = false;
        private boolean titleThreeShow = false;

        private String positiveText;
        private String negativeText;
        private OnCancelListener onCancelListener;
        private OnConfirmListener onConfirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTwo(String title) {
            this.title2 = title;
            return this;
        }

        public Builder setTitleTwoShow(boolean show){
            this.titleTwoShow = show;
            return this;
        }

        public Builder setTitleThree(String title) {
            this.title3 = title;
            return this;
        }

        public Builder setTitleThreeShow(boolean show){
            this.titleThreeShow = show;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegative(OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public Builder setPositive(OnConfirmListener listener) {
            this.onConfirmListener = listener;
            return this;
        }

        /**
         * Creates a fresh dialog on each call, so one Builder can produce several separate dialogs
         * that share the same texts and listeners.
         */
        public BaseHintDialog build() {
            BaseHintDialog dialog = new BaseHintDialog(context);
            dialog.setTitle(this.title);
            dialog.setTitleTwo(this.title2);
            dialog.setTitleThree(this.title3);

            dialog.setTitleTwoShow(this.titleTwoShow);
            dialog.setTitleThreeShow(this.titleThreeShow);

            dialog.setPositiveText(this.positiveText);
            dialog.setNegativeText(this.negativeText);
            dialog.setPositive(this.onConfirmListener);
            dialog.setNegative(this.onCancelListener);
            return dialog;
        }
    }

    @FunctionalInterface
    public interface OnCancelListener {
        /**
         * Receives the dialog so the handler can dismiss it, along with the button view that was
         * tapped.
         */
        void onCancel(Dialog dialog, View view);
    }

    @FunctionalInterface
    public interface OnConfirmListener {
        void onConfirm(Dialog dialog, View view);
    }
}
