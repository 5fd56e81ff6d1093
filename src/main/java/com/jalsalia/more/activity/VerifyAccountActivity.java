package com.jalsalia.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.more.view.VerifyEmail;
import com.jalsalia.more.view.VerifySMS;
import com.jalsalia.more.view.VerifyWX;

/**
 * Binding the phone token to the logged-in account: the user picks how the account is verified,
 * by SMS, e-mail or WeChat code, and the chosen verification screen takes over (it returns to the
 * shell when left).
 */
public class VerifyAccountActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_account_activity);
		initMainView();
	}

	@Override
	public void initMainView() {
		((TextView) findViewById(R.id.tv_Title)).setText("验证账户");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ll_verify_sms).setOnClickListener(this);
		findViewById(R.id.ll_verify_email).setOnClickListener(this);
		findViewById(R.id.ll_verify_wx).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			return;
		case R.id.ll_verify_sms:
			startActivity(new Intent(this, VerifySMS.class));
			break;
		case R.id.ll_verify_email:
			startActivity(new Intent(this, VerifyEmail.class));
			break;
		case R.id.ll_verify_wx:
			startActivity(new Intent(this, VerifyWX.class));
			break;
		default:
			return;
		}
		finish();
	}
}
