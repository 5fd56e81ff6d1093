/*
 * Runs a phone-number sign-up screen. Four text inputs feed one combined Rx stream that enables
 * the register button only while every required field has a valid shape. Clicks go through a
 * single handler that checks the fields again before it sends any request. Whether an image
 * captcha is asked for is decided by a server query that runs for each incoming intent, and failed
 * SMS-code or register requests run that query again. A successful register stores the token and
 * notifies AccountStateHelper. The registerSuccess flag lets the later login callback tell this
 * path apart from a third-party login, which closes the screen.
 */
package com.cyratec.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.AccountStateHelper;
import com.cyratec.constant.OnLoginStateChangeListener;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.web.WebRegisterProtocolActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.third.UMengShareHelper;
import com.cyratec.util.Base64Helper;
import com.cyratec.util.CountDownTimer;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.RsaHelper;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.BaseHintDialog;
import com.cyratec.view.dialog.RegisterSuccessDialog;

import io.reactivex.Observable;

public class RegisterActivity extends BaseActivity implements OnLoginStateChangeListener {

    /**
     * These view fields are package-private so RegisterActivity_ViewBinding can assign them. They
     * are null until ButterKnife.bind runs in onCreate.
     */
    TextView mTitleBarTitle;
    TextView mTitleBarText;
    EditText mEtInputAccount;
    EditText mEtInputPwd;
    EditText mEtImageCheck;
    ImageView mIvCode;
    EditText mEtInputCheck;
    /**
     * The visibility of this captcha row is the only record of whether an image code is required.
     * The enable stream and both validating click branches read it, and doGetNeedImageCode sets
     * it.
     */
    View mCCheckCode;
    TextView mTvGetPhoneCode;
    Button mBtnRegister;
    View mCWeChat;
    View mCQq;
    /**
     * Set to true just before AccountStateHelper.onLogin in doRegister, and read and cleared in
     * onLoginSuccess. It lets a normal register keep this screen open while its success dialog
     * shows.
     */
    private boolean registerSuccess = false;
    /**
     * Holds only the newest SMS countdown so onDestroy can stop it. It stays null until the first
     * code request.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initTitleBar, the Rx streams and any request callback, because
        // all of them touch the bound fields.
        ButterKnife.bind(this);
        initTitleBar();
        handleIntent(getIntent());
        // Paired with the removal in onDestroy so the helper does not call back into a destroyed
        // activity.
        AccountStateHelper.getInstance().addLoginStateChangeListener(this);
        doGetHideWeChat();
        Observable<String> account = RxTextView.textChanges(mEtInputAccount)
                .map(String::valueOf);
        Observable<String> pwd = RxTextView.textChanges(mEtInputPwd)
                .map(String::valueOf);

        Observable<String> imageCode = RxTextView.textChanges(mEtImageCheck)
                .map(String::valueOf);
        Observable<String> phoneCode = RxTextView.textChanges(mEtInputCheck)
                .map(String::valueOf);
        // combineLatest emits only after all four sources have emitted, and RxTextView emits the
        // current text on subscribe, so the button gets a state at once. Captcha visibility is
        // read at each emission, so a visibility change alone takes effect on the next keystroke.
        // Example: account "13800000000" (11 chars), a valid password and phone code "123456" with
        // the row GONE gives true whatever the image field holds.
        Observable.combineLatest(account, pwd, imageCode, phoneCode, (s1, s2, s3, s4) -> {
            // Checks the length only. The click branches use isPoneNumber for the stricter check.
            boolean phone = s1.length() == 11;
            boolean password = StringUtils.isPassword(s2);
            boolean iCode = StringUtils.isFourNumber(s3);
            boolean pCode = StringUtils.isSixNumber(s4);
            if (mCCheckCode.getVisibility() == View.VISIBLE) {
                if (phone && password && iCode && pCode) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (phone && password && pCode) {
                    return true;
                } else {
                    return false;
                }
            }
        }).subscribe(aBoolean -> {
            if (aBoolean) {
                // Enabled state and background are switched together so the button looks active
                // exactly when it accepts taps.
                mBtnRegister.setEnabled(true);
                mBtnRegister.setBackgroundResource(R.drawable.shape_corner_solid_blue);
            } else {
                mBtnRegister.setEnabled(false);
                mBtnRegister.setBackgroundResource(R.drawable.shape_corner_solid_bbb);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountStateHelper.getInstance().removeLoginStateChangeListener(this);
        // Cancels by tag. "register" matches the tag doRegister sends with. The captcha and
        // captcha-needed requests use a null tag and are not cancelled here.
        UURequestExcutor.cancel("register");
        UURequestExcutor.cancel("third-login");
        UURequestExcutor.cancel("register-sms-code");
        // Null if no SMS code was ever requested on this screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Re-queries on every intent, so reopening the screen refreshes whether the captcha row
        // shows.
        doGetNeedImageCode();
    }

    @Override
    protected void initTitleBar() {
        mTitleBarTitle.setText(getResources().getString(R.string.uu_register));
        mTitleBarText.setText(getResources().getString(R.string.uu_login));
    }

    /**
     * All click listeners come from RegisterActivity_ViewBinding and arrive here. The four inputs
     * are read up front, and the view id picks the action.
     */
    public void onViewClicked(View view) {
        String account = mEtInputAccount.getText().toString();
        String pwd = mEtInputPwd.getText().toString();
        String imageCode = mEtImageCheck.getText().toString();
        String phoneCode = mEtInputCheck.getText().toString();
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.title_bar_text:
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_get_check_code:
                if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(account)) {
                    ToastUtil.showToast(getString(R.string.uu_please_phone));
                    return;
                }
                if (!StringUtils.isPoneNumber(account)) {
                    ToastUtil.showToast(getString(R.string.uu_phone_format_error));
                    return;
                }
                if (com.blankj.utilcode.util.StringUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(getString(R.string.uu_please_password));
                    return;
                }
                if (!StringUtils.isPassword(pwd)) {
                    ToastUtil.showToast(getString(R.string.uu_pass_format_error_hint));
                    return;
                }
                // With the captcha row hidden, imageCode is forced to "" so leftover text in the
                // hidden field is not sent.
                if (mCCheckCode.getVisibility() == View.VISIBLE) {
                    if (!StringUtils.isFourNumber(imageCode)) {
                        ToastUtil.showToast(getString(R.string.uu_please_image_code));
                        return;
                    }
                } else {
                    imageCode = "";
                }
                // The tag lets onDestroy cancel this request.
                doGetPhoneCode("register-sms-code", false, account, imageCode, 53, mTvGetPhoneCode);
                break;
            case R.id.iv_image_check_code:
                doGetCode();
                break;
            case R.id.btn_register:
                if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(account)) {
                    ToastUtil.showToast(getString(R.string.uu_please_phone));
                    return;
                }
                if (!StringUtils.isPoneNumber(account)) {
                    ToastUtil.showToast(getString(R.string.uu_phone_format_error));
                    return;
                }
                if (com.blankj.utilcode.util.StringUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(getString(R.string.uu_please_password));
                    return;
                }
                if (!StringUtils.isPassword(pwd)) {
                    ToastUtil.showToast(getString(R.string.uu_pass_format_error_hint));
                    return;
                }
                // The image code is only validated here. doRegister is not given it.
                if (mCCheckCode.getVisibility() == View.VISIBLE) {
                    if (!StringUtils.isFourNumber(imageCode)) {
                        ToastUtil.showToast(getString(R.string.uu_please_image_code));
                        return;
                    }
                }
                if (!StringUtils.isSixNumber(phoneCode)) {
                    ToastUtil.showToast(getString(R.string.uu_please_phone_code));
                    return;
                }
                // The password is checked above in plaintext and then replaced with its
                // RSA-encrypted form, so only the encrypted value reaches doRegister.
                pwd = RsaHelper.encryptDataFromStr(pwd, RsaHelper.RSA_PUBLIC_KEY);
                hideInputSoft(this);
                doRegister(account, pwd, phoneCode);
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(RegisterActivity.this, WebRegisterProtocolActivity.class));
                break;
            case R.id.iv_weixin:
                UMengShareHelper.loginWx(this);
                break;
            case R.id.iv_qq:
                UMengShareHelper.loginQQ(this);
                break;
        }
    }

    /**
     * Shows the captcha row with a decoded image when the server says one is needed, and hides it
     * otherwise. On a request error the row is hidden, so a failed query falls back to no captcha.
     */
    private void doGetNeedImageCode() {
        UURequestExcutor.doGetNeedImageCodeRegister(null, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel == null) return;
                if (StringUtils.isTrue(responseModel.needImage)) {
                    mCCheckCode.setVisibility(View.VISIBLE);
                    String image = responseModel.codeImage;
                    Base64Helper.string2Bitmap(mIvCode, image);
                } else {
                    mCCheckCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
                mCCheckCode.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches a new captcha image when the image is tapped. Only the bitmap changes, not the row's
     * visibility.
     */
    private void doGetCode() {
        RequestModel requestModel = new RequestModel();
        requestModel.type = String.valueOf(1);
        UURequestExcutor.doGetImageCode(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel == null) return;
                String image = responseModel.codeImage;
                Base64Helper.string2Bitmap(mIvCode, image);
            }
        });
    }

    /**
     * The countdown starts before the request so the send button is locked at once. onError
     * cancels it and restores the label and enabled state. onStart and onFinish pair showLoading
     * with hideLoading.
     */
    private void doGetPhoneCode(String TAG, boolean code, String phone, String image, int type, TextView textView) {
        CountDownTimer timer = new CountDownTimer(60000L, 1000L, textView, getString(R.string.uu_send_code));
        // Replaces any earlier timer reference. onDestroy cancels only this newest one.
        mTimer = timer;
        timer.start();
        UURequestExcutor.doGetPhoneCode(TAG, false, phone, image, type, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object o) {
                ToastUtil.showToast(getString(R.string.uu_code_send_success));
            }

            @Override
            public void onError(Response<Object> response) {
                timer.cancel();
                if (textView != null) {
                    textView.setText(getString(R.string.uu_send_code));
                    textView.setEnabled(true);
                }
                // Errors that are not UUException get the default handling and a fresh captcha
                // check. They have no server code to branch on.
                if (!(response.getException() instanceof UUException)) {
                    super.onError(response);
                    doGetNeedImageCode();
                    return;
                }
                String code = ((UUException) response.getException()).code;
                // Phone already registered: the negative button refocuses the account field to
                // change the number, and the positive button opens login with this phone.
                if (StringUtils.isAlreadyExist(code)) {
                    new BaseHintDialog.Builder(RegisterActivity.this)
                            .setTitle(getString(R.string.uu_phone_exist))
                            .setNegativeText(getString(R.string.uu_change_phone))
                            .setPositiveText(getString(R.string.uu_login_account))
                            .setNegative((dialog, view) -> {
                                dialog.dismiss();
                                mEtInputAccount.setFocusable(true);
                                mEtInputAccount.setFocusableInTouchMode(true);
                                mEtInputAccount.requestFocus();
                            }).setPositive((dialog, view) -> {
                        dialog.dismiss();
                        IntentUtil.intent2Login(RegisterActivity.this, phone);
                    })
                            .build().show();
                } else if (StringUtils.isOverLimit(code)) {
                    new BaseHintDialog.Builder(RegisterActivity.this)
                            .setTitle(getString(R.string.uu_over_limit_contact))
                            .setPositiveText(getString(R.string.uu_contact))
                            .setNegative((dialog, view) -> {
                                dialog.dismiss();
                            }).setPositive((dialog, view) -> {
                        dialog.dismiss();
                        NeTalkHelper.startSimpleChat(RegisterActivity.this, 0);
                    })
                            .build().show();
                } else if (StringUtils.isNeedImageCode(code)) {
                    super.onError(response);
                    doGetNeedImageCode();
                } else {
                    super.onError(response);
                    doGetNeedImageCode();
                }
            }

            @Override
            public void onStart(Request<Object, ? extends Request> request) {
                super.onStart(request);
                showLoading(RegisterActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(RegisterActivity.this);
            }
        });
    }

    /**
     * Sends phone, encrypted password and SMS code under the "register" tag that onDestroy
     * cancels.
     */
    private void doRegister(String phone, String pwd, String pCode) {
        RequestModel requestModel = new RequestModel();
        requestModel.phone = phone;
        requestModel.password = pwd;
        requestModel.phoneCode = pCode;
        UURequestExcutor.doRegister("register", requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel == null) return;
                // The flag must be set before onLogin so that onLoginSuccess keeps this screen
                // open for the dialog below.
                registerSuccess = true;
                // Login state and token are saved before the listeners are told through onLogin.
                SharePHelper.getInstance().login();
                SharePHelper.getInstance().putToken(responseModel.token);
                AccountStateHelper.getInstance().onLogin(responseModel.token);
                RegisterSuccessDialog dialog = new RegisterSuccessDialog(RegisterActivity.this);
                dialog.setOwnerActivity(RegisterActivity.this);
                dialog.show();
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                // Uses the same error routing as doGetPhoneCode but has no over-limit branch.
                // Every remaining path re-checks whether a captcha is now required.
                if (!(response.getException() instanceof UUException)) {
                    super.onError(response);
                    doGetNeedImageCode();
                    return;
                }
                String code = ((UUException) response.getException()).code;
                if (StringUtils.isAlreadyExist(code)) {
                    new BaseHintDialog.Builder(RegisterActivity.this)
                            .setTitle(getString(R.string.uu_phone_exist))
                            .setNegativeText(getString(R.string.uu_change_phone))
                            .setPositiveText(getString(R.string.uu_login_account))
                            .setNegative((dialog, view) -> {
                                dialog.dismiss();
                                mEtInputAccount.setFocusable(true);
                                mEtInputAccount.setFocusableInTouchMode(true);
                                mEtInputAccount.requestFocus();
                            }).setPositive((dialog, view) -> {
                        dialog.dismiss();
                        IntentUtil.intent2Login(RegisterActivity.this, phone);
                    })
                            .build().show();
                } else if (StringUtils.isNeedImageCode(code)) {
                    super.onError(response);
                    doGetNeedImageCode();
                } else {
                    super.onError(response);
                    doGetNeedImageCode();
                }

            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                showLoading(RegisterActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(RegisterActivity.this);
            }
        });
    }

    private void doGetHideWeChat() {
        // Shows or hides the WeChat and QQ buttons from server flags. A null response leaves them
        // as the layout set them.
        UURequestExcutor.doHideThird(null, new JsonCallBack<ResponseModel>(true) {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel != null) {
                    if (StringUtils.isTrue(responseModel.isShowWechatLogin)) {
                        mCWeChat.setVisibility(View.VISIBLE);
                    } else {
                        mCWeChat.setVisibility(View.GONE);
                    }
                    if (StringUtils.isTrue(responseModel.isShowQQLogin)) {
                        mCQq.setVisibility(View.VISIBLE);
                    } else {
                        mCQq.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMengShareHelper so a WeChat or QQ login begun here can
        // finish.
        UMengShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }


    @Override
    public void onLoginSuccess(String token) {
        //第三方注册登录成功，需要finish自身，但是普通注册登录不需要
        if (!registerSuccess) {
            // No register flag means the login came from a third-party button, so the screen
            // closes.
            finish();
        } else {
            // The flag is cleared so a later login event, such as a third-party login, closes the
            // screen as usual.
            registerSuccess = false;
        }
    }

    /**
     * Logging out needs no action on this screen.
     */
    @Override
    public void onLogoutSuccess() {
    }


}
