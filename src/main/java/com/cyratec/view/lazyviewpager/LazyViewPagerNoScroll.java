package com.cyratec.view.lazyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A LazyViewPager whose swiping can be switched off with {@link #setScanScroll(boolean)}, so the
 * page changes only through setCurrentItem. Touches then go to the pages' own views.
 */
public class LazyViewPagerNoScroll extends LazyViewPager {

    private boolean mScanScroll = true;

    public LazyViewPagerNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onTouchEvent(ev);
    }
}
