package com.jalsalia.more.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root layout of a form that tells when the soft keyboard comes up or goes away: the window
 * resizes (adjustResize), so a height that shrinks by more than a quarter of the screen means the
 * keyboard is shown, and growing back means it is hidden.
 */
public class InputMethodRelativeLayout extends RelativeLayout {

	private OnSizeChangedListenner onSizeChangedListenner;
	private final int screenHeight;

	public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
	}

	public void setOnSizeChangedListenner(OnSizeChangedListenner listener) {
		this.onSizeChangedListenner = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (onSizeChangedListenner != null && w == oldw && oldh != 0 && h != 0) {
			int threshold = screenHeight / 4;
			if (oldh - h > threshold) {
				onSizeChangedListenner.onSizeChange(true, w, h);
			} else if (h - oldh > threshold) {
				onSizeChangedListenner.onSizeChange(false, w, h);
			}
		}
	}

	/**
	 * Told whether the soft keyboard is now shown, with the layout's new size.
	 */
	public interface OnSizeChangedListenner {
		void onSizeChange(boolean shown, int w, int h);
	}
}
