/*
 * Shows one web page in a WebView, chosen by the "key" extra: "1" loads the help page and anything
 * else, a missing extra included, loads the home page. A frame-animation spinner in the progress
 * layout is made visible by HelloWebViewClient when a page starts loading, then hidden when it
 * finishes or fails. onPause and onResume use the same shared notification check as AboutActivity:
 * a pending message opens DialogMsgActivity only when this screen was the last one paused.
 */
package com.jalsalia.more.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ExitApplication;
import com.jalsalia.jpush.DialogMsgActivity;

public class HelpActivity extends Activity implements View.OnClickListener {
	public WebView webView_help;
	public LinearLayout ll_back;
	public TextView tv_Title;
	public ProgressBar pb;
	public LinearLayout progress;
	private ImageView im_progress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		ExitApplication.getInstance().addActivity(this);
		init();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 获取通知信息，并显示
		if (MobileApplication.myMsg != null) {
			// The message is shown once, and only when the name recorded in onPause matches this
			// class.
			if (!MobileApplication.myMsg.isShow() && this.getClass().getName().equals(MobileApplication.lastActivity)) {
				 MobileApplication.myMsg.setShow(true);
				 Intent i = new Intent(this, DialogMsgActivity.class);
				 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 i.putExtra("title", MobileApplication.myMsg.getTitle());
				 i.putExtra("msg", MobileApplication.myMsg.getMsg());
				 i.putExtra("type", MobileApplication.myMsg.getType());
				 i.putExtra("url", MobileApplication.myMsg.getUrl());
				 this.startActivity(i);
				 MobileApplication.myMsg = null;
			 }
		 }
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The next screen's onResume compares against this name.
		MobileApplication.lastActivity = this.getClass().getName();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		progress = (LinearLayout)findViewById(R.id.progress);
		im_progress = (ImageView)findViewById(R.id.im_progress);
		Drawable ob = im_progress.getDrawable();
	    // The cast assumes the layout gives im_progress an AnimationDrawable; any other drawable
	    // throws ClassCastException here.
	    final AnimationDrawable anim = (AnimationDrawable) ob;
	    // start has no effect on an animation that is already running, so stopping first makes it
	    // restart from the first frame.
	    anim.stop();
	    anim.start();
		tv_Title = (TextView) findViewById(R.id.tv_Title);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		pb = (ProgressBar) findViewById(R.id.pb);
		pb.setMax(100);
		webView_help = (WebView) findViewById(R.id.webView_help);
		String key = getIntent().getStringExtra("key");
		// Calling equals on the literal keeps a missing extra (null) from throwing; null falls to
		// the else branch.
		if ("1".equals(key)) {
			tv_Title.setText("客服帮助");
			webView_help.loadUrl("http://help.company.example");
		} else {
			tv_Title.setText("Example公司主页");
			webView_help.loadUrl("http://www.company.example");
		}
		webView_help.getSettings().setJavaScriptEnabled(true);
		webView_help.getSettings().setUseWideViewPort(true);
		webView_help.getSettings().setBuiltInZoomControls(true);
		// The first page is drawn at 25 percent zoom; wide viewport and built-in zoom let the user
		// enlarge it.
		webView_help.setInitialScale(25);
		webView_help.setWebViewClient(new HelloWebViewClient());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;

		default:
			break;
		}
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links load in this same WebView, and returning true tells the WebView the app has
			// handled the URL itself.
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The check skips showing the spinner on a screen that is already closing.
			if (!HelpActivity.this.isFinishing()) {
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
			// A load error hides the spinner, as onPageFinished does, and also shows a toast.
			progress.setVisibility(View.GONE);
			Toast.makeText(HelpActivity.this, "链接出错！", Toast.LENGTH_SHORT).show();
		}
	}
}
