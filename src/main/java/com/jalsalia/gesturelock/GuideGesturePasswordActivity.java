/*
 * Shows a guide screen that leads the user into setting up a gesture password. onCreate reads the
 * checkType and selfliststate extras, hides the back row and sets the title. Both the guide button
 * and the back or menu key clear the stored lock pattern, open CreateGesturePasswordActivity and
 * finish this screen. Only the button passes the two extras on to the next screen.
 */
package com.jalsalia.gesturelock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ActivityInTab;

/**
 *
 * 手势密码设置引导页
 *
 */
public class GuideGesturePasswordActivity extends ActivityInTab {
	
	public String checkType;
	public String liststate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_guide);
		checkType = getIntent().getStringExtra("checkType");
		liststate = getIntent().getStringExtra("selfliststate");
		((LinearLayout)findViewById(R.id.ll_back)).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_Title)).setText("手势密码设置引导");
		findViewById(R.id.gesturepwd_guide_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The existing pattern is cleared before the create screen opens, so a new pattern
				// starts from an empty lock.
				MobileApplication.getInstance().getLockPatternUtils().clearLock();
				Intent intent = new Intent(GuideGesturePasswordActivity.this, CreateGesturePasswordActivity.class);
				intent.putExtra("selfliststate", liststate);
				intent.putExtra("checkType", checkType);
				startActivity(intent);
				// Finishing removes the guide from the back stack, so going back from the create
				// screen does not return here.
				finish();
			}
		});

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {

			MobileApplication.getInstance().getLockPatternUtils().clearLock();

			// No extras are added here, so the create screen receives no checkType or
			// selfliststate on this path.
			Intent intent = new Intent(this, CreateGesturePasswordActivity.class);
			startActivity(intent);
			
			finish();
			return true;
		}
		return false;
	}


}
