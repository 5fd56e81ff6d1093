/*
 * Reserves gaps around the items of a RecyclerView laid out by a StaggeredGridLayoutManager, in
 * the same pattern as the grid version. In a vertical layout each item gets leftRight on the left
 * and topBottom below, items in the first spanCount positions also get a top gap and items in the
 * last span also get a right gap, with a horizontal layout mirroring this. The parent must use a
 * StaggeredGridLayoutManager, since the layout manager is cast.
 */
package com.cyratec.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredGridEntrust extends SpacesItemDecorationEntrust {
    public StaggeredGridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        //孩子的列总数
        final int spanCount = manager.getSpanCount();

        // There is no span lookup here, so an item counts as one span unless it is full-span, in
        // which case it counts as all spanCount spans.
        int spanSize = 1;
        boolean fullSpan = params.isFullSpan();
        if (fullSpan){
            spanSize = manager.getSpanCount();
        }

        if (manager.getOrientation() == StaggeredGridLayoutManager.VERTICAL){
            // Example with spanCount 2: position 1 gives 1 + 1 - 1 = 1 < 2 and gets the top gap,
            // and a full-span item at position 0 gives 0 + 2 - 1 = 1 < 2 as well.
            if (childAdapterPosition + spanSize - 1 < spanCount){
                outRect.top = topBottom;
            }
            if (params.getSpanIndex() + spanSize == spanCount) {
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            if (childAdapterPosition + spanSize - 1 < spanCount){
                outRect.left = leftRight;
            }
            if (params.getSpanIndex() + spanSize == spanCount){
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
