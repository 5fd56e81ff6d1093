/*
 * Reserves gaps and paints dividers between the cells of a RecyclerView laid out by a
 * GridLayoutManager, in either orientation. getItemOffsets reserves the gaps: in a vertical grid
 * every cell gets leftRight on the left and topBottom below, first-row cells also get topBottom
 * above and cells ending a row also get leftRight on the right, and a horizontal grid mirrors
 * this. onDraw then paints mDivider into the gaps between cells, reading span index and size from
 * the span lookup. Both methods cast the layout manager, so the parent must use a
 * GridLayoutManager, and drawing is skipped while mDivider is null.
 */
package com.cyratec.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格布局分割线
 */
public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = manager.getSpanSizeLookup();
        if (mDivider == null || manager.getChildCount() == 0) {
            return;
        }
        int spanCount = manager.getSpanCount();
        int childCount = parent.getChildCount();
        if (manager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int childAdapterPosition = parent.getChildAdapterPosition(child);
                final int spanSize = spanSizeLookup.getSpanSize(childAdapterPosition);
                final int spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, manager.getSpanCount());
                // Integer division happens before the float conversion: with the left decoration
                // equal to leftRight the result is (leftRight + 1 - leftRight) / 2 = 1 / 2 = 0, so
                // the band sits flush against the child.
                float leftDividerPadding = (manager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                float topDividerPadding = (manager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;

                //不要上边
                boolean top = parent.getChildAdapterPosition(child) + spanSize <= manager.getSpanCount();

                // One horizontal band per row is drawn, and only from the cell in span 0.
                boolean vertical = spanIndex == 0;
                //不要右边
                boolean inRow = spanIndex + spanSize == manager.getSpanCount();
                // Paints a full-width band in the topBottom gap just above this row, which is the
                // bottom gap of the row before; the first row is skipped because its top gap is
                // the outer edge.
                if (!top && vertical) {
                    int left = manager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - manager.getLeftDecorationWidth(child);
                    int bottom = (int) (child.getTop() - topDividerPadding ) - topBottom;
                    int top1 = bottom + topBottom;
                    mDivider.setBounds(left, bottom, right, top1);
                    mDivider.draw(c);
                }
                // Cells that end a row get no band on their right, so the outer right gap stays
                // unpainted; every other cell gets a leftRight-wide band filling the next cell's
                // left gap.
                if (!inRow) {
                    int left = (int) (child.getRight() + leftDividerPadding);
                    int right = left + leftRight;
                    // Cells past the first row stretch the band up by topDividerPadding: with
                    // spanCount 3, position 1 and span size 1 give 1 >= 3 false, so the band
                    // starts at the child's top, while position 3 gives 3 >= 3 and reaches up.
                    int topTmp = parent.getChildAdapterPosition(child) + spanSize - 1 >= manager.getSpanCount() ?
                            (int) (child.getTop() - topDividerPadding)
                            : child.getTop();
                    int bottomTmp = (int) (child.getBottom() + topDividerPadding);
                    mDivider.setBounds(left, topTmp, right, bottomTmp);
                    mDivider.draw(c);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int childAdapterPosition = parent.getChildAdapterPosition(child);
                final int spanSize = spanSizeLookup.getSpanSize(childAdapterPosition);
                final int spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, manager.getSpanCount());
                //左边分割线
                float leftDividerPadding = (manager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float topDividerPadding = (manager.getTopDecorationHeight(child) + 1 - topBottom) / 2;

                //不要左边
                boolean top = parent.getChildAdapterPosition(child) + spanSize <= manager.getSpanCount();

                // In a horizontal grid spans run down a column, so span 0 is the top cell and each
                // column's vertical band is drawn from it alone.
                boolean vertical = spanIndex == 0;
                //不要右边
                boolean inRow = spanIndex + spanSize == manager.getSpanCount();
                // Paints a full-height band in the leftRight gap to the left of this column, which
                // is the right gap of the column before; the first column is skipped.
                if (!top && vertical) {
                    int left = (int) (child.getLeft() - leftDividerPadding ) - leftRight;
                    int right = left + leftRight;
                    int bottom = parent.getHeight() - manager.getTopDecorationHeight(child);
                    int top1 = manager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top1, right, bottom);
                    mDivider.draw(c);
                }
                // The band under each item is topBottom pixels tall and starts topDividerPadding
                // below the child's bottom; past the first column it reaches back by
                // leftDividerPadding.
                if (!inRow) {
                    // Example with spanCount 2: position 1 gives 1 + 1 - 1 = 1 < 2, so the band
                    // starts at the child's left, while position 2 gives 2 >= 2 and reaches back.
                    int left = parent.getChildAdapterPosition(child) + spanSize - 1 >= manager.getSpanCount() ?
                            (int) (child.getLeft() - leftDividerPadding)
                            : child.getLeft();
                    int right = (int) (child.getRight() + leftDividerPadding);
                    int top1 = (int) (child.getBottom() + topDividerPadding);
                    int bottom = top1 + topBottom;
                    mDivider.setBounds(left, top1, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        // Span index and size come from the cell's layout params here, not from the span lookup
        // used in onDraw.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        //孩子的列总数
        final int spanCount = manager.getSpanCount();

        if (manager.getOrientation() == GridLayoutManager.VERTICAL){
            // First-row test: with spanCount 3, a cell of span size 2 at position 1 gives 1 + 2 -
            // 1 = 2 < 3 and gets the top gap, while a full-width cell at position 1 gives 3 and
            // does not.
            if (childAdapterPosition + params.getSpanSize() - 1 < spanCount){
                outRect.top = topBottom;
            }
            // Only the cell whose spans end at spanCount adds the outer right gap, so inner
            // columns are separated by the next cell's left gap alone.
            if (params.getSpanIndex() + params.getSpanSize() == spanCount){
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            // Horizontal mirror: cells in the first column get the outer left gap, the bottom span
            // gets the outer bottom gap, and every cell gets right and top gaps.
            if (childAdapterPosition + params.getSpanSize() - 1 < spanCount){
                outRect.left = leftRight;
            }
            if (params.getSpanIndex() + params.getSpanSize() == spanCount) {
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }
}
