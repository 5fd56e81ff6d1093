/*
 * Finishes a third-party sign-in by binding a phone number. The launching intent carries the
 * nickname, avatar and third-party ids, and the user enters a phone number, an SMS code and, when
 * the server asks for it, an image code. The three fields are combined into one stream that
 * enables the register button. handleIntent asks the server whether an image code is needed and
 * shows or hides that row, which changes both the enable rule and the checks for sending the SMS
 * code. Registering posts the intent's third-party fields with the phone and code, and a returned
 * token is stored and announced as a login.
 */
package com.cyratec.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.app.App;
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
import com.cyratec.third.GlideHelper;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.util.Base64Helper;
import com.cyratec.util.CountDownTimer;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.BaseHintDialog;
import com.cyratec.view.dialog.RegisterSuccessDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

public class ThirdRegisterActivity extends BaseActivity implements OnLoginStateChangeListener {

  @BindView(R.id.title_bar_title) TextView mTitleBarTitle;
  @BindView(R.id.iv_head) CircleImageView mIvHead;
  @BindView(R.id.tv_nike_name) TextView mTvNickName;
  @BindView(R.id.et_input_account) EditText mEtInputAccount;
  @BindView(R.id.c_check_code) View mCCheckCode;
  @BindView(R.id.title_bar_text) TextView mTitleBarText;
  @BindView(R.id.iv_image_check_code) ImageView mIvCode;
  @BindView(R.id.btn_register) Button mBtnRegister;
  @BindView(R.id.tv_get_check_code) TextView mTvGetPhoneCode;
  @BindView(R.id.et_image_check_code) EditText mEtImageCheck;
  @BindView(R.id.et_input_check_code) EditText mEtInputCheck;
  /**
   * Set just before the login is announced after registering, so onLoginSuccess keeps this screen
   * open once; onLoginSuccess clears it again.
   */
  private boolean registerSuccess = false;
  /**
   * Holds the countdown from the most recent code request so onDestroy can cancel it; each new
   * request replaces it.
   */
  private CountDownTimer mCountDownTimer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_third_register);
    ButterKnife.bind(this);
    initTitleBar();
    handleIntent(getIntent());
    // Registered here and removed in onDestroy, so login events reach this screen only while it
    // exists.
    AccountStateHelper.getInstance().addLoginStateChangeListener(this);

    // combineLatest emits only after all three fields have emitted. textChanges emits the current
    // text when subscribed, so the button state is set at once and then again on every edit.
    Observable.combineLatest(RxTextView.textChanges(mEtInputAccount).map(String::valueOf),
        RxTextView.textChanges(mEtImageCheck).map(String::valueOf),
        RxTextView.textChanges(mEtInputCheck).map(String::valueOf), (account, check, phoneCheck) -> {

          // The phone test here only checks for 11 characters; the register click also applies
          // isPoneNumber. Example: with the image-code row visible, all three tests must pass;
          // with it gone, the image-code field is ignored.
          boolean isPhone = account.length() == 11;
          boolean isImageCode = StringUtils.isFourNumber(check);
          boolean isPhoneCode = StringUtils.isSixNumber(phoneCheck);
          // Visibility is read only when a field emits, so showing or hiding the row does not
          // update the button until the next edit.
          if (mCCheckCode.getVisibility() == View.VISIBLE) {
            return isPhone && isImageCode && isPhoneCode;
          }
          return isPhone && isPhoneCode;
        }).subscribe(aBoolean -> {
      if (aBoolean) {
        mBtnRegister.setEnabled(true);
        mBtnRegister.setBackgroundResource(R.drawable.shape_corner_solid_blue);
      } else {
        mBtnRegister.setEnabled(false);
        mBtnRegister.setBackgroundResource(R.drawable.shape_corner_solid_bbb);
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // These tags match the ones given to doRegister and doGetPhoneCode, so pending requests of
    // those two kinds are dropped along with the screen.
    UURequestExcutor.cancel("register-bind");
    UURequestExcutor.cancel("register-phone-code");
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    AccountStateHelper.getInstance().removeLoginStateChangeListener(this);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Storing the new intent lets doRegister read its third-party ids through getIntent.
    setIntent(intent);
    handleIntent(intent);
  }

  @Override protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    setIntent(intent);
    if (intent != null) {
      String nickName = intent.getStringExtra("key_nick");
      mTvNickName.setText(nickName);
      String headImage = intent.getStringExtra("key_head_img");
      // The default avatar shows while the image loads and again if loading fails.
      RequestOptions options = GlideHelper.normal()
          .error(R.drawable.ic_avatar_default)
          .placeholder(R.drawable.ic_avatar_default);
      GlideHelper.with(App.getInstance()).load(headImage).apply(options).into(mIvHead);
    }
    // The server is asked again for every intent, so the image-code row follows its current
    // requirement.
    doGetNeedImageCode();
  }

  @Override protected void initTitleBar() {
    super.initTitleBar();
    mTitleBarTitle.setText(getResources().getString(R.string.uu_register));
    mTitleBarText.setText(getResources().getString(R.string.uu_login));
  }

  @OnClick({ R.id.title_bar_back, R.id.title_bar_text, R.id.iv_image_check_code,
      R.id.btn_register, R.id.tv_protocol, R.id.tv_get_check_code })
  public void onViewClicked(View view) {
    String account = mEtInputAccount.getText().toString();
    String imageCode = mEtImageCheck.getText().toString();
    String pass_two = mEtInputCheck.getText().toString();

    switch (view.getId()) {
      case R.id.title_bar_back:
        onBackPressedSupport();
        break;
      case R.id.title_bar_text:
        // Opens the login screen and finishes this one so it does not stay underneath.
        IntentUtil.intent2Login(this);
        finish();
        break;
      case R.id.iv_image_check_code:
        doGetCode();
        break;
      case R.id.btn_register:
        // The checks stop at the first failure: trimmed-empty, then phone format, then the SMS
        // code. The image code is not checked here, because only the SMS-code request uses it, and
        // the password is sent empty.
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(account)) {
          ToastUtil.showToast(getString(R.string.uu_please_phone));
          return;
        }
        if (!StringUtils.isPoneNumber(account)) {
          ToastUtil.showToast(getString(R.string.uu_phone_format_error));
          return;
        }
        if (!StringUtils.isSixNumber(pass_two)) {
          ToastUtil.showToast(getString(R.string.uu_please_phone_code));
          return;
        }
        hideInputSoft(this);
        doRegister(account, "", pass_two);
        break;
      case R.id.tv_protocol:
        Intent intent = new Intent(this, WebRegisterProtocolActivity.class);
        startActivity(intent);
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
        // The image code is required only while its row is shown; otherwise an empty value is sent
        // even if the hidden field has text.
        if (mCCheckCode.getVisibility() == View.VISIBLE) {
          if (!StringUtils.isFourNumber(imageCode)) {
            ToastUtil.showToast(getString(R.string.uu_please_image_code));
            return;
          }
        } else {
          imageCode = "";
        }

        // Focus moves to the SMS-code field so the user can type the code as soon as it arrives.
        mEtInputCheck.requestFocus();
        int type = 53;
        doGetPhoneCode("register-phone-code", false, account, imageCode, type, mTvGetPhoneCode);
        break;
      default:
        break;
    }
  }

  private void doGetCode() {
    RequestModel requestModel = new RequestModel();
    requestModel.type = String.valueOf(1);

    // Only the picture is replaced; whether the row is shown stays as doGetNeedImageCode left it.
    UURequestExcutor.doGetImageCode(null, requestModel, new JsonCallBack<ResponseModel>() {
      @Override protected void onSuccess(ResponseModel data) {
        if (data != null) {
          String codeImage = data.codeImage;
          Base64Helper.string2Bitmap(mIvCode, codeImage);
        }
      }
    });
  }

  private void doGetPhoneCode(String requestTag, boolean showLoading, String account,
      String imageCode, int type, TextView viewStartCount) {
    // The countdown starts before the request is sent, so the button already counts while the call
    // is pending; onError cancels it, restores the label and enables the view again.
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000, viewStartCount,
        getString(R.string.uu_send_code));
    countDownTimer.start();
    mCountDownTimer = countDownTimer;
    UURequestExcutor.doGetPhoneCode(requestTag, false, account, imageCode, type,
        new JsonCallBack<Object>() {
          @Override protected void onSuccess(Object data) {
            ToastUtil.showToast(getString(R.string.uu_code_send_success));
          }

          @Override public void onError(Response<Object> response) {
            countDownTimer.cancel();
            if (viewStartCount != null) {
              viewStartCount.setText(getString(R.string.uu_send_code));
              viewStartCount.setEnabled(true);
            }
            // Coded server errors arrive as UUException; any other failure goes straight to the
            // default handler.
            if (response.getException() instanceof UUException) {
              String errorCode = ((UUException) response.getException()).code;
              // For a phone number that is already registered, the dialog offers two choices: edit
              // the number, or open login with this number passed along.
              if (StringUtils.isAlreadyExist(errorCode)) {
                new BaseHintDialog.Builder(ThirdRegisterActivity.this).setTitle(
                    getString(R.string.uu_phone_exist))
                    .setNegativeText(getString(R.string.uu_change_phone))
                    .setPositiveText(getString(R.string.uu_login_account))
                    .setNegative((dialog, view) -> {
                      dialog.dismiss();
                      mEtInputAccount.setFocusable(true);
                      mEtInputAccount.setFocusableInTouchMode(true);
                      mEtInputAccount.requestFocus();
                    })
                    .setPositive((dialog, view) -> {
                      dialog.dismiss();
                      IntentUtil.intent2Login(ThirdRegisterActivity.this, account);
                    })
                    .build()
                    .show();
              } else if (StringUtils.isOverLimit(errorCode)) {
                new BaseHintDialog.Builder(ThirdRegisterActivity.this).setTitle(
                    getString(R.string.uu_over_limit_contact))
                    .setPositiveText(getString(R.string.uu_contact))
                    .setNegative((dialog, view) -> dialog.dismiss())
                    .setPositive((dialog, view) -> {
                      dialog.dismiss();
                      NeTalkHelper.startSimpleChat(ThirdRegisterActivity.this, 0);
                    })
                    .build()
                    .show();
              } else if (StringUtils.isNeedImageCode(errorCode)) {
                // This case and the final else both run the default handling and then ask the
                // server whether an image code is now needed, which may reveal the row.
                super.onError(response);
                doGetNeedImageCode();
              } else {
                super.onError(response);
                doGetNeedImageCode();
              }
            } else {
              super.onError(response);
            }
          }

          @Override public void onStart(Request<Object, ? extends Request> request) {
            super.onStart(request);
            // Loading shows while the request runs and is hidden in onFinish, whatever the
            // outcome.
            showLoading(ThirdRegisterActivity.this);
          }

          @Override public void onFinish() {
            super.onFinish();
            hideLoading(ThirdRegisterActivity.this);
          }
        });
  }

  private void doGetNeedImageCode() {
    UURequestExcutor.doGetNeedImageCodeRegister(null, new JsonCallBack<ResponseModel>() {
      @Override protected void onSuccess(ResponseModel data) {
        if (data != null) {
          // When an image code is needed, the same response already carries the picture, so no
          // second request is made to show it.
          if (StringUtils.isTrue(data.needImage)) {
            mCCheckCode.setVisibility(View.VISIBLE);
            String codeImage = data.codeImage;
            Base64Helper.string2Bitmap(mIvCode, codeImage);
          } else {
            mCCheckCode.setVisibility(View.GONE);
          }
        }
      }

      // If the check fails, the row is hidden, so the SMS code can still be requested without an
      // image code.
      @Override public void onError(Response<ResponseModel> response) {
        super.onError(response);
        mCCheckCode.setVisibility(View.GONE);
      }
    });
  }

  private void doRegister(String account, String pwd, String checkCode) {
    String loginType = "";
    String loginThirdId = "";
    String loginUnionid = "";
    String access_token = "";
    // The third-party fields are read from the current intent, which onNewIntent keeps up to date;
    // any missing extra gives null.
    Intent intent = getIntent();
    if (intent != null) {
      loginType = getIntent().getStringExtra("key_type");
      loginThirdId = getIntent().getStringExtra("key_id");
      loginUnionid = getIntent().getStringExtra("key_union_id");
      access_token = getIntent().getStringExtra("key_access_token");
    }

    RequestModel requestModel = new RequestModel();
    requestModel.phone = account;
    requestModel.password = pwd;
    requestModel.phoneCode = checkCode;
    requestModel.loginThirdId = loginThirdId;
    requestModel.loginUnionid = loginUnionid;
    requestModel.loginType = loginType;
    requestModel.accessToken = access_token;

    UURequestExcutor.doRegister("register-bind", requestModel, new JsonCallBack<ResponseModel>() {
      @Override protected void onSuccess(ResponseModel data) {
        if (data != null) {
          // Only a non-empty token counts as success. registerSuccess is set before onLogin, so a
          // login callback to this activity keeps the screen open for the dialog.
          if (!TextUtils.isEmpty(data.token)) {
            registerSuccess = true;
            SharePHelper.getInstance().login();
            SharePHelper.getInstance().putToken(data.token);
            AccountStateHelper.getInstance().onLogin(data.token);
            RegisterSuccessDialog registerSuccessDialog =
                new RegisterSuccessDialog(ThirdRegisterActivity.this);
            registerSuccessDialog.setOwnerActivity(ThirdRegisterActivity.this);
            registerSuccessDialog.show();
          } else {
            ToastUtil.showToast("");
          }
        }
      }

      @Override public void onError(Response<ResponseModel> response) {

        // The existing-account case is matched on the UUException code, as in doGetPhoneCode.
        Throwable exception = response.getException();
        if (exception instanceof UUException && StringUtils.isAlreadyExist(((UUException) exception).code)) {
          new BaseHintDialog.Builder(ThirdRegisterActivity.this).setTitle(
              getString(R.string.uu_phone_exist))
              .setNegativeText(getString(R.string.uu_change_phone))
              .setPositiveText(getString(R.string.uu_login_account))
              .setNegative((dialog, view) -> {
                dialog.dismiss();
                mEtInputAccount.setFocusable(true);
                mEtInputAccount.setFocusableInTouchMode(true);
                mEtInputAccount.requestFocus();
              })
              .setPositive((dialog, view) -> {
                dialog.dismiss();
                IntentUtil.intent2Login(ThirdRegisterActivity.this, account);
              })
              .build()
              .show();
        } else {
          // Errors other than an existing account get the default handling only; unlike
          // doGetPhoneCode, the image-code requirement is not checked again.
          super.onError(response);
        }
      }

      @Override public void onStart(Request<ResponseModel, ? extends Request> request) {
        super.onStart(request);
        showLoading(ThirdRegisterActivity.this);
      }

      @Override public void onFinish() {
        super.onFinish();
        hideLoading(ThirdRegisterActivity.this);
      }
    });
  }

  // A login from elsewhere closes this screen; the login caused by our own registration does not.
  @Override public void onLoginSuccess(String token) {
    // The flag is used once and then cleared, so a later login from anywhere else still finishes
    // the screen.
    if (!registerSuccess) {
      finish();
    } else {
      registerSuccess = false;
    }
  }

  @Override public void onLogoutSuccess() {

  }
}
