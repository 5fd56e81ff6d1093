/*
 * Countdown for a verification-code button: each tick disables it, greys its background and shows
 * the seconds left, while the finish only notifies an optional listener.
 */
package com.cyratec.util;

import android.graphics.Color;
import android.widget.TextView;

import java.text.MessageFormat;

public class CountDownTimerVerify extends android.os.CountDownTimer {
    private TextView countdownButton;
    private OnFinishTimeListener oNfinishTimeListener;

    public CountDownTimerVerify(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public CountDownTimerVerify(long millisInFuture, long countDownInterval, TextView endCountDownButton) {
        this(millisInFuture, countDownInterval);
        this.countdownButton = endCountDownButton;
    }

    @Override
    public void onFinish() {
        // The button is neither re-enabled nor recolored here, so the listener must restore it if
        // needed. With no listener set, finish does nothing.
        if (oNfinishTimeListener != null) {
            oNfinishTimeListener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        countdownButton.setEnabled(false);

        countdownButton.setBackgroundColor(Color.parseColor("#d0d0d0"));
        countdownButton.setText(MessageFormat.format("重发{0}", millisUntilFinished / 1000));
    }

    public interface OnFinishTimeListener {
        void onFinish();
    }

    /**
     * Can be set after the timer starts, since the listener is read only at finish.
     */
    public void setOnFinishTimeListener(OnFinishTimeListener oNfinishTimeListener) {
        this.oNfinishTimeListener = oNfinishTimeListener;
    }
}
