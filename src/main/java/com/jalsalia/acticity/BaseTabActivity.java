/*
 * Base for the tab screens, which handles Back across the tabs held statically by UU898Activity.
 * On any tab but the first, Back switches to the first tab; on the first, one press shows a hint
 * and arms a two-second window, and a second press inside it finishes and kills the process. On
 * resume, the recharge or self screen that was also the last one paused resets lastUnlockTime to 0
 * and returns to the first tab; otherwise a pending push message is shown once, as in the plain
 * base activity.
 */
package com.jalsalia.acticity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalsalia.MobileApplication;
import com.jalsalia.gamecoin.activity.JalsaLiaCoinActivity;
import com.jalsalia.jpush.DialogMsgActivity;
import com.jalsalia.recharge.activity.UU898RechargeActivity;
import com.jalsalia.self.activity.UU898SelfActivity;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.util.Timer;
import java.util.TimerTask;

public class BaseTabActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			ExitApplication.getInstance().addActivity(this);
		} catch (Exception e) {}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	public void initMainView(){
		
	}
	
	/**
	 * Set by the first Back press on the first tab and cleared by the timer 2000 ms later.
	 */
	private boolean isExit = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try{
				if(UU898Activity.tabHost.getCurrentTab() != 0){
					UU898Activity.tabHost.setCurrentTab(0);
					RadioButton rb = ((RadioButton) UU898Activity.radioGroup.getChildAt(0));
					rb.setChecked(true);
					return true;
				}else{
					if (isExit == false) {
						isExit = true;
						Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
						final Timer timer = new Timer();
						// The task runs on the Timer's own thread and cancels the timer so that
						// thread ends after its single run.
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								isExit = false;
								timer.cancel();
							}
						}, 2000);
						return true;
					} else {
						if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
						}
						this.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
						this.finish();
						ExitApplication.getInstance().exit();
					}
				}
			}catch(Exception e){
				this.finish();
			}
			break;
		}
		// Reached by every key except Back presses that returned true above.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			MobclickAgent.onResume(this);
			// True only when the recharge or self screen resumes right after it was itself the
			// last activity paused.
			if((this.getClass().getName().equals(UU898RechargeActivity.class.getName()) && MobileApplication.lastActivity.equals(UU898RechargeActivity.class.getName())) || 
					(this.getClass().getName().equals(UU898SelfActivity.class.getName()) && MobileApplication.lastActivity.equals(UU898SelfActivity.class.getName()))){
				SharedPreferencesUtil.getInstance(this).setValue("lastUnlockTime", 0);
				MobileApplication.lastActivity = JalsaLiaCoinActivity.class.getName();
				UU898Activity.tabHost.setCurrentTab(0);
				RadioButton rb = ((RadioButton) UU898Activity.radioGroup.getChildAt(0));
				// Unlike setChecked in onKeyDown, performClick also fires the radio button's click
				// listener.
				rb.performClick();
			}else if(MobileApplication.myMsg != null && !MobileApplication.myMsg.isShow() && this.getClass().getName().equals(MobileApplication.lastActivity)){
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
		} catch (Exception e) {}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobileApplication.lastActivity = this.getClass().getName();
	}

}
