/*
 * Reserves gaps and paints dividers between the items of a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets gives every item a topBottom gap before it and leftRight
 * gaps on both sides in a vertical list, or the mirrored set in a horizontal one, and only the
 * last adapter item also gets the trailing gap. onDraw fills the gap after each attached child
 * except the last with mDivider. Both methods cast the layout manager, so the parent must use a
 * LinearLayoutManager.
 */
package com.cyratec.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性布局分割线
 */

public class LinearEntrust extends SpacesItemDecorationEntrust {

    public LinearEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        if (mDivider == null || manager.getChildCount() == 0) {
            return;
        }
        int childCount = parent.getChildCount();
        if (manager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // The loop stops one short of childCount, so no band is drawn after the last attached
            // child.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                //底部分割线位置
                float dividerPadding = (manager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                int left = manager.getLeftDecorationWidth(child);
                // The band spans the width minus the left decoration on each side, matching the
                // equal left and right offsets.
                int right = parent.getWidth() - manager.getLeftDecorationWidth(child);
                int top = (int) (child.getBottom() + dividerPadding);
                int bottom = top + topBottom;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else { // horizontal
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                //左边分割线
                float dividerPadding = (manager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                // The band starts at the child's right edge plus the padding and covers the next
                // item's leftRight gap.
                int left = (int) (child.getRight() + dividerPadding);
                int right = left + leftRight;
                int top = manager.getTopDecorationHeight(child);
                int bottom = parent.getHeight() - manager.getTopDecorationHeight(child);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        if (manager.getOrientation() == LinearLayoutManager.VERTICAL) {
            int position = parent.getChildAdapterPosition(view);
            // Example with 5 items: only position 4 gets the extra bottom gap, so the list has a
            // topBottom margin at both ends.
            if (position == manager.getItemCount() - 1){
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            int position = parent.getChildAdapterPosition(view);
            // Likewise only the last adapter position gets the trailing right gap.
            if (position == manager.getItemCount() - 1){
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }
}
