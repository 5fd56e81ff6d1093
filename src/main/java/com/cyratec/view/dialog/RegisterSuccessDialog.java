/*
 * Shows a centred registration-success dialog that, one second after show, counts down three
 * seconds in its timer text, then dismisses itself and finishes the owner activity. Back press
 * removes the pending start and cancels the countdown, and outside clicks or touches are ignored.
 */
package com.cyratec.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.cyratec.R;

import java.text.MessageFormat;

public class RegisterSuccessDialog extends BaseDialog {

    TextView mTvTimer;
    private CountDownTimer mTimer;
    /**
     * The delayed runnable that creates the countdown, kept so onBackPressed can remove it before
     * it runs.
     */
    private Runnable mStartTimer;

    public RegisterSuccessDialog(Context context) {
        this(context, R.style.DialogStyle);
    }

    private RegisterSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_register_success);
        initWindow();
        mTvTimer = (TextView) findViewById(R.id.tv_timer);
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            View decorView = window.getDecorView();
            // 60dp side padding on the decor view narrows the full-width window, leaving a margin
            // on each side.
            decorView.setPadding(SizeUtils.dp2px(60), 0, SizeUtils.dp2px(60), 0);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Empty overrides keep the dialog open on outside clicks and touches, so only back or the
     * countdown closes it.
     */
    @Override
    protected void onClickOutside() {

    }

    @Override
    protected void onTouchOutSide() {

    }

    @Override
    public void onBackPressed() {
        // Cancels the pending start and the countdown so the owner activity is not finished after back was used.
        if (mTvTimer != null && mStartTimer != null) {
            mTvTimer.removeCallbacks(mStartTimer);
        }
        super.onBackPressed();
        // Cancelling and clearing the timer stops a countdown that has already started from
        // finishing the activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void show() {
        super.show();
        if (mTvTimer != null) {
            // The runnable is stored in mStartTimer as it is posted, so the start can be removed
            // during the one-second delay.
            mTvTimer.postDelayed(mStartTimer = () -> {
                // Ticks about once a second over three seconds; integer division truncates, so
                // 1999 ms remaining shows as "1s后返回".
                mTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mTvTimer != null) {
                            mTvTimer.setText(MessageFormat.format("{0}s后返回", millisUntilFinished / 1000));
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismiss();
                        // The activity is finished only when an owner activity is set; otherwise
                        // the countdown just dismisses the dialog.
                        Activity ownerActivity = getOwnerActivity();
                        if (ownerActivity != null) {
                            ownerActivity.finish();
                        }
                    }
                };
                mTimer.start();
            }, 1000);

        }
    }
}
