/*
 * Small popup, 165 dp wide, with five entries. Each tap dismisses the popup first and then hands
 * the tapped view to the single registered listener, which can tell the entries apart by that
 * view. When no listener is set, a tap only closes the popup.
 */
package com.cyratec.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.cyratec.R;

/**
 * 点击列表右上角 更多选择弹窗
 */
public class CommodityListMorePop extends PopupWindow {

    private OnTabClickListener mListener;

    public CommodityListMorePop(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_commodity_list_more, null);
        setContentView(view);
        setWidth(SizeUtils.dp2px(165));
        // -2 is WRAP_CONTENT, so the height follows the entries.
        setHeight(-2);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(android.R.style.Animation_Dialog);
        setFocusable(true);
        setOutsideTouchable(true);

        view.findViewById(R.id.c_buy).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onTabClick(v);
            }
        });

        view.findViewById(R.id.c_sell).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onTabClick(v);
            }
        });

        view.findViewById(R.id.c_center).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onTabClick(v);
            }
        });

        view.findViewById(R.id.c_contact).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onTabClick(v);
            }
        });

        view.findViewById(R.id.c_shopping).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onTabClick(v);
            }
        });
    }

    /**
     * Receives the tapped entry's view, after the popup has already been dismissed.
     */
    @FunctionalInterface
    public interface OnTabClickListener {
        void onTabClick(View view);
    }

    /**
     * Replaces any earlier listener; passing null leaves taps only dismissing the popup.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        mListener = listener;
    }
}
