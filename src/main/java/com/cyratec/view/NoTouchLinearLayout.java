/*
 * LinearLayout that claims every touch reaching its own onTouchEvent and catches the Back key
 * before the input method sees it. When Back is released, it calls the registered OnResize
 * listener.
 */
package com.cyratec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NoTouchLinearLayout extends LinearLayout {


    private OnResizeListener mListener;

    /**
     * Called once per Back press, on key release.
     */
    public interface OnResizeListener {
        void OnResize();
    }

    public NoTouchLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public NoTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoTouchLinearLayout(Context context) {
        super(context);
    }

    public void setOnResizeListener(OnResizeListener l) {
        mListener = l;
    }



    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Back is consumed on both press and release, so neither reaches the input method; only
        // ACTION_UP calls the listener, which gives one call per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                mListener.OnResize();
            }
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch that no child handled, so those touches do not pass to
        // views behind this layout.
        return true;
    }
}
