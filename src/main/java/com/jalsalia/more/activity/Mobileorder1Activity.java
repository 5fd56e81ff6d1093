/*
 * Tab screen that, each time it resumes with a logged-in user, asks the server whether the mobile
 * token is enabled for the stored SSID. If the reply's isOpenMobileOrder is "true", it sets
 * UU898Activity's static flag and opens UU898Activity. Otherwise a dialog offers to open
 * MLAddUser2Activity or to return the host to its first tab. A failure anywhere in parsing,
 * including a null reply, shows an error dialog instead.
 */
package com.jalsalia.more.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.more.entity.MiLingEntity;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 手机密令
 */
public class Mobileorder1Activity  extends ActivityInTab implements View.OnClickListener{
	Fragment fragment;
	private TextView tv_Title;
	private LinearLayout ll_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ml_activity);
		
		tv_Title = (TextView) findViewById(R.id.tv_Title);
		tv_Title.setText("手机密令");
		
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		// The back link starts hidden, so its click handler runs only if the link is made visible
		// again.
		ll_back.setVisibility(LinearLayout.GONE);
		ll_back.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobileApplication mApplication = (MobileApplication) getApplication();
		
		// Runs on every resume, not just once, so returning to this tab queries the server again;
		// when no user is logged in, no request is sent.
		if(mApplication.isLogin){	
			new IsMiLingTask().execute(new String[0]);}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish(); 
			break;
		}
	}

	/**
	 * 是否已经开通密令
	 */
	class IsMiLingTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				// result is null when the request failed. decode then throws, the catch swallows
				// it and shows an error dialog.
				String msg = URLDecoder.decode(result, "UTF-8");
				Logs.debug(msg);
				Gson gson = new Gson();
				BaseEntity baseEntity = GsonHelper.getBaseEntity(msg);
				String data = baseEntity.getData().toString();
				MiLingEntity miLingEntity = gson.fromJson(data,MiLingEntity.class);
				// The flag is compared with the string "true"; any other value, including null,
				// leads to the prompt.
				if ("true".equals(miLingEntity.getIsOpenMobileOrder())) {
					Logs.debug("本手机已开通");
					
					// Set before startActivity, so the flag is already in place when UU898Activity
					// is started.
					UU898Activity.isMobileorderActivity = true;
					startActivity(new Intent(Mobileorder1Activity.this,UU898Activity.class));				
					
					
				} else {
					Logs.debug("未开通手机密令");

					
					Dialog dialog = new AlertDialog.Builder(Mobileorder1Activity.this)
					.setIcon(android.R.drawable.btn_star).setTitle("提示").setMessage("是否开通手机密令？")
					.setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
						@Override  
		                public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件 
							startActivity(new Intent(Mobileorder1Activity.this, MLAddUser2Activity.class));
		                }
					}).setNegativeButton("否", new DialogInterface.OnClickListener() {//添加返回按钮
						@Override  
		                public void onClick(DialogInterface dialog, int which) {//响应事件
							 	// Declining returns the host to its first tab and checks that
							 	// tab's radio button, the same steps MLAddUser2Activity takes on
							 	// back.
							 	UU898Activity.tabHost.setCurrentTab(0);
							    RadioButton rb = (RadioButton) UU898Activity.radioGroup.getChildAt(0);
							    rb.setChecked(true);
							    dialog.dismiss();
		                }

					}).create();// 创建对话框
					dialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Shown in place of the prompt whenever decoding or parsing throws, such as when
				// the reply is null.
				new AlertDialog.Builder(Mobileorder1Activity.this)
					.setTitle("提示").setMessage("查询失败，请稍后重试")
					.setPositiveButton("确定", null).show();
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String msg = null;
			// The SSID is reloaded from preferences into the shared Contants.SSID on each query.
			// An empty value is only logged, and the request is still sent with it.
			Contants.SSID = SharedPreferencesUtil.getInstance(Mobileorder1Activity.this).getValue(Contants.KEY_SSID, null);
			if(RegExUtil.isNull(Contants.SSID)){
				
				Logs.debug("SSID为空！！！" + Contants.SSID);
			}
			
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> body = new HashMap<String, String>();
				body.put(Contants.SSID_KEY, Contants.SSID);

				// Only the SSID goes in the body of this status query.
				String json = RequestJson.transJson("app", "App0042", null,
						null, body);
				Logs.debug(json);
				client.AddParam("UU898_APP", json);
				client.Execute(RestClient.RequestMethod.POST);
				msg = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return msg;
		}
	}
	
	
}
