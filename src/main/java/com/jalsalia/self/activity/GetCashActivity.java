/*
 * Shows the cash-withdrawal page inside a WebView. onCreate binds the views and starts the loading
 * animation in init. webHtml then RSA-encrypts the stored SSID, Base64- and URL-encodes it,
 * appends it to the page address and loads the page. HelloWebViewClient keeps followed links
 * inside the WebView and shows the progress layout while a page loads, hiding it when loading
 * finishes or fails.
 */
package com.jalsalia.self.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RsaHelper;

import java.net.URLEncoder;

public class GetCashActivity extends ActivityInTab {
	private WebView mWebView;
	private LinearLayout ll_back;
	private TextView tv_Title;
	private ImageView im_progress;
	private String SSIDcode;
	private LinearLayout progress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getcash_activity);
		init();
		webHtml();
	}

	private void init() {
		progress = (LinearLayout) findViewById(R.id.progress);
		im_progress = (ImageView) findViewById(R.id.im_progress);
		// The image's drawable must be an AnimationDrawable or this cast throws. Calling stop
		// before start restarts the frame animation from the beginning.
		AnimationDrawable anim = (AnimationDrawable) im_progress.getDrawable();
		anim.stop();
		anim.start();
		
		tv_Title = (TextView) findViewById(R.id.tv_Title);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GetCashActivity.this.finish();
			}
		});
		
		tv_Title.setText("提现");
		
		mWebView = (WebView) findViewById(R.id.content_webview);
	}
	
	private void webHtml(){
		try {
			byte[] SSIDString = Contants.SSID.getBytes("UTF-8");

			byte[] SSID_RSA = RsaHelper.encryptData(SSIDString, Contants.RSA_PUBLIC_KEY);
			Logs.debug("SSID="+Base64Helper.encode(SSID_RSA));
			// URL encoding is needed because Base64 output can contain '+', '/' and '=', which
			// would otherwise be misread inside the query string.
			SSIDcode = URLEncoder.encode(Base64Helper.encode(SSID_RSA));
			String url  = "https://user.gamestore.example/AppMainTxOrder.aspx?type=0&SSID="+SSIDcode;
			Logs.debug(url);
			WebSettings webSettings = mWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			mWebView.setWebChromeClient(new WebChromeClient());
			mWebView.setWebViewClient(new WebViewClient());
			mWebView.loadUrl(url);
			// HelloWebViewClient is installed last, so it is the client that receives later page
			// callbacks.
			mWebView.setWebViewClient(new HelloWebViewClient());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Progress is not shown once the activity is finishing.
			if (!isFinishing()) { 
				progress.setVisibility(View.VISIBLE);
			}
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progress.setVisibility(View.GONE);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			progress.setVisibility(View.GONE);
			Toast.makeText(GetCashActivity.this, "链接出错！", Toast.LENGTH_SHORT).show();
		}
	}
	
}
