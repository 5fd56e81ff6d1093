/*
 * Lays out children in two passes. onMeasure splits the visible children into lines and fills
 * mLines and mLineHeights. onLayout then places only the children in those lists, so layout always
 * follows the last measure. setLimit calls requestLayout, so changing the line limit runs both
 * passes again.
 */
package com.cyratec.module.home.historysearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, starting a new line when the next child would not fit,
 * with each child's margins kept. While the line limit is on (the default), only the first
 * {@link #LIMIT_LINES} lines are shown and {@link #isOverFlow()} tells whether children were left
 * out at the last measure.
 */
public class FlowLayout extends ViewGroup {

    private static final int LIMIT_LINES = 2;

    /**
     * mLines and mLineHeights are filled together, so line i's tallest height, including margins,
     * is at index i.
     */
    private final List<List<View>> mLines = new ArrayList<>();
    private final List<Integer> mLineHeights = new ArrayList<>();
    private boolean mLimit = true;
    private boolean mOverFlow = false;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLimit() {
        return mLimit;
    }

    public void setLimit(boolean limit) {
        mLimit = limit;
        requestLayout();
    }

    public boolean isOverFlow() {
        return mOverFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With no width limit, every child fits on the first line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        // Everything is rebuilt on each measure. Results from an earlier pass never carry over,
        // and mOverFlow is false again until a third line is needed.
        mLines.clear();
        mLineHeights.clear();
        mOverFlow = false;
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are left out of every line, so they take no room.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width with no space marked as used. A child
            // wider than a line still gets a line of its own, because the check below never breaks
            // an empty line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This starts a new line. For example, with maxLineWidth 300 and children 120, 120 and
            // 100 wide including margins, the third child makes 240 + 100 = 340, which is more
            // than 300, so it starts line two.
            if (!line.isEmpty() && lineWidth + childWidth > maxLineWidth) {
                mLines.add(line);
                mLineHeights.add(lineHeight);
                widest = Math.max(widest, lineWidth);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            // This check runs right after a line is closed, so the child that would start line
            // three sets the overflow flag. That child and all later children are not measured,
            // and no line is added for them.
            if (mLimit && mLines.size() >= LIMIT_LINES) {
                mOverFlow = true;
                break;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The unfinished last line is kept when it has children.
        if (!line.isEmpty() && !(mLimit && mLines.size() >= LIMIT_LINES)) {
            mLines.add(line);
            mLineHeights.add(lineHeight);
            widest = Math.max(widest, lineWidth);
        }

        // Height is the sum of the line heights plus padding. It is used unless the parent gives
        // an exact height, and in AT_MOST mode it is not clipped to heightSize.
        int height = getPaddingTop() + getPaddingBottom();
        for (int lh : mLineHeights) {
            height += lh;
        }
        // Width is the widest line plus padding; with EXACTLY the width the parent gave is used
        // instead.
        int width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children left out by the line limit get no room.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
        int top = getPaddingTop();
        // Children sit at the top of their line, and each line starts below the tallest child of
        // the line before it.
        for (int i = 0; i < mLines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                // The next child's left edge moves by this child's full width, margins included,
                // which matches how onMeasure added up the line's width.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += mLineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so every way of
        // creating params here returns that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When this returns false, addView converts the params through
        // generateLayoutParams(LayoutParams), so views added without margin params still work.
        return p instanceof MarginLayoutParams;
    }
}
