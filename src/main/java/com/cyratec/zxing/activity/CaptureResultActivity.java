/*
 * Shows a scan result passed in the "result" intent extra. Text that parses as a URL is loaded in
 * the web view and the text view is hidden; anything else is shown as plain text and the web view
 * is hidden. The back button just closes the screen.
 */
package com.cyratec.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;

import java.net.MalformedURLException;
import java.net.URL;

public class CaptureResultActivity extends Activity {

	@ViewInject(R.id.result_text)
	private TextView txtContent;
	@ViewInject(R.id.result_webview)
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_capture_result);
		// Injection has to follow setContentView so the annotated fields find their views; until
		// then both fields are null.
		ViewUtils.inject(this);
		String content = getIntent().getStringExtra("result");
		
		// 扫描结果是网址时用网页显示，否则显示文本
		try {
			// The URL constructor checks syntax and protocol only, so a plain word such as "abc"
			// throws and falls into the text branch.
			URL url = new URL(content);
			webView.setWebChromeClient(new WebChromeClient());
			// A WebViewClient keeps link clicks inside this web view instead of handing them to
			// another app.
			webView.setWebViewClient(new WebViewClient());
			webView.loadUrl(url.toString());
			txtContent.setVisibility(View.GONE);
		} catch (MalformedURLException e) {
			txtContent.setText(content);
			webView.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.button_back)
	public void back(View v) {
		finish();
	}
}
