// Stand-in for SmartRefreshLayout 1.1.x (not served by Maven Central): the classic load-more
// footer, a small progress indicator (while loading) next to a line of text for the state.
// It keeps its own neutral colours rather than the layout's primary colours.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Shows a progress indicator and one line of fixed text, chosen from the no-more-data flag and the
 * last state. Unlike the library's ClassicsFooter, it has no arrow while pulling and no finished
 * or failed text.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String TEXT_PULLING = "上拉加载更多";
    private static final String TEXT_RELEASE = "释放立即加载";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_NOTHING = "没有更多数据了";

    private final ProgressBar mProgress;
    private final TextView mTitle;
    private boolean mNoMoreData;
    private RefreshState mState = RefreshState.None;

    public ClassicsFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int size = (int) (20 * density + 0.5f);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density + 0.5f);
        addView(mProgress, lp);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.DKGRAY);
        mTitle.setTextSize(14);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        show();
    }

    private void show() {
        mProgress.setVisibility(!mNoMoreData && mState == RefreshState.Loading ? VISIBLE : GONE);
        if (mNoMoreData) {
            mTitle.setText(TEXT_NOTHING);
        } else if (mState == RefreshState.Loading) {
            mTitle.setText(TEXT_LOADING);
        } else if (mState == RefreshState.ReleaseToLoad) {
            mTitle.setText(TEXT_RELEASE);
        } else {
            mTitle.setText(TEXT_PULLING);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        show();
        return true;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mState = newState;
        show();
    }
}
