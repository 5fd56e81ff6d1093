package com.jalsalia.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.acticity.BaseTabActivity;
import com.jalsalia.utils.ClearCacheUtil;

/**
 * The fourth tab of the shell: one row per More screen (help, feedback, questionnaire, the
 * guide, clearing the cache and about). Each row opens its screen.
 */
public class UU898MoreActivity extends BaseTabActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uu898_more_activity);
		initMainView();
	}

	@Override
	public void initMainView() {
		((TextView) findViewById(R.id.tv_Title)).setText("更多");
		findViewById(R.id.ll_more_help).setOnClickListener(this);
		findViewById(R.id.ll_more_feedback).setOnClickListener(this);
		findViewById(R.id.ll_more_investigation).setOnClickListener(this);
		findViewById(R.id.ll_more_guide).setOnClickListener(this);
		findViewById(R.id.ll_more_clear).setOnClickListener(this);
		findViewById(R.id.ll_more_about).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_more_help:
			// HelpActivity shows the customer-service help page for key "1".
			startActivity(new Intent(this, HelpActivity.class).putExtra("key", "1"));
			break;
		case R.id.ll_more_feedback:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.ll_more_investigation:
			startActivity(new Intent(this, InvestigationActivity.class));
			break;
		case R.id.ll_more_guide:
			// After the first run the guide ends with a page that only closes it.
			startActivity(new Intent(this, GuideActivity.class));
			break;
		case R.id.ll_more_clear:
			new ClearCacheUtil(this).showClearCache();
			break;
		case R.id.ll_more_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		default:
			break;
		}
	}
}
