package com.jalsalia.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * The scrolling tab bar of a pager screen. The left and right shadow images show only while more
 * tabs lie beyond that edge.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private View nav;
	private ImageView leftImage;
	private ImageView rightImage;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** nav holds the bar and its two edge images; the activity is the screen it sits in. */
	public void setSomeParam(View nav, ImageView leftImage, ImageView rightImage, Activity activity) {
		this.nav = nav;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		post(new Runnable() {
			@Override
			public void run() {
				showAndHideArrow();
			}
		});
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showAndHideArrow();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		showAndHideArrow();
	}

	private void showAndHideArrow() {
		if (nav == null || leftImage == null || rightImage == null) {
			return;
		}
		View content = getChildAt(0);
		int contentWidth = content == null ? 0 : content.getWidth();
		int x = getScrollX();
		leftImage.setVisibility(x > 0 ? View.VISIBLE : View.GONE);
		rightImage.setVisibility(x + getWidth() < contentWidth ? View.VISIBLE : View.GONE);
	}
}
