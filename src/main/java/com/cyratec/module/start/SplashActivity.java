/*
 * Shows a consent dialog on launch whenever the stored version name differs from the installed
 * one. Agreeing with the dialog's selection set initializes the SDK and stores the current version
 * before continuing, while cancelling closes the activity. goMainPage opens MainActivity and
 * forwards any launch URI.
 */
package com.cyratec.module.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cyratec.R;
import com.cyratec.app.App;
import com.cyratec.network.UUNetHelper;
import com.cyratec.util.JumpInduce;
import com.cyratec.util.LoadingFullScreenDialog;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        String lastVersionName = SPUtils.getInstance().getString("lastVersionName");
        String versionName = AppUtils.getAppVersionName();
        // A stored value that differs, as after an update, brings the dialog back, so consent is
        // asked once per version.
        if (!versionName.equals(lastVersionName)) {
            LoadingFullScreenDialog loadingFullScreenDialog = new LoadingFullScreenDialog(this);
            loadingFullScreenDialog.show();
            loadingFullScreenDialog.setOnAgreeBtnClickLinistener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadingFullScreenDialog.isSelect()) {
                        App.initSdk();
                        // Saved only after consent, so declining or closing leaves the dialog to
                        // reappear on the next launch.
                        SPUtils.getInstance().put("lastVersionName", versionName);
                        goMainPage();
                        loadingFullScreenDialog.dismiss();
                    } else {
                        // Without the selection the dialog stays open and only this toast is
                        // shown.
                        ToastUtils.showShort("请阅读并同意协议");
                    }
                }
            });
            loadingFullScreenDialog.setOnCancelBtnClickLinistener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SplashActivity.this.finish();
                    loadingFullScreenDialog.dismiss();
                }
            });
        } else {
            goMainPage();
        }

    }
    private void goMainPage(){
        UUNetHelper.init();
        startActivity(new Intent(this, MainActivity.class));
        String url = getIntent().getDataString();
        Log.e("外部调起APP","["+url+"]");
        // The launch URI is handled after MainActivity is started, and the splash finishes either
        // way.
        if (url != null) new JumpInduce(this,url).isJumpNative();
        finish();
    }


}
