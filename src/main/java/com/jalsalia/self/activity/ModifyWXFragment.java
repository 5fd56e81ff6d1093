/*
 * Verifies a WeChat code that the user types and, when the server accepts it, opens
 * ModifyPwdActivity. onCreate copies userId, type and an optional ForgetTypeBean from the
 * arguments; these values feed the hint text, the request body and the next screen's extras. A
 * click on submit checks the field, logs an analytics event and starts CheckWXTask. Its background
 * step posts the request, and its UI-thread step parses the reply and either moves on or shows the
 * server's message.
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

public class ModifyWXFragment extends Fragment{
    @ViewInject(R.id.edit_Code)
    private EditText edtCode;
    @ViewInject(R.id.text_hint)
    private TextView txtHint;

    /**
     * userId and type are copied from the fragment arguments in onCreate. Both are sent with the
     * check and passed on to ModifyPwdActivity.
     */
    private String userId;
    private String type;
    private ForgetTypeBean bean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, or onCreate throws.
        userId=getArguments().getString("userId");
        type=getArguments().getString("type");
        // bean may be absent. onCreateView then leaves the hint text as the layout sets it.
        bean=(ForgetTypeBean)getArguments().getSerializable("bean");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_forget_step_wx,
                container, false);
        // Binds the @ViewInject fields and the @OnClick handler to this view, so it has to run
        // before txtHint is used.
        ViewUtils.inject(this, view);
        if(bean!=null){
            txtHint.setText(bean.getWx());
        }
        return view;
    }

    @OnClick(2131361880)
    public void submit(View v) {
        if (TextUtils.isEmpty(edtCode.getText().toString())) {
            ToastUtil.show("请输入微信验证码");
        } else {
            // type "0" logs the forget event, and any other value, null included, logs the modify
            // event. The request sent afterwards does not depend on this branch.
            if ("0".equals(type)) {
                MobclickAgent.onEvent(getActivity(), "forgetWXConfirmEvent");
            } else {
                MobclickAgent.onEvent(getActivity(), "modifyWXConfirmEvent");
            }
            new CheckWXTask().execute();
        }
    }

    class CheckWXTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // When the request failed, result is null and decode throws. The catch then
                // shows the user a message.
                String message = URLDecoder.decode(result, "UTF-8");
                Logs.debug("message:" + message);
                BaseEntity baseEntity =new Gson().fromJson(message, BaseEntity.class);
                // Only status "1" counts as success. The message field is then forwarded as the
                // "code" extra; for example, status "1" with message "X" opens ModifyPwdActivity
                // with code "X".
                if ("1".equals(baseEntity.getStatus())) {
                    moveToModify(baseEntity.getMessage());
                } else {
                    ToastUtil.show(baseEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("网络异常，请稍后重试");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null if any step throws, and onPostExecute turns that into the network error
            // toast.
            String result = null;
            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userId", userId);
                map.put("type", type);
                map.put("wecode", edtCode.getText().toString());
                // Wraps the three values into a JSON envelope under the "App0076" request code,
                // which is then sent as the single form parameter.
                String msg = RequestJson.transJson("app", "App0076", null, null, map);
                Logs.debug("msg:***" + msg);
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

    /**
     * Forwards the server-supplied code together with userId and type, so the password screen
     * continues the same flow.
     */
    private void moveToModify(String code){
        Intent intent=new Intent(getActivity(), ModifyPwdActivity.class);
        intent.putExtra("code",code);
        intent.putExtra("userId",userId);
        intent.putExtra("type",type);
        startActivity(intent);
    }
}
