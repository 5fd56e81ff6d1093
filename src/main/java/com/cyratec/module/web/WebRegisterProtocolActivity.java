/*
 * Opens the agreement page at a fixed address under a fixed title. Links of the app's own scheme
 * go to native screens through UUWebViewClient.
 */
package com.cyratec.module.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;

/**
 * The user agreement that registration links to, from the same address as the agreement link of
 * the first-run dialog.
 */
public class WebRegisterProtocolActivity extends BaseActivity {

    /**
     * Fixed address; this screen reads no URL from its intent.
     */
    private static final String PROTOCOL_URL = "http://html.portal.example/protocol/userProtocol.htm";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_register_protocol);
        mWebView = findViewById(R.id.web_register_protocol_web_view);
        findViewById(R.id.title_bar_back).setOnClickListener(v -> onBackPressedSupport());
        // The title is set by hand because no WebChromeClient is installed, so the page's own
        // title never reaches the title bar.
        initTitleBar();
        UUWebViewClient.initSettings(mWebView);
        mWebView.setWebViewClient(new UUWebViewClient(this));
        mWebView.loadUrl(PROTOCOL_URL);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        ((TextView) findViewById(R.id.title_bar_title)).setText("用户协议");
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
