/*
 * Verifies identity by SMS: it shows the bound phone with only its last four digits, requests a
 * code and checks the typed code with the server. retriveCode sends App0073 through GetSMSTask
 * with the phone number and sendCount, and a success reply starts a 60-second countdown that
 * blocks resending. CheckCodeTask sends App0074 with the typed code and, on status "1", opens
 * ForgetPwdModifyActivity carrying the server's message as the code. The fields flag, IsClick and
 * sendCount link the click handler, the countdown and the SMS reply.
 */
package com.jalsalia.self.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * 短信验证
 *
 */
public class ForgetSMSFragment extends Fragment {

    private String userId;
    private String type;
    /**
     * Passed by ForgetPwdTypeActivity; supplies the phone number both for display and for the code
     * request.
     */
    private ForgetTypeBean bean;
    @ViewInject(R.id.edit_SMS)
    private EditText edtCode;
    @ViewInject(R.id.text_sms)
    private TextView txtPhone;
    @ViewInject(R.id.bnt_phone)
    private Button bnt_phone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getString("userId");
        type = getArguments().getString("type");
        bean = (ForgetTypeBean) getArguments().getSerializable("bean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_forget_step_sms,
                container, false);
        ViewUtils.inject(this, rootView);
        if (bean != null) {
            // An 11-character number shows its last four characters after seven asterisks, e.g.
            // 12345678901 becomes *******8901; any other length shows only the asterisks.
            String phone = "手机号：*******"
                    + (bean.getPhone().length() == 11 ? bean.getPhone()
                    .substring(7) : "");

            txtPhone.setText(phone);
        }
        return rootView;
    }

    @OnClick(2131361880)
    public void submit(View v) {
        if (TextUtils.isEmpty(edtCode.getText().toString())) {
            ToastUtil.show("请输入验证码");
        } else {

            // "0" picks the forget-SMS analytics event; any other value, including null, picks the
            // modify event.
            if ("0".equals(type)) {
                MobclickAgent.onEvent(getActivity(), "forgetSMSConfirmEvent");
            } else {
                MobclickAgent.onEvent(getActivity(), "modifySMSConfirmEvent");
            }

            new CheckCodeTask().execute();
        }
    }

    class CheckCodeTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A null response throws here and ends in the catch, which tells the user.
                result = URLDecoder.decode(result, "UTF-8");
                Logs.debug("SMS:" + result);
                BaseEntity job = new Gson().fromJson(result, BaseEntity.class);
                if ("1".equals(job.getStatus())) {
                    // The success reply's message text becomes the code that the password step
                    // sends back as code.
                    moveToModify(job.getMessage());
                } else {
                    ToastUtil.show(job.getMessage());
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
            String response = null;
            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userId", userId);
                map.put("type", type);
                // Sends the typed text as is; submit only checked that it was not empty.
                map.put("phoneCode", edtCode.getText().toString());
                String msg = RequestJson.transJson("app", "App0074", null, null,
                        map);
                Logs.debug("msg:***" + msg);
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

    /**
     * Set for 2 seconds after each accepted click, so a quick second tap shows a wait toast
     * instead of sending again; the reset runs on a java.util.Timer thread.
     */
    private boolean flag = false;
    /**
     * False from a successful send until the countdown finishes, and while false, taps on the
     * resend button are ignored without a message.
     */
    private boolean IsClick = true;
    /**
     * Ticks once per second for 60 seconds; e.g. with 45,300 ms left the label reads (45s)后重新获取,
     * because the integer division drops the remainder.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            bnt_phone.setBackgroundResource(R.drawable.verify_rigth_unclik);
            bnt_phone.setText("(" + millisUntilFinished / 1000 + "s)后重新获取");
        }

        public void onFinish() {
            setBtnText();
            IsClick = true;
            bnt_phone.setBackgroundResource(R.drawable.verify_rigth_sel);
        }
    };
    /**
     * Taken from the part after | in the send reply's status and sent back as counts with the next
     * request; 2 or more switches the label to the voice-code text.
     */
    private int sendCount = 0;

    /**
     * Called after each send reply and when the countdown ends; e.g. sendCount 2 gives the voice
     * label, while 0 or 1 gives the SMS label.
     */
    private void setBtnText() {
        if (sendCount >= 2) {
            bnt_phone.setText("获取语音验证码");
        } else {
            bnt_phone.setText("获取短信验证码");
        }
    }

    @OnClick(R.id.bnt_phone)
    public void retriveCode(View v) {
        // Taps during the countdown do nothing, and taps within 2 seconds of the last accepted one
        // show a wait toast.
        if (IsClick) {
            if (!flag) {
                flag = true;
                // A fresh Timer is made for each accepted tap, and its task cancels it once flag
                // is cleared.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        flag = false;
                        timer.cancel();
                    }
                }, 2000);
                new GetSMSTask().execute("");
            } else {
                ToastUtil.show("请稍后再点~");
            }
        }
    }

    class GetSMSTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                result = URLDecoder.decode(result, "UTF-8");
                Logs.debug("SMS:" + result);
                BaseEntity job = new Gson().fromJson(result, BaseEntity.class);
                // A status such as "1|2" is split: the part before | decides success and the part
                // after, if present, becomes sendCount, so "1|2" sets sendCount to 2, starts the
                // countdown and leaves the voice label once it ends; a non-numeric part after |
                // throws and shows the network toast.
                String[] gets = job.getStatus().split("\\|");
                if (gets.length > 1) {
                    sendCount = Integer.parseInt(gets[1]);
                }
                setBtnText();
                if ("1".equals(gets[0])) {
                    // Keeps a second success reply from restarting a countdown that is already
                    // running.
                    if (IsClick) {
                        timer.start();
                        IsClick = false;
                    }
                } else {
                    ToastUtil.show(job.getMessage());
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
            String response = null;
            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userId", userId);
                map.put("type", type);
                map.put("phoneNo", bean.getPhone());
                // Sends the count last reported by the server, starting at 0 for the first
                // request.
                map.put("counts", String.valueOf(sendCount));
                String msg = RequestJson.transJson("app", "App0073", null, null,
                        map);
                Logs.debug("msg:***" + msg);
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

    /**
     * The hosting activity is not finished, so going back from the password screen returns to the
     * channel choice.
     */
    private void moveToModify(String code) {
        Intent intent = new Intent(getActivity(), ForgetPwdModifyActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }
}
