/*
 * Keeps the left, top and right system window insets in an array that callers read through
 * getInsets. The values are recorded only on API 20 and up; both branches pass the insets on to
 * the base class unchanged.
 */
package com.cyratec.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 全屏显示, 让开状态栏
 */
public class FullScreenLinearLayout extends LinearLayout {

    /**
     * Slots 0, 1 and 2 hold left, top and right.
     */
    private int[] mInsets = new int[4];

    public FullScreenLinearLayout(Context context) {
        super(context);
    }

    public FullScreenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the live array, not a copy, so later fitSystemWindows calls change what holders see.
     */
    public final int[] getInsets() {
        return this.mInsets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= 20) {
            this.mInsets[0] = insets.left;
            this.mInsets[1] = insets.top;
            this.mInsets[2] = insets.right;
            return super.fitSystemWindows(insets);
        }
        return super.fitSystemWindows(insets);
    }
}
