/*
 * Shows the about screen. It registers with ExitApplication, logs an analytics event, shows the
 * version name from CheckNet, and wires three taps: a phone call, HelpActivity with key "2", and
 * closing. onPause and onResume share the static MobileApplication.myMsg and lastActivity with
 * other screens. onPause records this class name, and onResume shows a pending notification dialog
 * only when this same screen was the last one paused, then clears the message.
 */
package com.jalsalia.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ExitApplication;
import com.jalsalia.jpush.DialogMsgActivity;
import com.jalsalia.utils.CheckNet;

// 关于我们界面
public class AboutActivity extends Activity {
    private TextView teb, version_number;
    private Button Web_add;
    private LinearLayout ll_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uu898_more_about);
        ExitApplication.getInstance().addActivity(this);
        MobclickAgent.onEvent(AboutActivity.this, "moreAboutEvent");
        version_number = (TextView) findViewById(R.id.version_number);
        version_number.setText(CheckNet.getversionName(this));
        teb = (TextView) findViewById(R.id.teb);
        teb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // ACTION_CALL places the call directly instead of opening the dialer, so the
                // platform requires the CALL_PHONE permission for it.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:000-00000000"));
                startActivity(intent);
            }
        });
        Web_add = (Button) findViewById(R.id.Web_add);
        Web_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this,
                        HelpActivity.class);
                // HelpActivity shows its help page only for key "1" and any other value gets its
                // home page, so "2" selects the home page.
                intent.putExtra("key", "2");
                startActivity(intent);
            }
        });
        // 返回按钮
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
		// 获取通知信息，并显示
		if (MobileApplication.myMsg != null) {
			// The isShow flag stops one message from opening two dialogs. The class-name match
			// limits the dialog to resuming the screen that paused last, such as a return from the
			// background, not an arrival from another screen.
			if (!MobileApplication.myMsg.isShow() && this.getClass().getName().equals(MobileApplication.lastActivity)) {
				 MobileApplication.myMsg.setShow(true);
				 Intent i = new Intent(this, DialogMsgActivity.class);
				 // The dialog is started with NEW_TASK as its own task entry rather than stacked
				 // plainly on this screen.
				 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 i.putExtra("title", MobileApplication.myMsg.getTitle());
				 i.putExtra("msg", MobileApplication.myMsg.getMsg());
				 i.putExtra("type", MobileApplication.myMsg.getType());
				 i.putExtra("url", MobileApplication.myMsg.getUrl());
				 this.startActivity(i);
				 // Clearing the shared message means no other screen's onResume can show it again.
				 MobileApplication.myMsg = null;
			 }
		 }
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // onResume on whichever screen comes back next compares its own class name against this
        // value.
        MobileApplication.lastActivity = this.getClass().getName();
    }
}
