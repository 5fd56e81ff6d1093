/*
 * Routes a buy request by session state. An expired session shows a toast and closes. An
 * "isValidate" request opens ViewPageFragment for "numberNo" straight away. A user who is not
 * logged in gets LoginFragment. A logged-in user goes to the gesture unlock screen if a pattern is
 * saved, or to pattern creation if not. Outside the validated path, numberNo travels on as
 * "selfliststate" with checkType "order".
 */
package com.jalsalia.gamecoin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.UnlockGesturePasswordActivity;
import com.jalsalia.self.fragment.LoginFragment;
import com.jalsalia.self.fragment.ViewPageFragment;

public class GCGameBuyActivity extends ActivityInTab {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isValidate = getIntent().getBooleanExtra("isValidate", false);
        String numberNo = getIntent().getStringExtra("numberNo");
        // Checked before any routing; the return is needed because finish() alone does not stop
        // the rest of onCreate from running.
        if (((MobileApplication) getApplication()).isOuttime()) {
            Toast.makeText(this, "您的账号已失效，请重新登录！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (isValidate) {
            navigateToNoAnim(new ViewPageFragment(numberNo, "game", -1));

        } else if (!((MobileApplication) getApplication()).isLogin) {
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundle = new Bundle();
            bundle.putString("selfliststate", numberNo);
            bundle.putString("checkType", "order");
            loginFragment.setArguments(bundle);
            navigateToNoAnim(loginFragment);
        } else {
            if (MobileApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
                // finish() after startActivity removes this screen, so going back from the gesture
                // screen does not land here.
                Intent intent = new Intent();
                intent.setClass(GCGameBuyActivity.this, UnlockGesturePasswordActivity.class);

                intent.putExtra("selfliststate", numberNo);
                intent.putExtra("checkType", "order");
                startActivity(intent);
                finish();
            } else {

                // Clears any stored lock state before sending the user to create a new pattern.
                MobileApplication.getInstance().getLockPatternUtils().clearLock();
                Intent intent = new Intent();
                intent.setClass(GCGameBuyActivity.this, CreateGesturePasswordActivity.class);

                intent.putExtra("selfliststate", numberNo);
                intent.putExtra("checkType", "order");
                startActivity(intent);
                finish();
            }

        }
    }
}
