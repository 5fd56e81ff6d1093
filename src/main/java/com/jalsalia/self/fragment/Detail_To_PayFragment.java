/*
 * Opens an order's payment page in a WebView. The order number and Contants.SSID are each
 * RSA-encrypted with a public key, then Base64- and URL-encoded, and sent as query parameters to
 * one of three payment pages chosen by type. onCreateView sets up the header, the spinner and the
 * WebView, restores orderNo and type from saved state when present, and then calls webHtml;
 * onSaveInstanceState writes the same two values back. HelloWebViewClient keeps navigation inside
 * the WebView, sends an analytics event when an order-info or success page is reached, and shows
 * or hides the progress overlay.
 */
package com.jalsalia.self.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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

import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.RsaHelper;
import com.jalsalia.utils.SecureUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

@SuppressLint("ValidFragment") 
public class Detail_To_PayFragment extends Fragment implements
		View.OnClickListener {

	private WebView mWebView;
	private LinearLayout ll_back;
	private ImageView btn_home,im_progress;
	private TextView tv_Title;
	private Handler mHandler = new Handler();
	private String orderNo;
	private int type;
	/** 加载进度 progress **/
	public LinearLayout progress;
	
	public Detail_To_PayFragment(){
		
	}

	/**
	 * Supplies the order and payment type when the fragment is first created; a recreated instance
	 * gets them from the saved Bundle instead.
	 */
	public Detail_To_PayFragment(String orderNo,int type) {
		super();
		this.orderNo = orderNo;
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.webview_activity, container,
				false);

		progress = (LinearLayout) rootView
						.findViewById(R.id.progress);
		im_progress = (ImageView)rootView.findViewById(R.id.im_progress);
		Drawable drawable = im_progress.getDrawable();
		// The cast assumes the image's drawable is an AnimationDrawable; stopping before starting
		// makes the animation restart from its first frame.
		AnimationDrawable anim = (AnimationDrawable)drawable;
		anim.stop();
		anim.start();
		
		mWebView = (WebView) rootView.findViewById(R.id.webview_demo);

		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		btn_home = (ImageView) rootView.findViewById(R.id.btn_home);
		btn_home.setVisibility(View.VISIBLE);
		btn_home.setOnClickListener(this);
		tv_Title.setText(getResources().getString(R.string.pur_detail_title));

		Contants.FLAG = true;

		// On recreation the no-argument constructor leaves orderNo null and type 0, so the saved
		// values are restored here before webHtml builds the URL from them.
		if (savedInstanceState != null) {
			orderNo = savedInstanceState.getString("orderNo");
			type = savedInstanceState.getInt("type");
		}

		webHtml();
		return rootView;
	}

	@SuppressLint("SetJavaScriptEnabled") 
	private void webHtml() {
		try {

			// If orderNo is null, getBytes throws; the catch below swallows the error and nothing
			// is loaded into the WebView.
			String sendValue = orderNo;

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", orderNo);
			MobclickAgent.onEvent(getActivity(), "AppPay", map);

			byte[] postContext = sendValue.getBytes("UTF-8");
			byte[] SSIDString =  Contants.SSID.getBytes("UTF-8");
			
			// The order number and SSID are encrypted separately with the same public key, giving
			// two independent ciphertexts.
			byte[] postContextResult = RsaHelper.encryptData(postContext,
					Contants.RSA_PUBLIC_KEY);
			
			byte[] SSID_RSA = RsaHelper.encryptData(SSIDString,
					Contants.RSA_PUBLIC_KEY);
			// Base64 output can contain '+', '/' and '=', which have meaning in a query string, so
			// the encoded text is URL-encoded again before use.
			SSIDcode = URLEncoder.encode(Base64Helper.encode(SSID_RSA),
					"UTF-8");
			
			String enPostContextResult = URLEncoder.encode(Base64Helper.encode(postContextResult),//加密后ID
					"UTF-8");

			// This page is used for every type other than 0 and 2, including the -1 default used
			// by the hosting activity.
			String url = "http://user.shop.example/AppPay.aspx?type=0&SSID="
                    + SSIDcode + "&&ID=" + enPostContextResult;
			
			// type 0 selects the charge payment page and type 2 the card payment page; only the
			// path changes, and the query parameters are identical.
			if(type==0){
				url = "http://user.shop.example/AppChargePay.aspx?type=0&SSID="
	                    + SSIDcode + "&&ID=" + enPostContextResult;
			}else if(type==2){
				url = "http://user.shop.example/AppCardPay.aspx?type=0&SSID="
	                    + SSIDcode + "&&ID=" + enPostContextResult;
			}

			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setDomStorageEnabled(true);
			mWebView.setWebChromeClient(new WebChromeClient());
			mWebView.setWebViewClient(new WebViewClient());
			mWebView.loadUrl(url);
			mWebView.setWebViewClient(new HelloWebViewClient());
			// The interface is exposed to page scripts as the global object "Android".
			mWebView.addJavascriptInterface(new WebAppInterface(getActivity(),
					mWebView), "Android");

			SecureUtil.getSecureCode(getActivity());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Persists the two values that onCreateView restores when the fragment is recreated.
		outState.putString("orderNo", orderNo);
		outState.putInt("type", type);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			// Unlike the detail fragments, this uses the host's onBackPressed without casting, so
			// any activity type works.
			getActivity().onBackPressed();
			break;
		case R.id.btn_home:
			Intent intent = new Intent();
			intent.setClass(getActivity(), UU898Activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null) {
				// Lowercasing makes the page-name match below case-insensitive.
				String tmp = url.toLowerCase(Locale.getDefault());
				if (tmp.contains("apporderinfo.aspx") || tmp.contains("appsuccess.aspx")) {
					HashMap<String, String> map = new HashMap<>();
					map.put("type", orderNo);
					MobclickAgent.onEvent(getActivity(), "AppSuccess", map);
				}
			}
			// The JS interface is bound for the target URL before the page is loaded into the same
			// view.
			WebAppInterface.bindForPage(getActivity(), view, url);
			view.loadUrl(url);
			// Returning true after loading the URL manually keeps every link inside this WebView.
			return true;
		}
		
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The overlay is shown only while the host activity exists and is not finishing.
            if(Detail_To_PayFragment.this.getActivity() != null && !Detail_To_PayFragment.this.getActivity().isFinishing())
            	progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the overlay on every finished page, whether or not it loaded successfully.
            progress.setVisibility(View.GONE);
        }
        
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Hides the overlay on a load error and shows a "link error" toast.
			progress.setVisibility(View.GONE);
			MobileApplication.getInstance().toastMSG("链接出错！");
		}
        
	}

	/**
	 * Holds the encoded SSID from the most recent webHtml call.
	 */
	private String SSIDcode;

}
