/*
 * Shows a profile-completion web page and, once the page reaches a success address, sends the user
 * on according to the type extra. onCreate reads the type and checkType extras, binds the title
 * bar, the back and home buttons and the loading animation, then calls webHtml. webHtml builds the
 * address from the RSA-encrypted, Base64- and URL-encoded SSID and installs a client. The client
 * watches both link clicks and finished loads for a URL containing AppSuccess.aspx. Type WannaSell
 * opens WannaSellActivity, owninfo just closes the screen, and any other type opens OtherActivity
 * with selfstate 20, plus checkType when it is set.
 */
package com.jalsalia.self.activity;

import android.content.Intent;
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
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RsaHelper;

import java.net.URLEncoder;

/**
 * 提醒完善资料界面
 */
public class ImproveDataActivity extends ActivityInTab implements
		View.OnClickListener {
	private WebView mWebView;
	private String SSIDcode;
	private ImageView btn_home;
	private TextView tv_Title;
	private LinearLayout main_title;
	private LinearLayout ll_back;
	public LinearLayout progress;
	private ImageView im_progress;
	/** 进入界面的当前类型 */
	private String type = "";
	private String checkType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);

		/** 获取进入界面的当前类型 */
		type = getIntent().getStringExtra("type");
		/** 获取验证类型 */
		checkType = getIntent().getStringExtra("checkType");

		main_title = (LinearLayout) findViewById(R.id.main_title);
		main_title.setVisibility(View.VISIBLE);
		progress = (LinearLayout) findViewById(R.id.progress);
		im_progress = (ImageView) findViewById(R.id.im_progress);
		AnimationDrawable anim = (AnimationDrawable) im_progress.getDrawable();
		anim.stop();
		anim.start();

		mWebView = (WebView) findViewById(R.id.webview_demo);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);

		btn_home = (ImageView) findViewById(R.id.btn_home);
		btn_home.setOnClickListener(this);
		btn_home.setVisibility(View.VISIBLE);

		tv_Title = (TextView) findViewById(R.id.tv_Title);
		tv_Title.setText("请先完善资料");
		webHtml();

	}

	private void webHtml() {
		try {
			byte[] SSIDString = Contants.SSID.getBytes("UTF-8");

			byte[] SSID_RSA = RsaHelper.encryptData(SSIDString,
					Contants.RSA_PUBLIC_KEY);

			SSIDcode = URLEncoder.encode(Base64Helper.encode(SSID_RSA));
			// The constant is appended to directly, so SELF_REGURL has to end with a query
			// separator for "SSID=" to become a parameter.
			String url = Contants.SELF_REGURL + "SSID=" + SSIDcode;
			Logs.debug(url);
			WebSettings webSettings = mWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			mWebView.setWebChromeClient(new WebChromeClient());
			mWebView.loadUrl(url);
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Only addresses containing AppSuccess.aspx trigger routing. For every other
					// URL the method still returns true without loading it, so clicked links are
					// not followed by the WebView.
					if (null != url && url.contains("AppSuccess.aspx")) {
						if (null != type && type.equals("WannaSell")) {
							startActivity(new Intent(ImproveDataActivity.this,
									WannaSellActivity.class));
							finish();
						} else if (null != type && type.equals("owninfo")) {
							finish();
						} else {
							// If checkType counts as empty according to RegExUtil.isNull, only
							// selfstate 20 is passed on. Otherwise checkType is forwarded as well.
							if (RegExUtil.isNull(checkType)) {
								startActivity(new Intent(
										ImproveDataActivity.this,
										OtherActivity.class).putExtra(
										"selfstate", 20));
								finish();
							} else {
								Intent intent = new Intent(
										ImproveDataActivity.this,
										OtherActivity.class);
								intent.putExtra("selfstate", 20);
								intent.putExtra("checkType", checkType);
								startActivity(intent);
								finish();
							}
						}
					}
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					if (!isFinishing()) {
						progress.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// The same routing runs after a page finishes loading, so a success page
					// reached without a click, such as through a load, is handled too.
					if (null != url && url.contains("AppSuccess.aspx")) {
						if ("WannaSell".equals(type)) {
							startActivity(new Intent(ImproveDataActivity.this,
									WannaSellActivity.class));
							finish();
						} else if ("owninfo".equals(type)) {
							finish();
						} else {
							if (RegExUtil.isNull(checkType)) {
								startActivity(new Intent(
										ImproveDataActivity.this,
										OtherActivity.class).putExtra(
										"selfstate", 20));
								finish();
							} else {
								Intent intent = new Intent(
										ImproveDataActivity.this,
										OtherActivity.class);
								intent.putExtra("selfstate", 20);
								intent.putExtra("checkType", checkType);
								startActivity(intent);
								finish();
							}
						}
					}
					// Progress is hidden whether or not routing happened.
					progress.setVisibility(View.GONE);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
					progress.setVisibility(View.GONE);
					Toast.makeText(ImproveDataActivity.this, "链接出错！",
							Toast.LENGTH_SHORT).show();
				}
			});

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		// Home opens UU898Activity and closes this screen, while back only closes it.
		case R.id.btn_home:
			Intent intent = new Intent(this, UU898Activity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	
}
