/*
 * Countdown that drives a resend button: each tick disables it and shows the whole seconds
 * remaining, and the finish restores the original text and enables it again.
 */
package com.cyratec.util;

import android.widget.TextView;

import java.text.MessageFormat;

public class CountDownTimer extends android.os.CountDownTimer {
    private String buttonText;
    private TextView countdownButton;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Only this constructor sets the button; the two-argument form leaves it null, and both
     * callbacks dereference it.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval, TextView endCountDownButton, String buttonText) {
        this(millisInFuture, countDownInterval);
        this.countdownButton = endCountDownButton;
        this.buttonText = buttonText;
    }

    @Override
    public void onFinish() {
        countdownButton.setEnabled(true);
        countdownButton.setText(buttonText);
        countdownButton = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        countdownButton.setEnabled(false);
        // Integer division truncates, so 4,999 ms left shows 4.
        countdownButton.setText(MessageFormat.format("({0}s后)重新获取", millisUntilFinished / 1000));
    }
}
