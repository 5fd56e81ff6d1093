package com.cyratec.module.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The in-app web page of the site: order, publish and edit forms, ads and links from the home
 * page. Shows the page of the "key_web_url" extra with the page's own title. uuandroid:// links
 * open their native screens through JumpInduce; a link that only switches the main screen's tab
 * (home, buy, sell, messages, me) closes this page so the main screen shows. A logged-in user's
 * token goes with the first request to the backend or the site's own hosts, as the site's forms
 * need it; a page of any other host gets none. Back steps back through the page history before
 * closing.
 */
public class WebCommonActivity extends BaseActivity {

    /**
     * The commodity whose edit page was opened last; the publish list sets it before opening
     * modifyCommodity.aspx.
     */
    public static String commodityNo;

    /** The hosts of the site's order and publish forms, beside the backend's own. */
    private static final List<String> SITE_HOSTS =
            Arrays.asList("www.shop.example", "www.gameshop.example", "www.market.example");

    private TextView mTitleBarTitle;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_common);
        mTitleBarTitle = findViewById(R.id.title_bar_title);
        mProgressBar = findViewById(R.id.web_common_progress);
        mWebView = findViewById(R.id.web_common_web_view);
        findViewById(R.id.title_bar_back).setOnClickListener(v -> onBackPressedSupport());
        initWebView();
        EventBusUtil.register(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        String url = intent.getStringExtra(IntentUtil.Key.KEY_WEB_URL);
        if (url == null) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        String host = Uri.parse(url).getHost();
        if (SharePHelper.getInstance().isLogin() && host != null
                && (host.equals(Uri.parse(getString(R.string.server_url)).getHost()) || SITE_HOSTS.contains(host))) {
            headers.put("appid", "12");
            headers.put("tokenapp", SharePHelper.getInstance().getToken());
        }
        mWebView.loadUrl(url, headers);
    }

    private void initWebView() {
        UUWebViewClient.initSettings(mWebView);
        mWebView.setWebViewClient(new UUWebViewClient(this));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleBarTitle.setText(title);
            }
        });
    }

    /**
     * The main-tab events that JumpInduce posts for tab links.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        switch (event.tag()) {
            case -1:
            case -2:
            case -3:
            case -4:
            case -85:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        mWebView.destroy();
        super.onDestroy();
    }
}
