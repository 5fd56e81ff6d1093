/*
 * Collects feedback text, a phone number, a QQ number and a rating from 1 to 5, and submits them
 * to the server. A radio group listener keeps degree in step with the checked button. A text
 * watcher shows how many characters remain against a limit read from resources. onViewClicked
 * checks the three fields before doFeedback sends them, with a loading indicator shown while the
 * request runs, and the screen closes on success.
 */
package com.cyratec.module.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.util.ToastUtil;

public class FeedbackActivity extends BaseActivity {

    TextView mTitleBarTitle;
    TextView mIvUser;
    EditText mEtInputAccount;
    TextView mIvUserQq;
    EditText mEtInputAccountQq;
    EditText mEtContent;
    TextView mTvSurplus;
    RadioGroup mRadioGroup;
    /**
     * The rating sent with the feedback. It starts at 1 and returns to 1 for any checked id that
     * is not recognised.
     */
    private int degree=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initTitleBar();
        mRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content=s.toString();
                // The limit is a string resource parsed as an integer, so it must be numeric or
                // Integer.valueOf throws. For example, with a limit of 200 and 15 characters
                // typed, 185 is shown.
                Integer maxCount=Integer.valueOf(getResources().getString(R.string.uu_comment_limit));
                // Empty text shows the generic limit message instead of a count.
                if(TextUtils.isEmpty(content)){
                    mTvSurplus.setText(getResources().getString(R.string.uu_feedback_limit));
                }else {
                    mTvSurplus.setText(String.format(getResources().getString(R.string.uu_feedback_surplus),String.valueOf(maxCount-content.length())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_feedback);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // All three values are trimmed, so whitespace-only input counts as empty. The
                // checks run in order, and only the first missing field is reported.
                String content=mEtContent.getText().toString().trim();
                String mobile=mEtInputAccount.getText().toString().trim();
                String qq=mEtInputAccountQq.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showToast("请输入意见内容");
                    return;
                }

                if (TextUtils.isEmpty(mobile)){
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(qq)){
                    ToastUtil.showToast("请输入qq号");
                    return;
                }
               doFeedback(content,mobile,qq,degree);

                break;
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
        }
    }

    private void doFeedback(String content,String mobile,String qq,int degree) {
        RequestModel model=new RequestModel();
        model.content=content;
        model.phone=mobile;
        model.qq=qq;
        model.degree=String.valueOf(degree);

        // Only success is handled here: it shows a toast and closes the screen. onStart shows the
        // loading indicator, and onFinish hides it once the request ends, whether it succeeded or
        // failed.
        UURequestExcutor.doFeedback(null, model, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showToast("反馈成功!");
                finish();
            }

            @Override
            public void onStart(Request<Object, ? extends Request> request) {
                super.onStart(request);
                showLoading(FeedbackActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(FeedbackActivity.this);
            }
        });
    }


    private class CheckedChangeListener implements  RadioGroup.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps rb_1 to rb_5 to ratings 1 to 5. The default case also covers -1, which
            // RadioGroup reports when the check is cleared.
            switch (checkedId){
                case R.id.rb_1:
                    degree=1;
                    break;
                case R.id.rb_2:
                    degree=2;
                    break;
                case R.id.rb_3:
                    degree=3;
                    break;
                case R.id.rb_4:
                    degree=4;
                    break;
                case R.id.rb_5:
                    degree=5;
                    break;
                default:
                    degree=1;
                    break;
            }
        }
    }
}
