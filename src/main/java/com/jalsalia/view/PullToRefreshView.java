/*
 * Slides a header, the declared content and a footer together by changing only the header's top
 * margin inside a vertical layout. onInterceptTouchEvent records where a touch starts and claims
 * the gesture once it passes the touch slop toward an edge the content has reached. onTouchEvent
 * then follows the finger and decides on release whether to refresh or snap back. The state field
 * is shared by both handlers and the refresh methods, and no gesture is claimed while it is
 * REFRESHING.
 */
package com.jalsalia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds one list (or scroll view) declared inside it. Pulling down at the top of the list shows a
 * header and, once released far enough, calls OnHeaderRefreshListener; pulling up at the bottom
 * shows a footer and calls OnFooterRefreshListener. The owner calls onHeaderRefreshComplete /
 * onFooterRefreshComplete when its loading ends. headerRefreshing() and footerRefreshing() start
 * the same refresh without a gesture.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * IDLE until a pull is claimed, PULL_HEADER or PULL_FOOTER while the finger drags, REFRESHING
	 * from the start of a refresh until reset.
	 */
	private static final int IDLE = 0;
	private static final int PULL_HEADER = 1;
	private static final int PULL_FOOTER = 2;
	private static final int REFRESHING = 3;

	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	private Part header;
	private Part footer;
	private int headerHeight;
	private int footerHeight;

	private int state = IDLE;
	/**
	 * Raw screen Y of the last ACTION_DOWN; every drag distance is measured from it.
	 */
	private float downY;
	private final int touchSlop;

	public PullToRefreshView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(VERTICAL);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Header and footer are made here, after the declared content exists, so the header goes
		// before it and the footer after it.
		header = new Part(getContext(), "下拉刷新");
		// measure(0, 0) passes UNSPECIFIED specs, which gives the part its natural height.
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		LayoutParams hp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// A negative top margin equal to its height keeps the header just above the visible top.
		hp.topMargin = -headerHeight;
		addView(header, 0, hp);

		footer = new Part(getContext(), "上拉加载更多");
		footer.measure(0, 0);
		footerHeight = footer.getMeasuredHeight();
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/** Shows the header as refreshing and calls the header listener. */
	public void headerRefreshing() {
		state = REFRESHING;
		setHeaderTopMargin(0);
		header.show(true, "正在刷新…");
		if (headerListener != null) {
			headerListener.onHeaderRefresh(this);
		}
	}

	/** Shows the footer as loading and calls the footer listener. */
	public void footerRefreshing() {
		state = REFRESHING;
		// Shifting up by both heights also moves the content up by the footer's height, bringing
		// the footer into view.
		setHeaderTopMargin(-headerHeight - footerHeight);
		footer.show(true, "正在加载…");
		if (footerListener != null) {
			footerListener.onFooterRefresh(this);
		}
	}

	public void onHeaderRefreshComplete() {
		reset();
	}

	public void onFooterRefreshComplete() {
		reset();
	}

	private void reset() {
		state = IDLE;
		// header is null before onFinishInflate, so a reset that early only changes the state.
		if (header != null) {
			setHeaderTopMargin(-headerHeight);
			header.show(false, "下拉刷新");
			footer.show(false, "上拉加载更多");
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// While refreshing, and before the parts exist, touches go straight to the content.
		if (header == null || state == REFRESHING) {
			return false;
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = e.getRawY() - downY;
			// A pull is claimed only past the touch slop, with a listener for that direction and
			// with the content at that edge; returning true sends the rest of the gesture to
			// onTouchEvent.
			if (dy > touchSlop && headerListener != null && contentAtTop()) {
				state = PULL_HEADER;
				return true;
			}
			if (dy < -touchSlop && footerListener != null && contentAtBottom()) {
				state = PULL_FOOTER;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (state != PULL_HEADER && state != PULL_FOOTER) {
			return super.onTouchEvent(e);
		}
		float dy = e.getRawY() - downY;
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (state == PULL_HEADER) {
				// Half the drag moves the header, and the margin never goes below its hidden
				// position. With headerHeight 60 and a 200px drag the margin is 100 - 60 = 40,
				// which is at least 0, so the release label shows.
				int margin = Math.max(-headerHeight, (int) (dy / 2) - headerHeight);
				setHeaderTopMargin(margin);
				header.show(false, margin >= 0 ? "松开后刷新" : "下拉刷新");
			} else {
				// The footer mirrors it: with both heights 60 and a -200px drag the margin is
				// min(-60, -100 - 60) = -160, past the -120 needed to load.
				int margin = Math.min(-headerHeight, (int) (dy / 2) - headerHeight);
				setHeaderTopMargin(margin);
				footer.show(false, margin <= -headerHeight - footerHeight ? "松开后加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int margin = ((LayoutParams) header.getLayoutParams()).topMargin;
			// Only an ACTION_UP past the threshold starts a refresh; ACTION_CANCEL, or an UP short
			// of it, snaps back through reset.
			if (state == PULL_HEADER && margin >= 0 && e.getAction() == MotionEvent.ACTION_UP) {
				headerRefreshing();
			} else if (state == PULL_FOOTER && margin <= -headerHeight - footerHeight
					&& e.getAction() == MotionEvent.ACTION_UP) {
				footerRefreshing();
			} else {
				reset();
			}
			return true;
		}
		// Any other action during a claimed pull is consumed.
		return true;
	}

	/** The list or scroll view declared in the layout (the first child that is not header/footer). */
	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != header && child != footer) {
				return child;
			}
		}
		return null;
	}

	private boolean contentAtTop() {
		View content = content();
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			View first = list.getChildAt(0);
			// An empty list counts as being at the top; otherwise the first row must be item 0
			// with its top not above the list's top padding.
			return first == null
					|| (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
		}
		if (content instanceof ScrollView) {
			return content.getScrollY() <= 0;
		}
		return content != null;
	}

	private boolean contentAtBottom() {
		View content = content();
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			View last = list.getChildAt(list.getChildCount() - 1);
			// At the bottom, the last visible item must be the adapter's last one and end within
			// the bottom padding.
			return last == null
					|| (list.getLastVisiblePosition() == list.getCount() - 1
							&& last.getBottom() <= list.getHeight() - list.getPaddingBottom());
		}
		if (content instanceof ScrollView) {
			View inner = ((ScrollView) content).getChildAt(0);
			return inner == null || content.getScrollY() + content.getHeight() >= inner.getHeight();
		}
		// Any other non-null view counts as being at the edge.
		return content != null;
	}

	private void setHeaderTopMargin(int margin) {
		// Changing only the header's margin moves every child below it, since all of them are
		// stacked in one vertical layout.
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.topMargin = margin;
		header.setLayoutParams(lp);
	}

	/** A header or footer: a spinner and a line of text. */
	private static class Part extends LinearLayout {

		private final ProgressBar progress;
		private final TextView text;

		Part(Context context, String label) {
			super(context);
			setOrientation(HORIZONTAL);
			setGravity(Gravity.CENTER);
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
					context.getResources().getDisplayMetrics());
			setPadding(0, pad, 0, pad);
			progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			progress.setVisibility(GONE);
			addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			text = new TextView(context);
			text.setText(label);
			text.setPadding(pad, 0, 0, 0);
			addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		/**
		 * busy shows the spinner; the label replaces the text either way.
		 */
		void show(boolean busy, String label) {
			progress.setVisibility(busy ? VISIBLE : GONE);
			text.setText(label);
		}
	}
}
