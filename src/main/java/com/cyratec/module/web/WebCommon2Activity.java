/*
 * Shows a single web page whose title comes from the page itself. A pull-down on the refresh
 * layout reloads the WebView, and the end of each page load ends the refresh animation.
 */
package com.cyratec.module.web;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.util.IntentUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A plain web page for reading, such as the privacy policy and the user agreement: the page of
 * the "key_web_url" extra under its own title. Pulling down reloads it.
 */
public class WebCommon2Activity extends BaseActivity {

    SmartRefreshLayout mRefreshLayout;

    private TextView mTitleBarTitle;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_common2);
        ButterKnife.bind(this);
        mTitleBarTitle = findViewById(R.id.title_bar_title);
        mWebView = findViewById(R.id.web_common2_web_view);
        findViewById(R.id.title_bar_back).setOnClickListener(v -> onBackPressedSupport());
        // The refresh callback only reaches mWebView when the user pulls, and mWebView is already
        // assigned by then.
        initRefreshLayout();
        UUWebViewClient.initSettings(mWebView);
        mWebView.setWebViewClient(new UUWebViewClient(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every load, including the first one that no pull started, so
                // finishing with zero delay just ends any refresh in progress.
                mRefreshLayout.finishRefresh(0);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title bar stays empty until the page reports a title.
                mTitleBarTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra(IntentUtil.Key.KEY_WEB_URL);
        // Without the extra nothing loads and the screen stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // Only pull-down is used; load-more at the bottom is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mWebView.reload());
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super so the WebView is released while the activity still exists.
        mWebView.destroy();
        super.onDestroy();
    }
}
