/*
 * Search entry screen that takes a query typed into et_input or dictated through an iFlytek
 * RecognizerDialog and hands it on. onCreate binds the views through ButterKnife, asks for the
 * audio permission, registers the speech utility, then wires the listeners. The voice button shows
 * only while the root layout is more than 100 pixels shorter than its root view. Submitting
 * through the text button or the keyboard search action posts non-empty text via EventBusUtil with
 * code 200 and closes the activity; empty text only shows a toast.
 */
package com.cyratec.module.commodity.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceActivity extends BaseActivity {

    private static final String TAG = "VoiceActivity";

    /**
     * Request code passed along with the audio permission request.
     */
    private static final int GET_RECODE_AUDIO = 1;

    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Package-private so the generated VoiceActivity_ViewBinding can assign these views during
     * ButterKnife.bind.
     */
    EditText et_input;

    ImageView mIvClear2;
    TextView mIvMore2;
    ImageView mVoiceIcon;
    ImageView mBack;
    //用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        // Must run before initView, which dereferences the bound views and would throw on null
        // otherwise.
        ButterKnife.bind(this);
        // The permission request is asynchronous, so onCreate carries on without waiting for the
        // user's answer.
        verifyAudioPermissions(this);
        initSpeech();
        initView();
    }

    /**
     * 初始化界面及各监听
     */
    private void initView() {
        final RelativeLayout activityRootView = (RelativeLayout) findViewById(R.id.activityRootView);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Example: root view 1920 px high and layout 1200 px high gives 720, over
                        // 100, so the voice icon shows; with no keyboard the difference is small
                        // and the icon is hidden.
                        int heightDiff = activityRootView.getRootView().getHeight()
                                - activityRootView.getHeight();

                        if (heightDiff > 100) { // 大小超过100时，一般为显示虚拟键盘事件
                            mVoiceIcon.setVisibility(View.VISIBLE);

                        } else {
                            mVoiceIcon.setVisibility(View.GONE);
                        }
                    }
                });

        mVoiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpeechDialog();
            }
        });


        mIvMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same submit path as the keyboard search action below: non-empty text is posted
                // with code 200 and the activity finishes.
                String xz = et_input.getText().toString();
                Log.e("\u8981\u4f20\u7684\u503c",xz);
                if (!xz.isEmpty()) {
                    EventBusUtil.postMessage(200, xz);
                    finish();
                } else {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9\uff01");
                }
            }
        });


        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {//监听键盘回车键的
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled; returning true consumes it, while other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard before the text is read and the activity possibly
                    // finishes.
                    hideKeyboard(et_input);

                    String xz1 = et_input.getText().toString();
                    Log.e("\u8981\u4f20\u7684\u503c",xz1);
                    if (!xz1.isEmpty()) {
                        EventBusUtil.postMessage(200, xz1);
                        finish();
                    } else {
                        ToastUtil.showToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9\uff01");
                    }
                    return true;

                }
                return false;
            }
        });


        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        // Flags 0 requests an unconditional hide for the window holding the given view.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * 初始化讯飞语音
     */
    private void initSpeech() {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(VoiceActivity.this, "appid=YOUR_IFLYTEK_APPID");
    }

    /**
     * 检测权限
     *
     * @param activity
     */
    public static void verifyAudioPermissions(Activity activity) {

        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO);

        // Requests only when not already granted, so a granted permission raises no dialog.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有录音权限，去申请录音权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSION_AUDIO, GET_RECODE_AUDIO);
        }

    }


    /**
     * 通过讯飞启动语音弹窗
     */
    private void startSpeechDialog() {
        // 初始化听写Dialog
        RecognizerDialog mIatDialog = new RecognizerDialog(VoiceActivity.this, new MyInitListener());

        // 设置语言
        mIatDialog.setParameter("language", "zh_cn");
        // 设置语言区域
        mIatDialog.setParameter("accent", "mandarin");

        // Results arrive in MyRecognizerDialogListener, which writes them into et_input rather
        // than submitting them.
        mIatDialog.setListener(new MyRecognizerDialogListener());
        // After show, the dialog's view tagged "textlink" is looked up in its decor view and its
        // text blanked.
        mIatDialog.show();

        // 获取TextView控件
        TextView txt = (TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");
        // 设置 显示内容
        txt.setText("");

    }

    /**
     * 初始化语音监听
     */
    class MyInitListener implements InitListener {

        @Override
        public void onInit(int code) {
            // Any nonzero init code is treated as failure and reported through showTip.
            if (code != 0) {
                showTip("\u521d\u59cb\u5316\u5931\u8d25 ");
            }
        }
    }

    /**
     * 显示消息
     *
     * @param str
     */

    private void showTip(final String str) {
        // Short toast on this activity's context, used for speech init failures.
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();

    }


    /**
     * 语音回调监听听写结果
     */
    class MyRecognizerDialogListener implements RecognizerDialogListener {

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // The raw result string is read twice: once for the parsed text, once for its "sn"
            // key.
            String resultString = recognizerResult.getResultString();
            Log.e("\u8bed\u97f3\u89e3\u6790", " \u6ca1\u6709\u89e3\u6790\u7684 :" + resultString);
            String text = JsonParser.parseIatResult(resultString);
            Log.e("\u8bed\u97f3\u89e3\u6790", " \u89e3\u6790\u540e\u7684 :" + text);

            // Stays null if the JSON cannot be parsed, so the entry is stored under a null key.
            String sn = null;
            try {
                // 解析语音识别后返回的json格式的结果
                JSONObject resultJson;
                resultJson = new JSONObject(recognizerResult.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Example: results with sn "1" then "2" give {"1": first, "2": second}; each callback
            // still writes only the "1" text into et_input.
            mIatResults.put(sn, text);
            // 只取序号为"1"的识别片段
            StringBuffer resultBuffer = new StringBuffer();
            resultBuffer.append(mIatResults.get("1"));

            et_input.setText(resultBuffer.toString());

            // Moves the cursor to the end so further typing appends to the dictated text.
            et_input.setSelection(et_input.length());

        }

        @Override
        public void onError(SpeechError speechError) {

        }

    }
}
