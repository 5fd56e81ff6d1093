/*
 * A vertical picker that scrolls a LinearLayout of single-line TextViews and always settles with
 * one row in the middle of its window. setItems wraps the list in offset empty rows at each end,
 * and onMeasure sizes the view to 2 × offset + 1 rows, so every real item can reach the middle. On
 * finger lift, settleCheck polls the scroll position until it stops, snaps to the nearest row
 * boundary, records selectedIndex and calls the listener. Every scroll recolours the middle row.
 * Snapping, colouring and the guide lines do nothing until createView has measured itemHeight.
 */
package com.jalsalia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: offset rows above and below the chosen one are visible, and a scroll
 * settles on the nearest row. The list is padded with offset empty rows at each end, so the index
 * given to OnWheelViewListener counts those padding rows (list index + offset), while
 * getSeletedIndex() returns the plain list index.
 */
public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	private static final int COLOR_SELECTED = Color.parseColor("#FF0288CE");
	private static final int COLOR_NORMAL = Color.parseColor("#FFBBBBBB");
	private static final long SETTLE_CHECK_MS = 50;

	private LinearLayout views;
	private final List<String> items = new ArrayList<String>();
	/**
	 * Padding rows are added in setItems, so a later change of offset makes the padding, the
	 * measured height and getSeletedIndex disagree.
	 */
	private int offset = 1;
	/**
	 * Measured once, from the first row created and never reset, so every row is assumed to have
	 * this height.
	 */
	private int itemHeight = 0;
	/** Index in the padded list. */
	private int selectedIndex = 1;
	private int lastScrollY;
	private final Paint linePaint = new Paint();
	private OnWheelViewListener onWheelViewListener;

	private final Runnable settleCheck = new Runnable() {
		@Override
		public void run() {
			// While a fling is still moving, the position differs from the last poll; the check
			// stores it and runs again 50 ms later until two polls match.
			int y = getScrollY();
			if (y != lastScrollY) {
				lastScrollY = y;
				postDelayed(this, SETTLE_CHECK_MS);
				return;
			}
			if (itemHeight == 0) {
				return;
			}
			// Rounds to the nearest row: with itemHeight 100 and offset 1, y = 260 leaves
			// remainder 60 > 50, so it scrolls to 300 and selects padded row 2 + 1 + 1 = 4; y =
			// 240 scrolls back to 200 and selects row 3.
			int remainder = y % itemHeight;
			int divided = y / itemHeight;
			if (remainder == 0) {
				selectedIndex = divided + offset;
			} else if (remainder > itemHeight / 2) {
				smoothScrollTo(0, y - remainder + itemHeight);
				selectedIndex = divided + offset + 1;
			} else {
				smoothScrollTo(0, y - remainder);
				selectedIndex = divided + offset;
			}
			onSelectedCallBack();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
		linePaint.setColor(COLOR_SELECTED);
		linePaint.setStrokeWidth(dp(1));
	}

	/** Rows shown above and below the chosen one; set it before setItems. */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		items.clear();
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		items.addAll(list);
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		views.removeAllViews();
		for (String item : items) {
			views.addView(createView(item));
		}
		// Padded row offset is list item 0; the scroll position itself is not reset here.
		selectedIndex = offset;
		refreshItemView(getScrollY());
		requestLayout();
	}

	/** Scrolls to position (a plain list index) and makes it the chosen row. */
	public void setSeletion(int position) {
		final int p = position;
		// Scroll y = p × itemHeight puts padded row p + offset in the middle. The scroll runs from
		// a posted runnable, and the listener is not called.
		selectedIndex = p + offset;
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(0, p * itemHeight);
			}
		});
	}

	/** The chosen row as a plain list index. */
	public int getSeletedIndex() {
		return selectedIndex - offset;
	}

	public void setOnWheelViewListener(OnWheelViewListener listener) {
		onWheelViewListener = listener;
	}

	private TextView createView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setText(item);
		tv.setGravity(Gravity.CENTER);
		int padding = dp(15);
		tv.setPadding(padding, padding, padding, padding);
		tv.setTextColor(COLOR_NORMAL);
		if (itemHeight == 0) {
			// A zero spec is UNSPECIFIED, so this gives the row's natural height from 20 sp text
			// and 15 dp padding.
			tv.measure(0, 0);
			itemHeight = tv.getMeasuredHeight();
		}
		return tv;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (itemHeight > 0) {
			// For example, offset 1 gives exactly three rows of height, whatever the parent asked
			// for.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1),
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		refreshItemView(t);
	}

	/** Colours the row in the middle of the window. */
	private void refreshItemView(int y) {
		if (itemHeight == 0) {
			return;
		}
		// Same rounding as settleCheck, so the highlighted row is the one that a snap would
		// select.
		int position = y / itemHeight + offset;
		int remainder = y % itemHeight;
		if (remainder > itemHeight / 2) {
			position++;
		}
		for (int i = 0; i < views.getChildCount(); i++) {
			TextView tv = (TextView) views.getChildAt(i);
			tv.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			lastScrollY = getScrollY();
			// Only one settle poll runs at a time; a new lift restarts it.
			removeCallbacks(settleCheck);
			postDelayed(settleCheck, SETTLE_CHECK_MS);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void fling(int velocityY) {
		// A third of the velocity keeps a fling short, so it passes fewer rows.
		super.fling(velocityY / 3);
	}

	/** Two lines around the chosen row. */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (itemHeight == 0) {
			return;
		}
		// Adding getScrollY keeps the two lines on the edges of the middle window as the content
		// scrolls.
		float top = getScrollY() + itemHeight * offset;
		float bottom = top + itemHeight;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
	}

	private void onSelectedCallBack() {
		if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
			onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
