/*
 * Shows a web page full screen under a title bar. The "url" extra is what gets loaded and the
 * optional "title" extra replaces the heading. If the url does not parse, the WebView is hidden
 * instead, and the back button closes the screen.
 */
package com.jalsalia.gamecoin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class AdvsActivity extends BaseActivity {
	@ViewInject(R.id.tv_Title)
	private TextView txtTitle;
	@ViewInject(R.id.result_webview)
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_advs);
		// Fills the @ViewInject fields and binds the @OnClick method, so webView and txtTitle are
		// null before this call.
		ViewUtils.inject(this);

		String content = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		try {
			// Parsing with java.net.URL first sends a url that does not parse to the catch below,
			// which hides the WebView instead of loading it.
			URL url = new URL(content);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(new WebViewClient());
			webView.loadUrl(url.toString());
		} catch (MalformedURLException e) {
			webView.setVisibility(WebView.GONE);
		}
		// A missing or empty title leaves the layout's own heading text in place.
		if(!TextUtils.isEmpty(title)){
			txtTitle.setText(title);
		}
	}

	@OnClick(R.id.btn_back)
	public void back(View view){
		finish();
	}
}
