package com.jalsalia.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.cyratec.R;
import com.jalsalia.constants.Contants;
import com.jalsalia.more.activity.GuideActivity;
import com.jalsalia.utils.SharedPreferencesUtil;

/**
 * Start screen of the old generation. After a short pause it opens the guide pages on the first
 * run (until the guide clears Contants.isFirst), otherwise the main screen UU898Activity.
 */
public class SplashActivity extends BaseActivity {

	private static final long DELAY_MS = 1500;

	private final Handler handler = new Handler();

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			boolean isFirst = SharedPreferencesUtil.getInstance(SplashActivity.this)
					.getValuesBoolean(Contants.isFirst);
			Intent intent = new Intent(SplashActivity.this,
					isFirst ? GuideActivity.class : UU898Activity.class);
			startActivity(intent);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uu898_splash);
		handler.postDelayed(next, DELAY_MS);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(next);
		super.onDestroy();
	}
}
