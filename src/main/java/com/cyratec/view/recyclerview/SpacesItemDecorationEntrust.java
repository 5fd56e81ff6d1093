package com.cyratec.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线
 */
public abstract class SpacesItemDecorationEntrust {
    /**
     * 分割线的宽和高
     */
    protected int leftRight, topBottom;

    /**
     * Null when the colour is 0; subclasses then skip drawing but still apply the spacing.
     */
    protected Drawable mDivider;

    /**
     * leftRight and topBottom are gap sizes in pixels. A colour of 0 means spacing only; any other
     * ARGB value is drawn as a solid divider.
     */
    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        if (mColor != 0 ) {
            mDivider =  new ColorDrawable(mColor);
        }
    }

    /**
     * 返回的Rect这是drop view与drop view之间的间距，如果要显示线条，
     * 那么就会覆盖在View的Padding和Margin下面
     * @param outRect 返回的Rect在指定相对于这个view在指定的放置位置上的空间。
     * @param view RecyclerView must be 处理视图
     * @param parent RecyclerView with the drop。
     * @param state 当前的RecyclerView的状态
     */
    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    /**
     * 绘制Divider是为了确保Divider在children views之下，onDraw方法的canvas是裁剪过的
     * @param c canvas to draw into
     * @param parent RecyclerView with ItemDecoration
     * @param state 当前的RecyclerView的状态。
     */
    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);

}
