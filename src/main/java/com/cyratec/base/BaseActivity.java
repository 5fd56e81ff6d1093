package com.cyratec.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.view.loading.LoadingUtil;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities. A subclass sets its content view and binds it (ButterKnife) in
 * onCreate, then calls the hooks it needs itself, in its own order: initTitleBar(),
 * handleIntent(getIntent()) (again from onNewIntent), initRecyclerView(), initRefreshLayout(),
 * initViewPager(), initTabLayout(). The hooks do nothing here; an override may call super.
 * <p>
 * Page views and sessions are reported to the analytics SDK on resume and pause.
 */
public class BaseActivity extends SupportActivity {

    protected void initTitleBar() {
    }

    protected void handleIntent(Intent intent) {
    }

    protected void initRecyclerView() {
    }

    protected void initRefreshLayout() {
    }

    protected void initViewPager() {
    }

    protected void initTabLayout() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengAnalysisHelper.onPageStart(this);
        UMengAnalysisHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengAnalysisHelper.onPageEnd(this);
        UMengAnalysisHelper.onPause(this);
    }

    /**
     * Covers the activity's content with the loading view; taps do not reach the page meanwhile.
     */
    public void showLoading(Activity activity) {
        LoadingUtil.showLoading(activity);
    }

    public void hideLoading(Activity activity) {
        LoadingUtil.hideLoading(activity);
    }

    /**
     * Hides the soft keyboard, whichever view of the activity has it.
     */
    public void hideInputSoft(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the field and shows the soft keyboard for it.
     */
    public void showInputSoft(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
