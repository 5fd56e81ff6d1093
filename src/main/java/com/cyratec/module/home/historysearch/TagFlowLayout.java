/*
 * Connects a TagAdapter to the flow layout. setAdapter registers this layout as the adapter's data
 * listener and builds the tag views. Each notifyDataChanged then removes every child and asks the
 * adapter again for one view per item. The parent's line limit and overflow flag apply to the
 * built tags.
 */
package com.cyratec.module.home.historysearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link FlowLayout} whose children are the tag views of a {@link TagAdapter}. A tap on a tag
 * reports its position through {@link OnTagClickListener}, a long press through
 * {@link OnLongClickListener}.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnLongClickListener mOnLongClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // setAdapter needs an adapter that is not null.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Views are not reused; each change rebuilds every tag.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // Each click listener keeps the position its view had when it was built. This stays
            // correct because every data change rebuilds all the views.
            final int position = i;
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            tagView.setOnLongClickListener(v -> {
                if (mOnLongClickListener != null) {
                    mOnLongClickListener.onLongClick(v, position);
                    // Returning true uses up the long press, so a click does not follow it. With
                    // no listener set, false leaves the long press to the view's own handling.
                    return true;
                }
                return false;
            });
            // addView passes the tag's params through FlowLayout's checks, which turn them into
            // margin params when needed.
            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }
}
