/*
 * Lays a full-screen loading view over the activity's content area and keeps it as the topmost
 * child there. The constructor inflates the view, adds it at full size to the content container
 * and registers a global layout listener. show re-registers that listener and runs checkTop at
 * once, while hide removes both the listener and the view. On each layout pass, checkTop moves the
 * view back to the end of the child list when another child has been added after it.
 */
package com.cyratec.view.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.cyratec.R;

/**
 * 加载框
 */
public class Loading {
    private View mView;
    private ViewGroup mParentView;
    /**
     * Held in a field so that the identical listener object can later be passed to
     * removeOnGlobalLayoutListener.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = this::checkTop;

    public Loading(Activity context) {
        if (context != null) {
            mView = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
            mParentView = (ViewGroup) context.getWindow().getDecorView().findViewById(android.R.id.content);
            // An empty click listener makes the overlay clickable, so it consumes taps instead of
            // passing them to the views beneath.
            mView.setOnClickListener(v -> {
            });
            mParentView.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mParentView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    public void show() {
        // Removing before adding leaves exactly one registration, even if show is called
        // repeatedly.
        mParentView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        mParentView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        checkTop();
    }

    public void hide() {
        mParentView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        mParentView.removeView(mView);
    }

    private void checkTop() {
        // Children later in the list draw on top, so the overlay is re-added only when it is not
        // already the last child.
        if (mParentView.indexOfChild(mView) != mParentView.getChildCount() - 1) {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
                mParentView.requestLayout();
                mParentView.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
