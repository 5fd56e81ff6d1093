/*
 * Page fragment where the user binds or changes the ali withdrawal account (type 1). Once its view
 * exists it fetches withdraw info and registers for events, and tag 68 triggers another fetch.
 * Each fetch sets withdrawNotBound, and bindData lays out the form from it. Unbound means editable
 * name and id fields and a save label; bound means those fields are locked and filled, with a
 * modify label. The button label then picks the action: save checks three fields and verifies
 * identity through a dialog before binding, while modify sends only the number and name.
 */
package com.cyratec.module.user.fund;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseViewPagerFragment;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.WithdrawModel;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.view.dialog.PhoneWeChatIdentifyDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAliFragment extends BaseViewPagerFragment {

    EditText mEtTrueName;
    EditText mEtIdCard;
    EditText mEtAlipayCard;
    Button mBtnSave;

    /**
     * Starts true. Each fetch resets it: true when the account list is missing or empty, or when
     * the error message passes isWithdrawNothing.
     */
    private boolean withdrawNotBound = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_ali, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doGetWithdraw();
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBusUtil.register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }

    /**
     * Left empty. The page reloads only on view creation, on event 68 and after a bind or modify
     * succeeds.
     */
    @Override
    public void manualRefresh() {

    }

    /**
     * Runs on the main thread, so it may touch views; any tag other than 68 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        if (event.tag() == 68) {
            doGetWithdraw();
        }
    }

    public static UserAliFragment newInstance() {
        UserAliFragment fragment = new UserAliFragment();
        return fragment;
    }

    /**
     * Called after each fetch. In bound mode with a null withdrawModel, the fields are locked but
     * their text is left as it was.
     */
    private void bindData(boolean withdrawNotBound, WithdrawModel withdrawModel) {
        // Name and id become editable, and focus goes to the name field; text already in the
        // fields, including the ali number, is not cleared.
        if (withdrawNotBound) {
            //未绑定
            mBtnSave.setText(R.string.uu_save);
            switchEditMode(mEtTrueName, true, true);
            switchEditMode(mEtIdCard, true, false);
            return;
        }

        //已绑定
        mBtnSave.setText(R.string.uu_modify);

        // Name and id are locked, since modify sends only the ali number and the shown name.
        switchEditMode(mEtTrueName, false, false);
        switchEditMode(mEtIdCard, false, false);
        if (withdrawModel == null) {
            return;
        }
        mEtTrueName.setText(withdrawModel.accountName);
        mEtIdCard.setText(withdrawModel.idNo);

        // A missing or empty list leaves the ali field as it was.
        if (withdrawModel.accountList == null || withdrawModel.accountList.isEmpty()) {
            return;
        }

        // Each type 1 entry with a non-empty accountNumberM sets the text and hint, so the last
        // such entry wins. The cursor is then moved to the end of the text.
        for (WithdrawModel.AccountListBean accountListBean : withdrawModel.accountList) {
            if (accountListBean == null) {
                continue;
            }
            //1支付宝 2银行卡
            if (accountListBean.type == 1 && !TextUtils.isEmpty(accountListBean.accountNumberM)) {
                mEtAlipayCard.setText(accountListBean.accountNumberM);
                mEtAlipayCard.setHint("已绑定:" + accountListBean.accountNumberM);
                mEtAlipayCard.setSelection(mEtAlipayCard.getText().toString().length());
            }
        }

    }

    /**
     * With isBind true the field takes focus and touch input, and needFocus then also focuses it.
     * With false, the cursor is hidden and the field cannot gain focus, so it can't be typed into.
     * A null view is ignored.
     */
    private void switchEditMode(EditText view, boolean isBind, boolean needFocus) {
        if (view == null) {
            return;
        }

        if (isBind) {
            view.setFocusable(true);
            view.setCursorVisible(true); //光标
            view.setFocusableInTouchMode(true);
            if (needFocus) {
                view.requestFocus();
            }
        } else {
            view.setCursorVisible(false);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);

        }
    }

    /**
     * The mode comes from the button text, not from withdrawNotBound, so it relies on bindData
     * having set the label; matching the uu_save string means bind, anything else means modify.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                String btnText = mBtnSave.getText().toString();
                if (getString(R.string.uu_save).equals(btnText)) {
                    String userName = mEtTrueName.getText().toString();
                    String idCard = mEtIdCard.getText().toString();
                    String useCard = mEtAlipayCard.getText().toString();
                    // Whitespace-only input counts as empty. Checks run in field order and stop at
                    // the first failure.
                    if (StringUtils.isTrimEmpty(userName)) {
                        ToastUtil.showToast(getString(R.string.uu_real_name_hint));
                        return;
                    }
                    if (StringUtils.isTrimEmpty(idCard)) {
                        ToastUtil.showToast(getString(R.string.uu_id_number_hint));
                        return;
                    }
                    if (StringUtils.isTrimEmpty(useCard)) {
                        ToastUtil.showToast(getString(R.string.uu_ali_hint));
                        return;
                    }
                    PhoneWeChatIdentifyDialog identifyDialog = new PhoneWeChatIdentifyDialog(_mActivity);
                    // The typed values are captured now. The dialog later supplies the mobile, the
                    // code and the check type, and passes itself in so a successful bind can close
                    // it.
                    identifyDialog.setOnConfirmListener((dialog, mobile, idCode, isPhone) -> doBindWithdraw(dialog, userName, idCard, useCard, mobile, idCode, isPhone));
                    identifyDialog.show();

                } else {
                    // Modify checks only the ali number. The name comes from the locked field as
                    // bindData filled it.
                    String useCard = mEtAlipayCard.getText().toString();
                    if (StringUtils.isTrimEmpty(useCard)) {
                        ToastUtil.showToast(getString(R.string.uu_ali_hint));
                        return;
                    }

                    String userName = mEtTrueName.getText().toString();
                    doModifyWithdraw(useCard, userName);
                }
                break;
        }
    }

    /**
     * The fetch runs asynchronously, and each of its outcomes ends in bindData or in
     * JsonCallBack's own error handling.
     */
    private void doGetWithdraw() {

        UURequestExcutor.doGetWithdrawInfo(null, new JsonCallBack<WithdrawModel>() {

            // Any non-empty account list, of any type, counts as bound.
            @Override
            protected void onSuccess(WithdrawModel data) {
                //账户列表为空，表示未绑定过支付宝
                if (data == null || data.accountList == null || data.accountList.isEmpty()) {
                    withdrawNotBound = true;
                } else {
                    withdrawNotBound = false;
                }
                bindData(withdrawNotBound, data);

            }
            @Override
            public void onError(Response<WithdrawModel> response) {
                // An error whose message passes isWithdrawNothing counts as unbound and shows the
                // empty form. Other errors go to the inherited onError.
                if (com.cyratec.util.StringUtils.isWithdrawNothing(response.getException().getMessage())) {
                    withdrawNotBound = true;
                    bindData(withdrawNotBound, null);
                } else {
                    super.onError(response);
                }
            }
        });
    }

    /**
     * Sends type 1, the three typed values and the dialog's verification data; bankId is sent
     * empty.
     */
    private void doBindWithdraw(Dialog dialog, String userName, String idCard, String useCard, String mobile, String idCode, String isPhone) {

        RequestModel params = new RequestModel();
        params.withdrawTo = String.valueOf(1); // 1=支付宝 ，2=银行卡
        params.accountName = userName;
        params.idNo = idCard;
        params.bankCardNumber = useCard;
        params.bankId = "";
        params.mobile = mobile;
        params.checkCode = idCode;
        params.checkType = isPhone;

        // On success it posts tag 69 and refetches so the form switches to bound, then dismisses
        // the dialog. Only success closes the dialog.
        UURequestExcutor.doGetBindWithdraw(null, params, new JsonCallBack<WithdrawModel>() {
            @Override
            protected void onSuccess(WithdrawModel model) {
                ToastUtil.showToast("绑定成功");
                EventBusUtil.postTag(69);
                doGetWithdraw();
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

        });

    }

    /**
     * Unlike the bind, this sends no id number or verification data. A loading indicator covers
     * the call, and success triggers a refetch.
     */
    private void doModifyWithdraw(String useCard, String userName) {

        RequestModel params = new RequestModel();
        params.withdrawTo = String.valueOf(1); // 1=支付宝 ，2=银行卡
        params.accountName = userName;
        params.bankCardNumber = useCard;
        params.bankId = "";

        UURequestExcutor.doGetModifyWithdraw(null, params, new JsonCallBack<WithdrawModel>() {

            @Override
            protected void onSuccess(WithdrawModel data) {
                ToastUtil.showToast("修改成功");
                doGetWithdraw();
            }

            @Override
            public void onStart(Request<WithdrawModel, ? extends Request> request) {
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
