package com.jalsalia.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.activity.AdvsActivity;

/**
 * Shows a pushed message as a dialog over the current screen: its title and text, a button that
 * opens the message's link in the web page screen (only when it has one) and a close button.
 */
public class DialogMsgActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_push_msg);
		setFinishOnTouchOutside(false);

		final String title = getIntent().getStringExtra("title");
		String msg = getIntent().getStringExtra("msg");
		final String url = getIntent().getStringExtra("url");

		((TextView) findViewById(R.id.tv_push_title)).setText(TextUtils.isEmpty(title) ? "消息" : title);
		((TextView) findViewById(R.id.tv_push_msg)).setText(msg == null ? "" : msg);

		Button btnView = (Button) findViewById(R.id.btn_push_view);
		if (TextUtils.isEmpty(url)) {
			btnView.setVisibility(View.GONE);
		} else {
			btnView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DialogMsgActivity.this, AdvsActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("title", title);
					startActivity(intent);
					finish();
				}
			});
		}
		findViewById(R.id.btn_push_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
