/*
 * Displays one message passed in the messageDetail extra: its title, its HTML content with
 * tappable links, and its added time, all under the fixed title 消息. The back area closes the
 * screen.
 */
package com.jalsalia.self.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.self.entity.MessageDetailEntity;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_back;
	private TextView msg_title;
	private TextView tv_content;
	private TextView tv_addtime;
	private TextView tv_Title;
	private MessageDetailEntity messageDetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_deatil);
		// The starting intent must carry extras. If the messageDetail extra is missing, the views
		// keep their layout text.
		messageDetail = (MessageDetailEntity) getIntent().getExtras().get("messageDetail");
		// initView has to run before the text views are filled, because it is what assigns those
		// fields.
		initView();
		if (null != messageDetail) {
			msg_title.setText(messageDetail.getTitle());
			Spanned str = Html.fromHtml(messageDetail.getContent());
			tv_content.setText(str);
			tv_addtime.setText(messageDetail.getAddTime());
			// LinkMovementMethod makes the link spans produced by Html.fromHtml respond to taps.
			tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
	private void initView(){
		tv_Title = (TextView) findViewById(R.id.tv_Title);
		tv_Title.setText("消息");
		msg_title = (TextView) findViewById(R.id.tv2_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_addtime = (TextView) findViewById(R.id.tv_addtime);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;

		default:
			break;
		}
	}

}
