/*
 * onCreate reads userId, type and a ForgetTypeBean from the fragment arguments, so the fragment
 * must be created with them. Submit requires a non-empty code, logs an analytics event picked by
 * type ("0" for forgot, anything else for modify), then runs CheckWXTask. The task posts App0076
 * with userId, type and the typed code off the main thread. Back on the main thread it URL-decodes
 * the JSON reply, and only status "1" opens ForgetPwdModifyActivity with the returned code and
 * userId.
 */
package com.jalsalia.self.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.entity.ForgetTypeBean;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.ToastUtil;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * 微信验证 (forgot-password chain): the user types the code sent through the bound WeChat
 * account; App0076 checks it, and on success ForgetPwdModifyActivity sets the new password with
 * the code the server returns.
 */
public class ForgetWXFragment extends Fragment {
    @ViewInject(R.id.edit_Code)
    private EditText edtCode;
    @ViewInject(R.id.text_hint)
    private TextView txtHint;

    private String userId;
    private String type;
    private ForgetTypeBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; without arguments this line throws
        // NullPointerException.
        userId = getArguments().getString("userId");
        type = getArguments().getString("type");
        bean = (ForgetTypeBean) getArguments().getSerializable("bean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_forget_step_wx,
                container, false);
        ViewUtils.inject(this, view);
        // The hint names the bound WeChat account.
        if (bean != null) {
            // With no bean, the layout's own hint text stays in place.
            txtHint.setText(bean.getWx());
        }
        return view;
    }

    @OnClick(R.id.btn_submit)
    public void submit(View v) {
        // TextUtils.isEmpty only treats zero length as empty, so a code made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(edtCode.getText().toString())) {
            ToastUtil.show("请输入微信验证码");
        } else {
            if ("0".equals(type)) {
                MobclickAgent.onEvent(getActivity(), "forgetWXConfirmEvent");
            } else {
                MobclickAgent.onEvent(getActivity(), "modifyWXConfirmEvent");
            }
            new CheckWXTask().execute();
        }
    }

    /**
     * Status "1" means the code was accepted; the server message is then the code that
     * ForgetPwdModifyActivity sends with the new password.
     */
    class CheckWXTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A null result from doInBackground makes URLDecoder.decode throw, so any request
                // failure ends in the catch and the network-failure toast.
                String message = URLDecoder.decode(result, "UTF-8");
                Logs.debug("message:" + message);
                BaseEntity baseEntity = new Gson().fromJson(message, BaseEntity.class);
                // Any status other than "1" shows the server's message as the error text.
                if ("1".equals(baseEntity.getStatus())) {
                    moveToModify(baseEntity.getMessage());
                } else {
                    ToastUtil.show(baseEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("验证失败，请检查网络后重试");
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // result stays null on any exception, including an unknown host.
            String result = null;
            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userId", userId);
                map.put("type", type);
                // The code is read from the field on the worker thread, as it stands at that
                // moment, untrimmed.
                map.put("wecode", edtCode.getText().toString());
                String msg = RequestJson.transJson("app", "App0076", null, null, map);
                Logs.debug("msg:***" + msg);
                // The whole request built by RequestJson.transJson travels as the single form
                // parameter "UU898_APP".
                restclient.AddParam("UU898_APP", msg);
                restclient.Execute(RestClient.RequestMethod.POST);
                result = restclient.getResponse();
            } catch (UnknownHostException uhe) {
                uhe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    private void moveToModify(String code) {
        Intent intent = new Intent(getActivity(), ForgetPwdModifyActivity.class);
        intent.putExtra("code", code);
        // The modify screen needs userId as well as the code returned by App0076.
        intent.putExtra("userId", userId);
        startActivity(intent);
    }
}
