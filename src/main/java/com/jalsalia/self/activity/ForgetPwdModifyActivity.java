/*
 * Final step of password recovery: it takes a new password twice, validates it locally and posts
 * it with the verification code to the server as App0077. The userId and code extras come from the
 * intent that ForgetSMSFragment builds after the code check succeeds. On any status other than
 * "0", login opens OtherActivity with islogin set, the userId and the new password. Status "0"
 * shows the server message and leaves the form open for another try.
 */
package com.jalsalia.self.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.ToastUtil;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * 修改密码
 *
 */
public class ForgetPwdModifyActivity extends BaseActivity {
    @ViewInject(R.id.tv_Title)
    private TextView txtTitle;
    @ViewInject(R.id.edit_pwd1)
    private EditText edtPwd1;
    @ViewInject(R.id.edit_pwd2)
    private EditText edtPwd2;
    @ViewInject(R.id.but_submit)
    private Button btnSubmit;
    /**
     * Both come from the launching intent; code is the only token sent with the new password,
     * while userId is used only when opening OtherActivity afterwards.
     */
    private String userId, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android does not allow window features to be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forget_step_modify);
        ViewUtils.inject(this);
        userId = getIntent().getStringExtra("userId");
        code = getIntent().getStringExtra("code");
        txtTitle.setText("修改密码");
    }

    @OnClick(R.id.img_back)
    public void back(View v) {
        onBackPressed();
    }

    @OnClick(R.id.but_submit)
    public void submit(View v) {
        String pwd1 = edtPwd1.getText().toString();
        String pwd2 = edtPwd2.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast shows; e.g. pwd1
        // "abc" fails the 6 to 20 length rule before pwd2 is looked at.
        if (TextUtils.isEmpty(pwd1)) {
            ToastUtil.show("请输入密码");
        } else if (pwd1.length() < 6 || pwd1.length() > 20) {
            ToastUtil.show("请输入6到20位字符的密码！");
        } else if (TextUtils.isEmpty(pwd2)) {
            ToastUtil.show("请输入确认密码");
        } else if (pwd2.length() < 6 || pwd2.length() > 20) {
            ToastUtil.show("请输入6到20位字符的密码！");
        } else if (!pwd1.equals(pwd2)) {
            ToastUtil.show("两次输入的密码不一致");
        } else {
            new ModifyPasswordTask().execute();
        }

    }

    /**
     * Called only after a reply whose status is not "0", and it passes the text of the first
     * field, which is the password just sent.
     */
    private void login() {
        Intent intent = new Intent(this, OtherActivity.class);
        intent.putExtra("islogin", true);
        intent.putExtra("userId", userId);
        intent.putExtra("password", edtPwd1.getText().toString());
        intent.putExtra("selfstate", 1);
        startActivity(intent);

    }

    class ModifyPasswordTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A null response throws here and ends in the catch, which tells the user the
                // change failed.
                result = URLDecoder.decode(result, "UTF-8");
                Logs.debug("Data: " + result);
                BaseEntity job = GsonHelper.getBaseEntity(result);
                // Only "0" counts as failure here, unlike the other steps where only "1" is
                // success; any other status, including a missing one, goes on to login.
                if ("0".equals(job.getStatus())) {
                    ToastUtil.show(job.getMessage());
                } else {
                    login();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("修改密码失败，请稍后重试");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String response = null;
            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                // submit starts this task only after the two fields match, so pwdNew1 and pwdNew2
                // carry the same text.
                map.put("pwdNew1", edtPwd1.getText().toString()); // 新密码
                map.put("pwdNew2", edtPwd2.getText().toString());
                map.put("code", code);
                String msg = RequestJson.transJson("app", "App0077", null, null,
                        map);
                // the request carries the new password, so it is not logged
                Logs.debug("msg:***");
                restclient.AddParam("UU898_APP", msg);
                restclient.Execute(RestClient.RequestMethod.POST);
                response = restclient.getResponse();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

    }

}
