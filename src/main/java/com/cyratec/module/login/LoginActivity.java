/*
 * Login screen that takes an account, a password and, when the server asks for one, an image code
 * that must pass isFourNumber. It RSA-encrypts the password and posts all three through
 * UURequestExcutor.doLogin. handleIntent runs on creation and on every new intent: it can prefill
 * the account and always asks the server whether the image-code row must be shown. After a failed
 * login the screen asks that question again or fetches a fresh image. A successful login saves the
 * token, broadcasts it through AccountStateHelper, replays any pending commodity request and
 * finishes. Because the activity is registered as a login-state listener from onCreate until
 * onDestroy, any login reported to AccountStateHelper also closes it.
 */
package com.cyratec.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.AccountStateHelper;
import com.cyratec.constant.OnLoginStateChangeListener;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.third.UMengShareHelper;
import com.cyratec.util.AgrementUtils;
import com.cyratec.util.Base64Helper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.RsaHelper;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.BaseHintDialog;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements OnLoginStateChangeListener {
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.title_bar_text)
    TextView mTitleBarText;
    @BindView(R.id.et_input_account)
    EditText mEtInputAccount;
    @BindView(R.id.et_input_pwd)
    EditText mEtInputPwd;
    @BindView(R.id.et_input_check)
    EditText mEtInputCheck;
    /**
     * Shows the decoded base64 image code; tapping it calls doGetCode for a new picture.
     */
    @BindView(R.id.iv_get_check_code)
    ImageView mIvCode;
    /**
     * Row holding the image-code input; its visibility, set by doGetNeedImageCode, decides whether
     * btn_login validates the typed code or sends an empty string.
     */
    @BindView(R.id.rl_image_check)
    View mCCheckCode;
    /**
     * Shown or hidden by doGetHideWeChat from the isShowWechatLogin flag in the server response.
     */
    @BindView(R.id.iv_weixin)
    View mCWeChat;
    /**
     * Shown or hidden by doGetHideWeChat from the isShowQQLogin flag in the server response.
     */
    @BindView(R.id.iv_qq)
    View mCQq;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.cb_login_check)
    CheckBox cbCheck;


    /**
     * Mirrors cbCheck through the listener set in onCreate; while false, btn_login and the QQ
     * button stop with a toast and send nothing.
     */
    boolean isCheck=false;//是否已经同意协议


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the annotated fields resolve to views of activity_login
        // before initTitleBar and handleIntent use them.
        ButterKnife.bind(this);
        initTitleBar();
        handleIntent(getIntent());
        // Registered here and removed in onDestroy, so onLoginSuccess can close this screen for as
        // long as it exists.
        AccountStateHelper.getInstance().addLoginStateChangeListener(this);
        //设置是否显示微信第三方登录
        doGetHideWeChat();
        new AgrementUtils().setAgrement(this,tv_agree);

        // The state is copied into isCheck because onViewClicked reads the flag rather than
        // querying the checkbox.
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck=isChecked;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the "third-login" tag to UURequestExcutor.cancel, then removes the listener added
        // in onCreate so AccountStateHelper no longer calls back into this finished activity.
        UURequestExcutor.cancel("third-login");
        AccountStateHelper.getInstance().removeLoginStateChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before handleIntent reads it.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Only an intent carrying login_account prefills the field; the cursor goes to the end, so
        // for "user01" the selection index is 6.
        if (intent != null && intent.hasExtra("login_account")) {
            String account = intent.getStringExtra("login_account");
            mEtInputAccount.setText(account);
            mEtInputAccount.setSelection(account.length());
        }

        //判断是否需要图形验证码
        doGetNeedImageCode();
    }

    @Override
    protected void initTitleBar() {
        mTitleBarTitle.setText(getResources().getString(R.string.uu_login));
        mTitleBarText.setText(getResources().getString(R.string.uu_register));
    }

    /**
     * Reached through AccountStateHelper for any reported login, including the one doLogin
     * reports, and simply closes the screen.
     */
    @Override
    public void onLoginSuccess(String token) {
        finish();
    }

    @Override
    public void onLogoutSuccess() {

    }

    /**
     * One dispatcher for the eight views listed in the annotation; each case either opens another
     * screen or starts a request.
     */
    @OnClick({R.id.title_bar_back, R.id.title_bar_text, R.id.btn_login, R.id.tv_quick_login, R.id.tv_forget_pwd, R.id.iv_get_check_code, R.id.iv_weixin, R.id.iv_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.title_bar_text:
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            // Checks run in a fixed order: agreement, account, password, then image code. The
            // first failure shows a toast and returns before anything is sent. The account must
            // contain non-whitespace text, while the password is only tested for emptiness, so a
            // password made of spaces passes.
            case R.id.btn_login:
                String account = mEtInputAccount.getText().toString();
                String pwd = mEtInputPwd.getText().toString();
                String check = mEtInputCheck.getText().toString();
                if (!isCheck){
                    ToastUtils.showShort("请阅读并同意协议");
                    return;
                }

                if (StringUtils.isTrimEmpty(account)) {
                    ToastUtil.showToast("请输入用户名");
                    return;
                }
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(getString(R.string.uu_please_password));
                    return;
                }

                // With the row visible, the typed code must satisfy isFourNumber; with it hidden,
                // check becomes "" so leftover input is never sent to doLogin.
                if(mCCheckCode.getVisibility() == View.VISIBLE){
                    if(!com.cyratec.util.StringUtils.isFourNumber(check)){
                        ToastUtil.showToast(getString(R.string.uu_please_image_code));
                        return;
                    }
                }else{
                    check = "";
                }

                // Only the RSA-encrypted password reaches doLogin; the plain text stays in the
                // input field.
                String encryPwd = RsaHelper.encryptDataFromStr(pwd, RsaHelper.RSA_PUBLIC_KEY);
                hideInputSoft(this);
                doLogin(account, encryPwd, check);
                break;
            case R.id.tv_quick_login:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                IntentUtil.intent2FindPassword(this, true);
                break;
            case R.id.iv_get_check_code:
                doGetCode();
                break;
            case R.id.iv_weixin:
                UMengShareHelper.loginWx(this);
                break;
            case R.id.iv_qq:
                // The QQ button applies the same agreement check as btn_login before
                // UMengShareHelper starts the login.
                if (!isCheck){
                    ToastUtils.showShort("请阅读并同意协议");
                    return;
                }
                UMengShareHelper.loginQQ(this);
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void doGetCode(){
        // The old answer is cleared before the request so the field never holds a reply to a
        // picture that is being replaced.
        mEtInputCheck.setText("");
        mEtInputCheck.clearFocus();
        RequestModel requestModel = new RequestModel();
        requestModel.type = String.valueOf(2);//type固定传2
        UURequestExcutor.doGetImageCode(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                // Only a non-null model replaces the picture; onError is not overridden, so a
                // failed request leaves the previous image in mIvCode.
                if (responseModel != null) {
                    String base64 = responseModel.codeImage;
                    Base64Helper.string2Bitmap(mIvCode, base64);
                }
            }
        });
    }

    /**
     * 用户登录弹出图形验证码-判断是否需要显示图形验证码
     */
    private void doGetNeedImageCode() {
        UURequestExcutor.doGetNeedImageCodeLogin(null, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel model) {
                if(model != null){
                    // When needImage is accepted by isTrue, the same response carries the picture,
                    // so the row is shown, filled and emptied of old input without a second
                    // request.
                    if(com.cyratec.util.StringUtils.isTrue(model.needImage)){
                        mCCheckCode.setVisibility(View.VISIBLE);
                        String base64 = model.codeImage;
                        Base64Helper.string2Bitmap(mIvCode, base64);
                        mEtInputCheck.setText("");
                        mEtInputCheck.clearFocus();
                    }else{
                        // Any other needImage value hides the row, and btn_login then sends an
                        // empty code.
                        mCCheckCode.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
                // A failed query also hides the row, so login can still proceed without an image
                // code.
                mCCheckCode.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 登录
     */
    private void doLogin(String account, String pwd, String check) {
        // userId carries the raw account text, password the encrypted form, and imageCode either
        // the validated code or "".
        RequestModel requestModel = new RequestModel();
        requestModel.userId = account;
        requestModel.password = pwd;
        requestModel.imageCode = check;
        UURequestExcutor.doLogin(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                // onStart and onFinish bracket the request with showLoading and hideLoading, so
                // the spinner is removed after both success and error.
                showLoading(LoginActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(LoginActivity.this);
            }

            @Override
            protected void onSuccess(ResponseModel responseModel) {
                // The login flag and token are saved before AccountStateHelper.onLogin notifies
                // listeners, and this activity is one of them, so onLoginSuccess may already have
                // called finish before the explicit call below.
                if (responseModel != null) {
                    ToastUtil.showToast(getString(R.string.uu_login_success));
                    SharePHelper.getInstance().login();
                    SharePHelper.getInstance().putToken(responseModel.token);
                    AccountStateHelper.getInstance().onLogin(responseModel.token);
                    //判断是否有未登录加购
                    doGetAddCollect();
                    finish();
                }
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                // Errors of type UUException carry a server code: a banned code opens a dialog
                // instead of the default error handling, and its positive button opens a chat
                // through NeTalkHelper.
                if (response.getException() instanceof UUException) {
                    UUException uuException = (UUException) response.getException();
                    String errorCode = uuException.code;
                    if (com.cyratec.util.StringUtils.isBanned(errorCode)) {
                        new BaseHintDialog.Builder(LoginActivity.this)
                                .setTitle(getString(R.string.uu_account_banned_contact))
                                .setPositiveText(getString(R.string.uu_contact))
                                .setNegative((dialog, which) -> dialog.dismiss())
                                .setPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    NeTalkHelper.startSimpleChat(LoginActivity.this, 0);
                                }).build().show();
                    } else if (com.cyratec.util.StringUtils.isNeedImageCode(errorCode)) {
                        // Any other UUException code runs the default handling and asks the server
                        // again whether the image-code row must be shown.
                        super.onError(response);
                        doGetNeedImageCode();
                    } else {
                        super.onError(response);
                        doGetNeedImageCode();
                    }
                } else {
                    // Any exception that is not a UUException runs the default handling and
                    // fetches a fresh image code.
                    super.onError(response);
                    doGetCode();
                }
            }
        });
    }

    /**
     * 获取是否显示微信、QQ第三方登录
     */
    private void doGetHideWeChat() {
        UURequestExcutor.doHideThird(null, new JsonCallBack<ResponseModel>(true) {
            @Override
            protected void onSuccess(ResponseModel model) {
                // A null model or a failed request leaves both third-party buttons as the layout
                // defines them.
                if (model != null) {
                    //isShowWechatLogin为真时显示，否则隐藏
                    if(com.cyratec.util.StringUtils.isTrue(model.isShowWechatLogin)){
                        mCWeChat.setVisibility(View.VISIBLE);
                    }else{
                        mCWeChat.setVisibility(View.GONE);
                    }


                    // The QQ button is decided independently of WeChat, so either may be shown
                    // alone.
                    if(com.cyratec.util.StringUtils.isTrue(model.isShowQQLogin)){
                        mCQq.setVisibility(View.VISIBLE);
                    }else{
                        mCQq.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 判断是否有未登录加购
     */
    private void doGetAddCollect() {
        // A request is sent only when SharePHelper holds a non-empty commodity number; success is
        // ignored and failure only gets the default handling.
        String commodityNo = SharePHelper.getInstance().getCommodityNo();
        if(!StringUtils.isEmpty(commodityNo)){
            RequestModel requestModel = new RequestModel();
            requestModel.commodityNo = commodityNo;
            UURequestExcutor.doGetAddCollect(null, requestModel, new JsonCallBack<String>() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                protected void onSuccess(String o) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMengShareHelper, the helper that the WeChat and
        // QQ buttons use to start their logins.
        UMengShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

}
