/*
 * Collects an account and an image code as the first step of recovering or changing a password,
 * then asks the server which verification channels that account has. On view creation the title is
 * chosen from IntentUtil.Value.FIND_MODIFY_PASSWORD, the account is pre-filled for a logged-in
 * user, and an image code is fetched onto mIvCode. Clicks reach onViewClicked through the binding
 * class, where input is checked locally before doVerifyCode sends it. If phone or WeChat is bound,
 * FindVerifyStep2Fragment is pushed with the returned flags and contact strings; otherwise a
 * dialog offers a chat.
 */
package com.cyratec.module.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.FragmentationHelper;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.util.Base64Helper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.BaseHintDialog;

public class FindVerifyStep1Fragment extends BaseFragment {

    /**
     * These view fields are set by ButterKnife.bind in onCreateView and set back to null on
     * unbind, so they can only be used while the view exists.
     */
    TextView mTitleBarTitle;
    ImageView mIvCode;
    EditText mEtAccount;
    EditText mEtImageCode;

    public static FindVerifyStep1Fragment newInstance() {
        return new FindVerifyStep1Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_password_step_1, container, false);
        // Binding has to finish here, before onViewCreated, because initTitleBar and doGetCode
        // both write into the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        // A new image code is requested each time the view is created, not only on the first
        // visit.
        doGetCode();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title comes from a shared flag rather than from fragment arguments: true gives the
        // find-password title, false the modify-password title.
        if (IntentUtil.Value.FIND_MODIFY_PASSWORD) {
            mTitleBarTitle.setText(R.string.uu_find_password);
        } else {
            mTitleBarTitle.setText(R.string.uu_modify_pass);
        }
        // A logged-in user gets the stored user id as the account, and focus moves straight to the
        // image-code field.
        if (SharePHelper.getInstance().isLogin()) {
            mEtAccount.setText(SharePHelper.getInstance().getUserId());
            mEtImageCode.requestFocus();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                FragmentationHelper.handleOnBack(this, _mActivity);
                break;
            case R.id.iv_image_check_code:
                // Focus moves to the code field before the new image is requested, so the user can
                // type the new code without tapping the field.
                mEtImageCode.requestFocus();
                doGetCode();
                break;
            case R.id.btn_next:
                String account = mEtAccount.getText().toString();
                String imageCode = mEtImageCode.getText().toString();
                // Only blank or whitespace-only input is rejected; any other account text is sent
                // exactly as typed, without trimming.
                if (StringUtils.isTrimEmpty(account)) {
                    ToastUtil.showToast(getString(R.string.uu_please_account));
                    return;
                }
                // Text that fails isFourNumber stops here with a toast, and no request is sent.
                if (!com.cyratec.util.StringUtils.isFourNumber(imageCode)) {
                    ToastUtil.showToast(getString(R.string.uu_please_image_code));
                    return;
                }
                doVerifyCode(account, imageCode);
                break;
            default:
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void doGetCode() {
        RequestModel requestModel = new RequestModel();
        requestModel.type = String.valueOf(3);
        // The loading indicator stays up from onStart to onFinish. A null response leaves the
        // previous image on screen.
        UURequestExcutor.doGetImageCode(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel != null) {
                    String codeImage = responseModel.codeImage;
                    // codeImage is handed to Base64Helper.string2Bitmap, which writes the result
                    // onto mIvCode.
                    Base64Helper.string2Bitmap(mIvCode, codeImage);
                }
            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    private void doVerifyCode(String userId, String imgCode) {
        RequestModel requestModel = new RequestModel();
        requestModel.userId = userId;
        requestModel.imageCode = imgCode;
        UURequestExcutor.doGetVerifyCode(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel != null) {
                    String isBindPhone = responseModel.isBindPhone;
                    String isBindWeChat = responseModel.isBindWeChat;
                    String phone = responseModel.phoneNum;
                    String weChat = responseModel.wechatNick;
                    // Either flag passing isTrue is enough to continue. The raw strings are passed
                    // on, and step 2 parses them again with the same isTrue check.
                    if (com.cyratec.util.StringUtils.isTrue(isBindPhone)
                            || com.cyratec.util.StringUtils.isTrue(isBindWeChat)) {
                        start(FindVerifyStep2Fragment.newInstance(userId, isBindPhone,
                                isBindWeChat, phone, weChat), 2);
                    } else {
                        // With neither channel bound, the positive button closes the dialog and
                        // opens a chat through NeTalkHelper; the negative button only closes it.
                        new BaseHintDialog.Builder(_mActivity)
                                .setTitle(getString(R.string.uu_not_bind_any))
                                .setPositiveText(getString(R.string.uu_contact))
                                .setNegative((dialog, view) -> dialog.dismiss())
                                .setPositive((dialog, view) -> {
                                    dialog.dismiss();
                                    NeTalkHelper.startSimpleChat(_mActivity, 0);
                                })
                                .build()
                                .show();
                    }
                }
            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }
}
