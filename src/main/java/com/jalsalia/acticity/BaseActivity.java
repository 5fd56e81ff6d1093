/*
 * Base for untitled portrait activities. Each registers with ExitApplication when created, reports
 * resume and pause to the analytics agent, and stores its class name in
 * MobileApplication.lastActivity on pause. On resume, if a push message is waiting and unshown and
 * this activity was the last one paused, it opens DialogMsgActivity with the message's title,
 * text, type and URL, then clears the message so it appears only once.
 */
package com.jalsalia.acticity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;
import com.jalsalia.MobileApplication;
import com.jalsalia.jpush.DialogMsgActivity;

public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ExitApplication.getInstance().addActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	public void initMainView(){
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(MobileApplication.myMsg != null && !MobileApplication.myMsg.isShow() && this.getClass().getName().equals(MobileApplication.lastActivity)){
			MobileApplication.myMsg.setShow(true);
			Intent i = new Intent(this, DialogMsgActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("title", MobileApplication.myMsg.getTitle());
			i.putExtra("msg", MobileApplication.myMsg.getMsg());
			i.putExtra("type", MobileApplication.myMsg.getType());
			i.putExtra("url", MobileApplication.myMsg.getUrl());
			startActivity(i);
			MobileApplication.myMsg = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobileApplication.lastActivity = this.getClass().getName();
	}

}
