/*
 * The pager's adapter supplies the number of rings drawn and measured. setViewPager registers this
 * view as the pager's page-change listener and takes the pager's current item. onPageScrolled and
 * onPageSelected then store the current page and the fractional offset that onDraw uses to place
 * the filled dot, and each event is passed on to the one extra listener. After the adapter's page
 * count changes, notifyDataSetChanged re-measures the row.
 */
package com.jalsalia.more.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page: the current page's dot is filled, the others are
 * rings. It follows the pager's swipes and forwards every page event to the listener given by
 * setmListener / setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private static final int COLOR_FILL = 0xFFFFFFFF;// 当前页
	private static final int COLOR_STROKE = 0xFFBBBBBB;// 其他页

	private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	private float mPageOffset;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// The radius is 4 dp in pixels; for example, density 2 gives an 8 px radius, so centres
		// are 24 px apart.
		radius = 4 * density;
		paintPage.setStyle(Paint.Style.STROKE);
		paintPage.setStrokeWidth(density);
		paintPage.setColor(COLOR_STROKE);
		paintFill.setStyle(Paint.Style.FILL);
		paintFill.setColor(COLOR_FILL);
	}

	/** The listener that receives the pager's events after the indicator. */
	public void setmListener(ViewPager.OnPageChangeListener listener) {
		// This setter and setOnPageChangeListener share the one mListener slot, so the last call
		// wins.
		mListener = listener;
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Binding the same pager again returns at once, so the indicator is not added twice as its
		// listener.
		if (mViewPager == view) {
			return;
		}
		// Unhooks from the old pager so that its swipes stop moving this indicator.
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		// The pager must already have its adapter when it is bound, because the ring count is read
		// from that adapter.
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		mViewPager = view;
		mViewPager.addOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// setCurrentItem can only be used after setViewPager.
		if (mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
		// The width is count diameters plus count-1 gaps of one radius, plus 1 px. For example, 3
		// pages at r = 8 give 48 + 16 + 1 = 65 px plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		int count = mViewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// Centres are 3r apart (a 2r diameter plus an r gap), which matches onMeasure; the
		// centre-to-centre span is centred inside the padding.
		float distance = 3 * radius;
		float rowWidth = (count - 1) * distance;
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * distance, cy, radius, paintPage);
		}
		// The filled dot is drawn last, over the rings. For example, page 1 at offset 0.5 with r =
		// 8 puts it at left + 1.5 * 24 = left + 36, halfway to the next ring.
		canvas.drawCircle(left + (mCurrentPage + mPageOffset) * distance, cy, radius, paintFill);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		// Clearing the offset snaps the filled dot exactly onto the selected page's ring.
		mPageOffset = 0;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}
}
