/*
 * Shows a purchase page in an embedded WebView for the number passed to the constructor.
 * onCreateView sets up the title bar and the spinning progress image, and restores the number from
 * saved state. It then calls webHtml, which RSA-encrypts both the number and Contants.SSID,
 * Base64- and URL-encodes them, and loads one of two buy URLs. The WebViewClient shows the
 * progress bar while a page loads and rewrites pay-page links into the payment URL with a freshly
 * encrypted ID. It also reports analytics events for pay and success pages and injects a script
 * when each page finishes.
 */
package com.jalsalia.gamecoin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.fragment.WebAppInterface;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RsaHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

/**
 * web支付显示fragment
 */
@SuppressLint("ValidFragment")
public class GCGameBuyFragment extends Fragment implements View.OnClickListener {
	/**
	 * Progress overlay, made visible in onPageStarted and hidden in onPageFinished or
	 * onReceivedError.
	 */
	public LinearLayout progress;
	private WebView mWebView;
	private LinearLayout ll_back;
	private TextView tv_Title;
	private ImageView btn_home;
	/**
	 * Number to buy; one starting with "ID" selects the account buy URL. If it is null, getBytes
	 * in webHtml throws, the catch prints it and nothing is loaded.
	 */
	private String numberNo;
	/**
	 * URL-encoded Base64 of the encrypted SSID, computed once in webHtml and reused when a pay
	 * link is rewritten.
	 */
	private String SSIDcode;
	private ImageView im_progress;

	public GCGameBuyFragment() {
	}

	public GCGameBuyFragment(String numberNo) {
		this.numberNo = numberNo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.webview_activity, container,
				false);
		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
		// Stopping before starting restarts the frame animation from its first frame.
		Drawable drawable = im_progress.getDrawable();
		AnimationDrawable anim = (AnimationDrawable) drawable;
		anim.stop();
		anim.start();
		mWebView = (WebView) rootView.findViewById(R.id.webview_demo);
		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		btn_home = (ImageView) rootView.findViewById(R.id.btn_home);
		btn_home.setVisibility(View.VISIBLE);
		btn_home.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		tv_Title.setText(this.getResources().getString(R.string.pur_detail_title));
		Contants.FLAG = true;
		// When the system recreates the fragment through the no-argument constructor, the number
		// comes back from the "numberNo" key written in onSaveInstanceState.
		if (savedInstanceState != null) {
			numberNo = savedInstanceState.getString("numberNo");
		}
		webHtml();
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("numberNo", numberNo);
	}

	/**
	 * 加载
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void webHtml() {
		try {
			String value = numberNo;
			byte[] dataByteArray = value.getBytes("UTF-8");
			byte[] SSIDString = Contants.SSID.getBytes("UTF-8");
			byte[] encryptedDataByteArray = RsaHelper.encryptData(
					dataByteArray, Contants.RSA_PUBLIC_KEY);
			byte[] SSID_RSA = RsaHelper.encryptData(SSIDString,
					Contants.RSA_PUBLIC_KEY);

			Logs.debug("SSID=" + Base64Helper.encode(SSID_RSA));
			// URL encoding is needed because Base64 output may contain '+', '/' and '=', which
			// would otherwise change meaning inside the query string.
			SSIDcode = URLEncoder.encode(Base64Helper.encode(SSID_RSA));

			String encryptString = URLEncoder.encode(Base64Helper
					.encode(encryptedDataByteArray));
			Logs.debug(Base64Helper.encode(encryptedDataByteArray));
			String url = null;
			// For example "ID123" goes to ZHANGHAO_BUYURL and anything else goes to GAME_BUYURL,
			// each followed by the SSID and ID parameters.
			if (value.startsWith("ID")) {
				url = Contants.ZHANGHAO_BUYURL + "SSID=" + SSIDcode + "&&ID="
						+ encryptString;
			} else {
				url = Contants.GAME_BUYURL + "SSID=" + SSIDcode + "&&ID="
						+ encryptString;
			}

			Logs.debug(url);

			mWebView.getSettings().setJavaScriptEnabled(true);
			// Page scripts reach WebAppInterface under the name "Android", which works only
			// because JavaScript was enabled just above.
			mWebView.addJavascriptInterface(new WebAppInterface(getActivity(),
					mWebView), "Android");
			mWebView.setWebChromeClient(new WebChromeClient());
			mWebView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					// The callback can arrive after the fragment has lost its activity, so the
					// progress bar is shown only while the activity is alive.
					if (getActivity() != null
							&& !getActivity().isFinishing()) {
						progress.setVisibility(View.VISIBLE);
					}
				}

				@SuppressLint("DefaultLocale")
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					boolean flag = url.toLowerCase().contains("apppay.aspx");
					boolean mode = url.toLowerCase().contains("mode=");
					
					Logs.debug(url);
					// Matching is case-insensitive, and only pay-page links without a "mode="
					// parameter are rewritten.
					if (flag && !mode) {
						
						// The new id is the text between the first "ID=" and the next one, or the
						// end of the URL. For example ".../AppPay.aspx?ID=42" gives "42", which is
						// encrypted, Base64- and URL-encoded, and appended to Game_PAYURL with the
						// cached SSIDcode.
						String[] urls = url.split("ID=");
						String Tid = null;
						
						if (urls.length > 1) {
							String s = urls[1];
							try {
								byte[] ID_RSA = s.getBytes("UTF-8");
								Tid = URLEncoder.encode(Base64Helper
										.encode(RsaHelper.encryptData(ID_RSA,
												Contants.RSA_PUBLIC_KEY)));
								url = Contants.Game_PAYURL + "SSID="
										+ SSIDcode + "&ID=" + Tid;
								
								view.getSettings().setJavaScriptEnabled(true);
								view.loadUrl(url);
								view.setWebChromeClient(new WebChromeClient());
								mWebView.setWebChromeClient(new WebChromeClient());
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					}
					// Every pay-page URL, whether rewritten or not, logs an "AppPay" event tagged
					// with the number.
					if (flag) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("type", numberNo);
						MobclickAgent.onEvent(getActivity(), "AppPay",map);
					}
					
					// This check runs on the URL as it stands after any rewrite.
					if(url != null){
						String tmp = url.toLowerCase(Locale.getDefault());
						if(tmp.contains("apporderinfo.aspx")||tmp.contains("appsuccess.aspx")){
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("type", numberNo);	
							MobclickAgent.onEvent(getActivity(), "AppSuccess",map);							
						}
					}
					// Returning true means the app handles navigation itself: bindForPage gets the
					// final URL first, then the view loads it.
					WebAppInterface.bindForPage(getActivity(), view, url);
				     view.loadUrl(url);
					return true;
				};
				 
				 

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					progress.setVisibility(View.GONE);

					// After each page finishes, the script passes the page's html markup, wrapped
					// in head tags, to window.local_obj.showSource.
					view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
							+ "document.getElementsByTagName('html')[0].innerHTML+'</head>');"); // 注入js函数
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
					progress.setVisibility(View.GONE);
					if (getActivity() != null)
						Toast.makeText(getActivity(), "链接出错！",
								Toast.LENGTH_SHORT).show();
				}

			});
			mWebView.loadUrl(url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			getActivity().onBackPressed();
			break;
		case R.id.btn_home:
			Intent intent = new Intent();
			intent.setClass(getActivity(), UU898Activity.class);
			// CLEAR_TOP brings an existing home activity forward and finishes every activity above
			// it, instead of stacking another copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getActivity().startActivity(intent);
			break;

		default:
			break;
		}
	}
}
