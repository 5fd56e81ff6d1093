/*
 * Shows the consignment agreement screen: it loads a bundled HTML asset into a WebView and hands
 * the agreement checkbox state back as an activity result. It also adds itself to the shared exit
 * list, reports analytics events, and on resume shows a pending push message if this screen was
 * the last one paused.
 */
package com.jalsalia.self.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ExitApplication;
import com.jalsalia.jpush.DialogMsgActivity;

/**
 * 关于页面
 *
 */
public class AboutSellActivity extends Activity {
	
	private LinearLayout ll_back;
	private TextView tv_Title;
	private ImageView btn_home;
	private WebView webView;
	private View layout_top;
	private CheckBox ck_about_yajin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_sell);
		
		ExitApplication.getInstance().addActivity(this);
		MobclickAgent.onEvent(AboutSellActivity.this, "moreAboutEvent");
		
		layout_top = findViewById(R.id.layout_top);
		tv_Title = (TextView)layout_top.findViewById(R.id.tv_Title);
		tv_Title.setText("UU898寄售协议");
		ll_back = (LinearLayout)layout_top.findViewById(R.id.ll_back);
		ck_about_yajin = (CheckBox)findViewById(R.id.ck_about_yajin);
		
		// Only this control sets a result; leaving with the system back key returns
		// RESULT_CANCELED with no "sell_protocol" extra.
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutSellActivity.this,SellPublishActivity.class);
				// The result goes to whichever activity started this one for a result; the class
				// named in the intent does not route it.
				intent.putExtra("sell_protocol", ck_about_yajin.isChecked());
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		
		webView = (WebView)findViewById(R.id.web);
		webView.loadUrl("file:///android_asset/about_us.html");

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The dialog opens only when a message exists, has not been shown yet, and this screen was
		// the last one paused (recorded in onPause).
		if (MobileApplication.myMsg != null && !MobileApplication.myMsg.isShow() && this.getClass().getName().equals(MobileApplication.lastActivity)) {
			MobileApplication.myMsg.setShow(true);
			Intent intent = new Intent(this,DialogMsgActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("title", MobileApplication.myMsg.getTitle());
			intent.putExtra("msg", MobileApplication.myMsg.getMsg());
			intent.putExtra("type", MobileApplication.myMsg.getType());
			intent.putExtra("url", MobileApplication.myMsg.getUrl());
			startActivity(intent);
			// Clearing the shared message stops any later resume from showing it again.
			MobileApplication.myMsg = null;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Records this class name so the next onResume check can match the screen that was last in
		// front.
		MobileApplication.lastActivity = this.getClass().getName();
	} 

}
