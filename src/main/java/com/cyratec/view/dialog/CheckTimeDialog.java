/*
 * Centered notice that tells the user when the order payment will be transferred and to which
 * account. It closes through its confirm row or a click outside.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.cyratec.R;

public class CheckTimeDialog  extends BaseDialog {
    /**
     * Sets only the theme; the content and the window size come from the three-argument
     * constructor.
     */
    public CheckTimeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }
    public CheckTimeDialog(Context context, String date, String account) {
        super(context);
        setContentView(R.layout.dialog_check_time);
        initWindow();

        findViewById(R.id.ll_confirm).setOnClickListener(v -> dismiss());

        TextView tvTitle = findViewById(R.id.tv_title);
        // Both arguments go into one sentence: date "D" and account "A" give 订单货款将于D转账至您的A, and a
        // null argument appears as the text null.
        tvTitle.setText(String.format("订单货款将于%s", date)
                + "转账至您的" + account);
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;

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
}
