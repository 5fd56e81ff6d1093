/*
 * Pops up a full-width text panel below a given view, showing the text passed to the constructor.
 * The constructor inflates the layout, sets the text, and makes the popup focusable and closable
 * by an outside touch. showPopupWindow then toggles it: it hides the popup if it is open, and
 * otherwise drops it down under the attach view.
 */
package com.cyratec.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyratec.R;

public class CommodityNoPopWindow extends PopupWindow {
    private View contentView; // 弹窗布局

    private TextView tv_txt;

    /**
     * The anchor view; showAsDropDown places the popup just beneath it.
     */
    private View mAttachView; // 附着的父布局

    public CommodityNoPopWindow(Activity mContext, View view, String text) {
        mAttachView = view;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_commodity_number, null);

        tv_txt = contentView.findViewById(R.id.dialog_tv_txt);
        tv_txt.setText(text);

        // 设置弹窗的View
        setContentView(contentView);
        // 设置弹窗的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹窗可点击
        setTouchable(true);
        setFocusable(true);
        // Closing on an outside touch depends on a background drawable being set, which the lines
        // below do.
        setOutsideTouchable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x4F000000);
        // 设置弹窗的背景
        setBackgroundDrawable(dw);

        setBackgroundDrawable(new BitmapDrawable());


    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow() {
        // Repeated calls alternate between hiding and showing, so the same button can open and
        // close the panel.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(mAttachView);

        }
    }


}
