package com.cyratec.module.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyratec.util.JumpInduce;

/**
 * The WebViewClient of the app's web screens. Links of the app's own scheme (uuandroid://) are
 * native pages: they go to JumpInduce and never load in the WebView. Every other link loads in the
 * WebView itself.
 */
class UUWebViewClient extends WebViewClient {

    static final String APP_SCHEME = "uuandroid://";

    private final Context mContext;

    UUWebViewClient(Context context) {
        mContext = context;
    }

    /**
     * The settings the site's pages need: JavaScript and DOM storage, pages fitted to the width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    static void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(url);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(request.getUrl().toString());
    }

    private boolean handle(String url) {
        if (url != null && url.startsWith(APP_SCHEME)) {
            new JumpInduce(mContext, url).isJumpNative();
            return true;
        }
        return false;
    }
}
