// Stand-in for SmartRefreshHeader 1.1.x (not served by Maven Central): a refresh header with a
// circular progress indicator in the first primary colour. With the bezier wave on, the header is
// filled with that colour instead of drawing a wave.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgress;
    private boolean mShowBezierWave;
    private int mPrimaryColor = Color.TRANSPARENT;

    public MaterialHeader(Context context) {
        super(context);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int size = (int) (36 * getResources().getDisplayMetrics().density + 0.5f);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        mShowBezierWave = show;
        setBackgroundColor(show ? mPrimaryColor : Color.TRANSPARENT);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length == 0) return;
        mPrimaryColor = colors[0];
        mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        if (mShowBezierWave) setBackgroundColor(mPrimaryColor);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mProgress.setVisibility(newState == RefreshState.PullUpToLoad || newState == RefreshState.ReleaseToLoad
                || newState == RefreshState.Loading ? INVISIBLE : VISIBLE);
    }
}
