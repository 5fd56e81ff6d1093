package com.jalsalia.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small label (e.g. a message count) drawn over a corner of another view. The target is moved
 * into a frame in its place, with the badge on top of it; the badge stays hidden until show().
 */
public class BadgeView extends TextView {

	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	private int badgePosition = POSITION_TOP_RIGHT;

	public BadgeView(Context context, View target) {
		super(context);
		setVisibility(View.GONE);
		ViewParent parent = target.getParent();
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			group.removeView(target);
			FrameLayout container = new FrameLayout(context);
			if (lp != null) {
				group.addView(container, index, lp);
			} else {
				group.addView(container, index);
			}
			// The frame takes the target's place and size; inside it the target keeps its own
			// size, or fills the frame where the parent sized it by weight (0).
			container.addView(target, new FrameLayout.LayoutParams(
					lp != null ? innerSize(lp.width) : ViewGroup.LayoutParams.WRAP_CONTENT,
					lp != null ? innerSize(lp.height) : ViewGroup.LayoutParams.WRAP_CONTENT));
			container.addView(this, layoutFor(badgePosition));
		}
	}

	/** One of the POSITION_ constants. */
	public void setBadgePosition(int position) {
		badgePosition = position;
		if (getParent() != null) {
			setLayoutParams(layoutFor(position));
		}
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	private static int innerSize(int size) {
		return size == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : size;
	}

	private FrameLayout.LayoutParams layoutFor(int position) {
		int gravity;
		switch (position) {
		case POSITION_TOP_LEFT:
			gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case POSITION_BOTTOM_LEFT:
			gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case POSITION_BOTTOM_RIGHT:
			gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		case POSITION_CENTER:
			gravity = Gravity.CENTER;
			break;
		case POSITION_TOP_RIGHT:
		default:
			gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
	}
}
