/*
 * A horizontal scroll view that ignores touch and moves only when code calls smoothScrollBy, which
 * animates through a Scroller over 400 ms. computeScroll advances that animation on each redraw
 * and keeps isScroll true while it runs, so callers can poll it.
 */
package com.jalsalia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private Scroller scroller;
    private boolean isScroll = false;

    public MyHorizontalScrollView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public MyHorizontalScrollView(Context context) {
        super(context);
        scroller = new Scroller(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public boolean isScroll() {
        return isScroll;
    }

    /**
     * Returning false from both touch hooks means this view never consumes or intercepts touches,
     * so they go to its children and its parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * @param offset 每次平滑移动的距离
     */
    public void smoothScrollBy(int offset) {
        // The scroll starts from the current scrollX, so with scrollX 100 and offset 200 the view
        // ends at 300. A negative offset moves left.
        scroller.startScroll(getScrollX(), 0, offset, 0, 400);// 动画在400毫秒内完成移动
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {// 返回true表示动画还未完成
            scrollTo(scroller.getCurrX(), 0);// 滚动到指定坐标
            isScroll = true;
        } else {
            isScroll = false;
        }
        postInvalidate();
    }

    @Override
    public void fling(int velocityX) {
        super.fling(velocityX);
    }
}
