/*
 * Bottom-anchored dialog, half the screen tall, that offers three order types and reports the
 * tapped one to a listener as a string code. The constructor inflates the layout, sizes the window
 * and then wires the three rows. Each row handler passes its code ("0", "1" or "2") to the
 * listener and closes the dialog. A listener must be set before a tap counts: with none, a tap
 * does nothing and the dialog stays open.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.cyratec.R;

public class OrderTypeChooseDialog extends BaseDialog {

    private Context mContext;
    private OnItemSelectedListener mListener;

    public OrderTypeChooseDialog(Context context) {
        this(context, R.style.DialogStyle);
    }

    public OrderTypeChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.layout_order_type_dialog);
        initWindow();
        initView();
    }

    private void initView() {
        //普通交易
        findViewById(R.id.order_type_dialog_ll_common_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelected("0");
                    dismiss();
                }
            }
        });

        //卡密交易
        findViewById(R.id.order_type_dialog_ll_card_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelected("1");
                    dismiss();
                }
            }
        });

        //电话交易
        findViewById(R.id.order_type_dialog_ll_phone_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelected("2");
                    dismiss();
                }
            }
        });

    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is half the screen height in pixels from ScreenUtils, so a 1920-pixel screen
            // gives a 960-pixel dialog; the width spans the screen.
            lp.height = ScreenUtils.getScreenHeight() / 2;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onTouchOutSide() {
    }

    /**
     * Clicking outside closes the dialog without calling the listener, so the caller gets no
     * selection in that case.
     */
    @Override
    protected void onClickOutside() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Replaces any earlier listener; passing null makes all three rows inert.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    @FunctionalInterface
    public interface OnItemSelectedListener {

        void onItemSelected(String orderType);

    }

}
