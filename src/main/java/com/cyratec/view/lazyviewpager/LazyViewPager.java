package com.cyratec.view.lazyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that lets a {@link LazyFragmentPagerAdapter} create its pages late. With such an
 * adapter only the current page is created when the pager is populated; a neighbour is created
 * once it is scrolled into view by at least the lazy item offset (a fraction of the page width),
 * or when it becomes the current page. An offset of 0 creates a neighbour as soon as it starts to
 * show; 1 or more waits until the page is selected. With any other adapter this is a plain
 * ViewPager.
 */
public class LazyViewPager extends ViewPager {

    private static final float DEFAULT_OFFSET = 0.5f;

    private float mInitLazyItemOffset = DEFAULT_OFFSET;

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitLazyItemOffset(float initLazyItemOffset) {
        mInitLazyItemOffset = initLazyItemOffset;
    }

    /**
     * While scrolling, page {@code position} shows (1 - offset) of its width and page
     * {@code position + 1} shows {@code offset} of it. A page is added on the next frame, not
     * while the pager is scrolling or drawing.
     */
    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (getAdapter() instanceof LazyFragmentPagerAdapter && offset > 0) {
            if (offset >= mInitLazyItemOffset) {
                postInitLazyItem(position + 1);
            }
            if (1 - offset >= mInitLazyItemOffset) {
                postInitLazyItem(position);
            }
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }

    private void postInitLazyItem(final int position) {
        post(() -> {
            if (getAdapter() instanceof LazyFragmentPagerAdapter) {
                ((LazyFragmentPagerAdapter) getAdapter()).initLazyItem(this, position);
            }
        });
    }
}
