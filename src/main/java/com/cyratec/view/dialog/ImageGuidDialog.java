/*
 * Shows a centered, full-width guide layout that closes when its ll_know view is tapped or when
 * onClickOutside runs. The window is sized right after the content view is set, and initView then
 * wires the dismiss click.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cyratec.R;

public class ImageGuidDialog extends BaseDialog {

    private OnConfirmClickListener mListener;
    private String title = "";

    public ImageGuidDialog(@NonNull Context context) {
        this(context, R.style.DialogStyle);
    }

    public ImageGuidDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.layout_img_guid_dialog);
        initWindow();
        initView();
    }

    private void initView(){
        LinearLayout mRecyclerView = findViewById(R.id.ll_know);
        mRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width fills the parent and height wraps the guide layout, so the guide sits in the
            // middle of the screen.
            attributes.gravity = Gravity.CENTER;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    /**
     * Outside clicks close this dialog, while the outside-touch hook below does nothing.
     */
    @Override
    protected void onClickOutside() {
        dismiss();
    }


    @Override
    protected void onTouchOutSide() {

    }

    public void setOnItemSelectedListener(OnConfirmClickListener listener) {
        this.mListener = listener;
    }

    @FunctionalInterface
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

}
