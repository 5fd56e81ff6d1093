package com.cyratec.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing (and, with a non-zero colour, divider lines) between RecyclerView items. leftRight and
 * topBottom are gaps in pixels. The work is delegated to the entrust that fits the RecyclerView's
 * LayoutManager: grid, staggered grid or linear. The entrust is picked on first use, so the
 * decoration may be added before the LayoutManager is set.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private final int mColor;
    private SpacesItemDecorationEntrust mEntrust;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this(leftRight, topBottom, 0);
    }

    public SpacesItemDecoration(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.mColor = mColor;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getEntrust(parent.getLayoutManager()).getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        getEntrust(parent.getLayoutManager()).onDraw(c, parent, state);
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it is tested first.
     */
    private SpacesItemDecorationEntrust getEntrust(RecyclerView.LayoutManager manager) {
        if (mEntrust == null) {
            if (manager instanceof GridLayoutManager) {
                mEntrust = new GridEntrust(leftRight, topBottom, mColor);
            } else if (manager instanceof StaggeredGridLayoutManager) {
                mEntrust = new StaggeredGridEntrust(leftRight, topBottom, mColor);
            } else {
                mEntrust = new LinearEntrust(leftRight, topBottom, mColor);
            }
        }
        return mEntrust;
    }
}
