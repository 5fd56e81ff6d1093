/*
 * Builds a non-cancelable dialog from full_screen_dialog_layout, holding agreement text, a
 * checkbox and agree and cancel buttons. It is sized to 90% of the display width and uses the
 * shape_corner10_white background. The checkbox listener copies each change into isCheck, which
 * isSelect reports. Callers attach the button click handlers, since the dialog registers none on
 * the buttons itself.
 */
package com.cyratec.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;

public class LoadingFullScreenDialog extends Dialog{
    private TextView tv_agree;
    private CheckBox cbCheck;
    private TextView agree_btn;
    private TextView cancel_btn;
    private boolean isCheck = false;
    /**
     * context must be an Activity: init casts it to read the display width, and any other Context
     * throws ClassCastException.
     */
    public LoadingFullScreenDialog(Context context) {
        super(context, R.style.fullScreenDialog);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.full_screen_dialog_layout,null);
        this.setContentView(view);
        tv_agree = view.findViewById(R.id.tv_agree);
        cbCheck = view.findViewById(R.id.cb_login_check);
        agree_btn = view.findViewById(R.id.loading_dialog_agree_btn);
        cancel_btn = view.findViewById(R.id.loading_dialog_cancel_btn);
        // The back key does not dismiss the dialog, so it closes only from code, such as the
        // button listeners that callers set.
        this.setCancelable(false);
        //获取对话框所在的窗体
        Window dialogWindow = getWindow();
        //获取窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Takes 90% of the default display width, truncated to int; for example, 1080 px gives
        // 972.
        lp.width = (int) (((Activity)context).getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_corner10_white));
        AgrementUtils.setAgrement(context,tv_agree);
        cbCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
    }

    /**
     * A null listener is ignored and leaves any listener set earlier in place.
     */
    public void setOnAgreeBtnClickLinistener(View.OnClickListener listener){
        if (listener==null){
            return;
        }
        agree_btn.setOnClickListener(listener);
    }
    public void setOnCancelBtnClickLinistener(View.OnClickListener listener){
        if (listener==null){
            return;
        }
        cancel_btn.setOnClickListener(listener);
    }

    /**
     * Returns the checkbox state from the last toggle; it is false until the user checks the box.
     */
    public boolean isSelect(){
        return isCheck;
    }
}
