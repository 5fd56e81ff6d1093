package com.cyratec.module.login;

import android.os.Bundle;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;

/**
 * Host of the find/modify-password steps: account and image code (FindVerifyStep1Fragment), then
 * the phone or WeChat code (FindVerifyStep2Fragment), then the new password
 * (SetNewPasswordFragment). The steps read IntentUtil.Value.FIND_MODIFY_PASSWORD, which
 * IntentUtil.intent2FindPassword sets before starting this screen, for their titles and codes.
 * Back leaves a step and, from the first, closes the screen.
 */
public class FindPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // After a restart the steps come back with the FragmentManager's state.
        if (findFragment(FindVerifyStep1Fragment.class) == null) {
            loadRootFragment(R.id.find_password_container, FindVerifyStep1Fragment.newInstance());
        }
    }
}
