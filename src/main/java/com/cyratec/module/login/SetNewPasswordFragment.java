/*
 * Lets the user enter and confirm a new password for the user id passed in the fragment arguments,
 * then sends it RSA-encrypted to the server. The id is read in onCreate and the widgets are bound
 * in onCreateView. onViewCreated then sets the title and the show-password toggles, so it relies
 * on the fields already being bound. On a successful update the returned token is stored and
 * reported to AccountStateHelper as a login. The screen then opens the main screen or finishes,
 * depending on the static FIND_MODIFY_PASSWORD flag.
 */
package com.cyratec.module.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.cyratec.R;
import com.cyratec.base.BaseFragment;
import com.cyratec.constant.AccountStateHelper;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.FragmentationHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.RsaHelper;
import com.cyratec.util.ToastUtil;

public class SetNewPasswordFragment extends BaseFragment {

  /**
   * These widget fields are assigned by SetNewPasswordFragment_ViewBinding during onCreateView,
   * and they are null before that and after unbind.
   */
  TextView mTitleBarTitle;
  EditText mEtInputPwd;
  EditText mEtInputRePwd;
  CheckBox mIvDisplayPass;
  CheckBox mCbDisplayPassAgain;

  /**
   * Holds the id copied in onCreate from the key_user_id argument; a fragment created without
   * arguments keeps the initial value and sends it with the update.
   */
  private String mUserID = "";

  /**
   * Puts the id in the arguments bundle rather than a field, so it is still there when the system
   * recreates the fragment from its arguments.
   */
  public static SetNewPasswordFragment newInstance(String userId) {
    Bundle args = new Bundle();
    args.putString("key_user_id", userId);
    SetNewPasswordFragment fragment = new SetNewPasswordFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      mUserID = bundle.getString("key_user_id", "");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_set_new_password, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initTitleBar();
    initCheckBox();
  }

  private void initCheckBox() {
    // The text length is read before the input type changes, so the cursor can be put back at the
    // end of the text afterwards.
    mIvDisplayPass.setOnCheckedChangeListener((compoundButton, b) -> {
      String string = mEtInputPwd.getText().toString();
      if (b) {
        mEtInputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      } else {
        mEtInputPwd.setInputType(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }
      mEtInputPwd.setSelection(string.length());
    });

    // This is the same toggle for the confirmation field, driven by the second check box.
    mCbDisplayPassAgain.setOnCheckedChangeListener((buttonView, isChecked) -> {
      String string = mEtInputRePwd.getText().toString();
      if (isChecked) {
        mEtInputRePwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      } else {
        mEtInputRePwd.setInputType(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }
      mEtInputRePwd.setSelection(string.length());
    });
  }

  @Override protected void initTitleBar() {
    super.initTitleBar();
    // The same static flag later decides whether a successful update opens the main screen or just
    // finishes.
    if (IntentUtil.Value.FIND_MODIFY_PASSWORD) {
      mTitleBarTitle.setText(R.string.uu_find_password);
    } else {
      mTitleBarTitle.setText(R.string.uu_modify_pass);
    }
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_complete:
        String pass_one = mEtInputPwd.getText().toString();
        String pass_two = mEtInputRePwd.getText().toString();
        // The checks stop at the first failure, so only one toast shows. Example: "abc" and "abd"
        // pass both emptiness checks and stop at the mismatch toast.
        if (StringUtils.isEmpty(pass_one)) {
          ToastUtil.showToast(getString(R.string.uu_please_password));
          return;
        }
        if (StringUtils.isEmpty(pass_two)) {
          ToastUtil.showToast(getString(R.string.uu_please_password_again));
          return;
        }
        if (!pass_one.equals(pass_two)) {
          ToastUtil.showToast(getString(R.string.uu_password_not_same));
          return;
        }
        // Only the confirmed value is encrypted, with the bundled public key, so the request
        // carries the ciphertext instead of the typed text.
        pass_one = RsaHelper.encryptDataFromStr(pass_one, RsaHelper.RSA_PUBLIC_KEY);
        doUpdatePassword(mUserID, pass_one);
        break;
      case R.id.title_bar_back:
        FragmentationHelper.handleOnBack(this, _mActivity);
        break;
    }
  }

  private void doUpdatePassword(String userId, String password) {
    RequestModel requestModel = new RequestModel();
    requestModel.userId = userId;
    requestModel.password = password;

    // On success the token is saved and reported as a login, the same sequence
    // ThirdRegisterActivity runs after registering.
    UURequestExcutor.doUpdatePass("", false, requestModel, new JsonCallBack<ResponseModel>() {
      @Override protected void onSuccess(ResponseModel data) {
        SharePHelper.getInstance().login();
        SharePHelper.getInstance().putToken(data.token);
        AccountStateHelper.getInstance().onLogin(data.token);
        if (IntentUtil.Value.FIND_MODIFY_PASSWORD) {
          IntentUtil.intent2Main(_mActivity);
        } else {
          _mActivity.finish();
        }
      }
    });
  }
}
