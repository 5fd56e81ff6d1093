package com.jalsalia.more.view;

import android.support.v4.view.ViewPager;

/**
 * An indicator bound to a ViewPager. It is itself a page change listener, and it forwards events
 * to the listener given by setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
  void setViewPager(ViewPager view);

  void setViewPager(ViewPager view, int initialPosition);

  /**
   * Call this after the pager's content changes, so the indicator rebuilds to match it.
   */
  void notifyDataSetChanged();

  /**
    * <p>Set the current page of both the ViewPager and indicator.</p>
    *
    * <p>This <strong>must</strong> be used if you need to set the page before
    * the views are drawn on screen (e.g., default start page).</p>
    */
  void setCurrentItem(int item);

  /**
    * Set a page change listener which will receive forwarded events.
    */
  void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
