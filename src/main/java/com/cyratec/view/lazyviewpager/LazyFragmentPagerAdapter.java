package com.cyratec.view.lazyviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment pager adapter whose pages are created late when it sits in a {@link LazyViewPager}:
 * a page the pager asks for while it is not the current one is made with
 * {@link #getItem(ViewGroup, int)} but not added to the FragmentManager, so none of its lifecycle
 * (views, requests) runs until the pager scrolls it into view or selects it. In a plain ViewPager
 * every page is added at once. A page that leaves the pager's window is detached, not destroyed,
 * and attached again when it comes back, as FragmentPagerAdapter does.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    /**
     * Pages made but not yet added, by position.
     */
    private final SparseArray<Fragment> mLazyItems = new SparseArray<>();

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Creates the page at position. Called once per page, unless a detached page was removed
     * from the FragmentManager in the meantime.
     */
    protected abstract Fragment getItem(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(container, position);
            if (container instanceof LazyViewPager
                    && position != ((LazyViewPager) container).getCurrentItem()) {
                mLazyItems.put(position, fragment);
            } else {
                transaction().add(container.getId(), fragment, name);
            }
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mLazyItems.get(position) == fragment) {
            // Never added, so there is nothing to detach.
            mLazyItems.remove(position);
            return;
        }
        transaction().detach(fragment);
    }

    /**
     * The current page is always a real one: a lazy page is added as soon as it becomes current.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        addLazyItem(container, position);
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Adds the lazy page at position, if there is one, outside a pager update. Called by
     * LazyViewPager while a page scrolls into view.
     */
    void initLazyItem(ViewGroup container, int position) {
        if (mLazyItems.get(position) == null) {
            return;
        }
        startUpdate(container);
        addLazyItem(container, position);
        finishUpdate(container);
    }

    private void addLazyItem(ViewGroup container, int position) {
        Fragment fragment = mLazyItems.get(position);
        if (fragment != null) {
            mLazyItems.remove(position);
            transaction().add(container.getId(), fragment, makeFragmentName(container.getId(), position));
        }
    }

    private FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    private static String makeFragmentName(int viewId, int position) {
        return "android:switcher:" + viewId + ":" + position;
    }
}
