/*
 * Abstract dialog base that turns raw touches outside its window into two hooks for subclasses.
 * onTouchOutSide runs for every outside event, and onClickOutside runs for a press and release
 * that both stay outside. Outside events are consumed while the dialog shows, so Dialog's own
 * outside-touch handling never sees them.
 */
package com.cyratec.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected abstract void onClickOutside();

    protected abstract void onTouchOutSide();

    /**
     * True while the current gesture began outside. Any inside event resets it, so a press outside
     * that drags in and back out yields no click.
     */
    boolean downOutside;
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (isShowing()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downOutside = isOutOfBounds(getContext(), event);
            }
            if (isOutOfBounds(getContext(), event)) {
                onTouchOutSide();

                // 点击外部区域
                if (event.getAction() == MotionEvent.ACTION_UP && downOutside) {
                    onClickOutside();
                }
                return true;
            }

            downOutside = false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the dialog window and the bounds are widened by the window touch
     * slop. With slop 16 and a decor view 1080 wide, x = 1090 counts as inside and x = 1097 as
     * outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
