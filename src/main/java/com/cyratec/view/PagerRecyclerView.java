/*
 * RecyclerView that reads the screen size when it is built and, on a downward drag, scrolls by
 * whatever is left of one screen height. The base class's touch handling is never called, and
 * every event returns false.
 */
package com.cyratec.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

public class PagerRecyclerView extends RecyclerView {
    /**
     * Full display size in pixels, read once in init; the height sets the scroll target.
     */
    private int mScreenHeight;// 屏幕高
    private int mScreenWidth;// 屏幕宽
    private WindowManager mWindowManager;
    private float mTouchStartX;
    private float mTouchStartY;

    public PagerRecyclerView(Context context) {
        super(context);
        init();
    }

    /**
     * Both constructors call this; the screen size is not read again after that.
     */
    private void init() {
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    public PagerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float touchX = e.getRawX();
        float touchY = e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press point is stored in view coordinates so that later moves can be
                // measured from it.
                mTouchStartX = e.getX();
                mTouchStartY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentMoveX = e.getX();
                float currentMoveY = e.getY();
                float moveY = currentMoveY - mTouchStartY;
                // Any downward move from the press point, in view coordinates, scrolls to the
                // screen height. RecyclerView ignores scrollTo, so the distance goes to scrollBy.
                if (moveY > 0) {
                    // For example, with a screen height of 1920 and an offset of 500 this scrolls
                    // by 1420. Once the offset equals the screen height, later moves scroll by 0.
                    scrollBy(0, mScreenHeight - computeVerticalScrollOffset());
                    return false;
                }
                break;

        }
        // Every path returns false, including ACTION_DOWN.
        return false;
    }
}
