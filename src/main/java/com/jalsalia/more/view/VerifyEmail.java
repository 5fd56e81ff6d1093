/*
 * Runs a two-step email verification screen: one button requests a code for the stored user, the
 * other submits the typed code, and a successful submit marks a saved order entry as bound before
 * returning to UU898Activity. Both requests run in AsyncTasks that RSA-encrypt the user id,
 * Base64- and URL-encode it, wrap it with request parameters through RequestJson, POST it as the
 * UU898_APP parameter and URL-decode the JSON reply. The get-code click loads Contants._userid,
 * which both tasks read. IsClick and the 60-second countdown gate code requests, while flag and a
 * 2-second Timer throttle submits.
 */
package com.jalsalia.more.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.OrderEntry;
import com.jalsalia.self.entity.UserEntity;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.RsaHelper;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ConnectTimeoutException;

public class VerifyEmail extends Activity implements InputMethodRelativeLayout.OnSizeChangedListenner,
        View.OnClickListener {

    private LinearLayout ll_room;
    private InputMethodRelativeLayout email_input;
    private EditText edit_Email;
    private Button bnt_phone;// 获取验证码按钮
    private Button btn_phonesubmit;
    private LinearLayout progress;
    private ImageView im_progress;

    private String st_Email;// 验证码

    /**
     * True while a code may be requested; cleared when the countdown starts after a successful
     * request and set again when it finishes.
     */
    private boolean IsClick = true;
    /**
     * Cleared from a Timer thread 2000 ms after a submit starts.
     */
    private boolean flag = false;// 防止重复点击
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_email);
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer touch this activity's views after
        // it is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    private void init() {
        email_input = (InputMethodRelativeLayout) findViewById(R.id.email_input);
        email_input.setOnSizeChangedListenner(this);
        ll_room = (LinearLayout) findViewById(R.id.ll_room);
        edit_Email = (EditText) findViewById(R.id.edit_Email);
        bnt_phone = (Button) findViewById(R.id.bnt_phone);
        bnt_phone.setOnClickListener(this);
        btn_phonesubmit = (Button) findViewById(R.id.btn_phonesubmit);
        btn_phonesubmit.setOnClickListener(this);
        progress = (LinearLayout) findViewById(R.id.progress);
        im_progress = (ImageView) findViewById(R.id.im_progress);

        //动画部分
        Drawable ob = im_progress.getDrawable();
        // The cast needs the ImageView's drawable to be an AnimationDrawable; calling stop before
        // start makes sure the animation is running even if it had already been started.
        AnimationDrawable anim = (AnimationDrawable) ob;
        anim.stop();
        anim.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled: it sets UU898Activity's static flag, opens
        // that activity and closes this one; every other key returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            UU898Activity.isLoginFragment = true;
            startActivity(new Intent(this, UU898Activity.class));
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onSizeChange(boolean paramBoolean, int w, int h) {
        // When the layout reports true, the form is shifted up by 10 px of negative top padding
        // and ll_room is hidden; false restores both.
        if (paramBoolean) {
            email_input.setPadding(0, -10, 0, 0);
            ll_room.setVisibility(View.GONE);
        } else {
            email_input.setPadding(0, 0, 0, 0);
            ll_room.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bnt_phone:
                // The user id is reloaded from preferences on each tap and kept in the static
                // Contants field that both background tasks read.
                Contants._userid = SharedPreferencesUtil
                        .getInstance(VerifyEmail.this).getValue(
                                Contants.KEY_USERID, null);
                if (RegExUtil.isNull(Contants._userid)) {
                    Toast.makeText(VerifyEmail.this, "用户名不能为空！", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // While the countdown runs, IsClick is false, so taps start no request.
                    if (IsClick) {
                        GetEmailTask task = new GetEmailTask();
                        task.execute("");
                    }
                }
                break;
            case R.id.btn_phonesubmit:
                st_Email = edit_Email.getText().toString().trim();
                if (RegExUtil.isNull(st_Email)) {
                    Toast.makeText(VerifyEmail.this, "验证码不能为空！", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // 防止重复点击
                    if (!flag) {
                        flag = true;
                        // A throwaway Timer re-enables submitting after 2000 ms and then cancels
                        // itself so its thread ends; this local timer shadows the countdown field.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                flag = false;
                                timer.cancel();
                            }
                        }, 2000l);
                        SubmitEmailTask Subtask = new SubmitEmailTask();
                        Subtask.execute("");
                    } else {
                        Toast.makeText(VerifyEmail.this, "请稍后再点~", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests a verification code for the current user; a reply status of "0" counts as success
     * and starts the countdown.
     */
    class GetEmailTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // If the request failed, result is null. Decoding it then throws, the catch below
                // handles it, and a failure toast appears.
                String Emailresult = URLDecoder.decode(result, "UTF-8");
                Logs.debug("Email:" + Emailresult);
                Gson gson = new Gson();
                BaseEntity tel = gson.fromJson(Emailresult, BaseEntity.class);
                if ("0".equals(tel.getStatus())) {
                    Toast.makeText(VerifyEmail.this, "获取成功", Toast.LENGTH_SHORT)
                            .show();
                    // IsClick guards against restarting a countdown that is already running.
                    if (IsClick) {
                        timer.start();
                        IsClick = false;
                    }
                } else {
                    Toast.makeText(VerifyEmail.this, "获取失败", Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(VerifyEmail.this, "获取失败", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null when any step throws; a connect timeout and other exceptions are handled
            // alike.
            String result = null;

            try {
                byte[] dataByteArray = Contants._userid.getBytes("UTF-8");
                byte[] encryptedDataByteArray = RsaHelper.encryptData(
                        dataByteArray, Contants.RSA_PUBLIC_KEY);
                String encryptString = URLEncoder.encode(
                        Base64Helper.encode(encryptedDataByteArray), "UTF-8");
                RestClient client = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("uuid",
                        ((MobileApplication) getApplication()).deviceId);
                map.put("userId", encryptString);
                // Apart from the request name, these parameters match those sent by
                // SubmitEmailTask, which adds only the code as CodeKey.
                map.put("mode", "3");
                map.put("decipheringType", "0");
                String msg = RequestJson.transJson("app", "App0045", null,
                        null, map);
                Logs.debug(msg);
                client.AddParam("UU898_APP", msg);
                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

    }

    /**
     * Submits the typed code; success needs both a top-level status of "1" and an IsSuccess of "1"
     * in the reply's data, otherwise the server's message is shown.
     */
    class SubmitEmailTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                String smsResultde = URLDecoder.decode(result, "UTF-8");
                Logs.debug("SMS0.0:" + smsResultde);
                // The reply is parsed twice, once for status and message and once more for its
                // data field as a UserEntity; a failure in either lands in the catch.
                Gson gson = new Gson();
                // 基本状态
                BaseEntity response = gson.fromJson(smsResultde,
                        BaseEntity.class);
                // 解析 UserEntity
                UserEntity entity = gson.fromJson(GsonHelper
                        .getBaseEntity(smsResultde).getData().toString(),
                        UserEntity.class);
                if ("1".equals(response.getStatus())) {

                    if ("1".equals(entity.getIsSuccess())) { // 判断是不是验证OK
                        Gson gson2 = new Gson();
                        java.lang.reflect.Type type = new TypeToken<ArrayList<OrderEntry>>() {
                        }.getType();
                        String result2 = SharedPreferencesUtil.getInstance(
                                VerifyEmail.this).getValue("Order", null);
                        // The saved "Order" preference is a JSON list of OrderEntry; a missing
                        // value parses to null and is replaced by an empty list below.
                        ArrayList<OrderEntry> entrys = gson2.fromJson(result2, type);

                        // BandUser defaults to -1, and a non-numeric value throws into the catch;
                        // the entry is marked bound only when the index is inside the list, e.g. 2
                        // with three entries marks the last one, while -1 or 5 leaves all
                        // unchanged.
                        Contants.BandUser = Integer.parseInt(SharedPreferencesUtil
                                .getInstance(VerifyEmail.this).getValue(
                                        "BandUser", "-1"));
                        if (entrys == null) {
                            entrys = new ArrayList<OrderEntry>();
                        }
                        if (Contants.BandUser >= 0 && Contants.BandUser < entrys.size()) {
                            entrys.get(Contants.BandUser).setIsBind(true);
                        }
                        // The list is written back even when nothing changed, so a missing
                        // preference becomes an empty JSON list.
                        String loginInfo = new Gson().toJson(entrys);

                        SharedPreferencesUtil.getInstance(VerifyEmail.this)
                                .setValue("Order", loginInfo);

                        Toast.makeText(VerifyEmail.this, "绑定成功！", Toast.LENGTH_SHORT)
                                .show();
                        UU898Activity.isMobileorderActivity = true;
                        UU898Activity.isOrderCheck=true;
                        startActivity(new Intent(VerifyEmail.this,
                                UU898Activity.class));
                        finish();
                    } else {
                        Toast.makeText(VerifyEmail.this, response.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(VerifyEmail.this, response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(VerifyEmail.this, "绑定失败！", Toast.LENGTH_SHORT)
                        .show();
            }
            // Runs after the try and catch, so the overlay shown in onPreExecute is hidden on
            // success, error and failure alike.
            progress.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                byte[] dataByteArray = Contants._userid.getBytes("UTF-8");
                byte[] encryptedDataByteArray = RsaHelper.encryptData(
                        dataByteArray, Contants.RSA_PUBLIC_KEY);
                String encryptString = URLEncoder.encode(
                        Base64Helper.encode(encryptedDataByteArray), "UTF-8");
                RestClient client = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("uuid",
                        ((MobileApplication) getApplication()).deviceId);
                map.put("userId", encryptString);
                map.put("mode", "3");
                map.put("decipheringType", "0");
                map.put("CodeKey", st_Email);// 验证码
                String msg = RequestJson.transJson("app", "App0040", null,
                        null, map);
                Logs.debug(msg);
                client.AddParam("UU898_APP", msg);
                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

    }

    /* 获取验证码倒计时 */
    CountDownTimer timer = new CountDownTimer((long) (1 * 60 * 1000), 1000) {
        // Whole seconds left come from integer division, so 59999 ms shows as 59; the button also
        // takes the verify_rigth_unclik background on every tick.
        @Override
        public void onTick(long millisUntilFinished) {
            bnt_phone.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.verify_rigth_unclik));
            bnt_phone.setText("(" + millisUntilFinished / 1000l + "s)后重新获取");
        }

        @Override
        public void onFinish() {
            bnt_phone.setText("获取验证码");
            IsClick = true;
            bnt_phone.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.verify_rigth_sel));
        }
    };
}
