/*
 * Form for entering or changing a bank withdrawal account. Each load asks the server for the
 * current account and bindData switches the form between two modes: unbound, where all fields are
 * editable and the button reads "save", and bound, where name and ID are locked, only the card
 * number is editable and the button reads "modify". The button's text is later read back to decide
 * which path a tap takes. Binding requires a verification dialog that supplies mobile, code and
 * type before the request is sent; a successful bind or modify reloads the form, and an event with
 * tag 69 does too. mSelectBankId is shared by the load, the bank picker and both save paths.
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
import android.widget.TextView;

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
import com.cyratec.view.dialog.BankListDialog;
import com.cyratec.view.dialog.PhoneWeChatIdentifyDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserBankFragment extends BaseViewPagerFragment {

    EditText mEtTrueName;
    EditText mEtIdCard;
    TextView mTvDepositBank;
    EditText mEtBankCard;
    Button mBtnSave;
    // 选中银行
    private int index = 0;
    /**
     * True until a load finds at least one account in the response.
     */
    private boolean withdrawNotBound = true;
    /**
     * Sentinel meaning no bank chosen yet; both save paths refuse to send it.
     */
    private final int DEFAULT_BANK_ID = -99;
    private int mSelectBankId = DEFAULT_BANK_ID;

    public static UserBankFragment newInstance() {
        return new UserBankFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_bank, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts before the EventBus registration, so a tag-69 event posted earlier
        // is not seen here.
        doGetWithdraw();
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so a recreated view registers again
        // without a duplicate subscription.
        EventBusUtil.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        // Only tag 69 reloads; every other event is ignored.
        if (event.tag() == 69) {
            doGetWithdraw();
        }
    }

    public void onViewClicked(View view) {
        // All five bound views route here, but only the bank picker and the save button act; taps
        // on the text fields fall through the switch.
        switch (view.getId()) {
            case R.id.tv_deposit_bank:
                // The dialog opens on the last chosen position, and its callback stores the bank
                // id, shown name and position for the next save and the next opening.
                BankListDialog bankListDialog = new BankListDialog(_mActivity, index);
                bankListDialog.setOnItemSelectedListener((selectBankId, bankName, idx) -> {
                    mTvDepositBank.setText(bankName);
                    mSelectBankId = selectBankId;
                    index = idx;
                });
                bankListDialog.show();
                break;

            case R.id.btn_save:
                /**
                 * 未绑定情况下,要绑定
                 */
                if (getString(R.string.uu_save).equals(mBtnSave.getText().toString())) {
                    final String accountName = mEtTrueName.getText().toString();
                    final String idNo = mEtIdCard.getText().toString();
                    final String cardNumber = mEtBankCard.getText().toString();
                    if (StringUtils.isTrimEmpty(accountName)) {
                        ToastUtil.showToast(getString(R.string.uu_real_name_hint));
                        return;
                    }
                    if (StringUtils.isTrimEmpty(idNo)) {
                        ToastUtil.showToast(getString(R.string.uu_id_number_hint));
                        return;
                    }
                    if (mSelectBankId == DEFAULT_BANK_ID) {
                        ToastUtil.showToast(getString(R.string.uu_bank_deposit_hint));
                        return;
                    }
                    if (StringUtils.isTrimEmpty(cardNumber)) {
                        ToastUtil.showToast(getString(R.string.uu_bank_number_hint));
                        return;
                    }
                    // Nothing is sent until the user confirms in this dialog; it is handed to
                    // doBindWithdraw so it can be closed only after a successful bind.
                    final PhoneWeChatIdentifyDialog phoneDialog = new PhoneWeChatIdentifyDialog(_mActivity);
                    phoneDialog.setOnConfirmListener((dialog, mobile, checkCode, checkType) -> {
                        doBindWithdraw(dialog, accountName, idNo, mSelectBankId, cardNumber, mobile, checkCode, checkType);
                    });
                    phoneDialog.show();
                } else {
                    // 修改
                    if (mSelectBankId == DEFAULT_BANK_ID) {
                        ToastUtil.showToast(getString(R.string.uu_bank_deposit_hint));
                        return;
                    }

                    final String cardNumber = mEtBankCard.getText().toString();
                    if (StringUtils.isTrimEmpty(cardNumber)) {
                        ToastUtil.showToast(getString(R.string.uu_bank_number_hint));
                        return;
                    }
                    doModifyWithdraw(mSelectBankId, cardNumber, mEtTrueName.getText().toString());
                }

                break;
        }
    }

    private void doGetWithdraw() {
        // 恢复提现ID初始值
        mSelectBankId = DEFAULT_BANK_ID;
        UURequestExcutor.doGetWithdrawInfo(null, new JsonCallBack<WithdrawModel>() {
            @Override
            protected void onSuccess(WithdrawModel data) {
                // 是否有提现账户
                if (data != null && data.accountList != null && !data.accountList.isEmpty()) {
                    withdrawNotBound = false;
                } else {
                    withdrawNotBound = true;
                }
                bindData(withdrawNotBound, data);
            }

            @Override
            public void onError(Response<WithdrawModel> response) {
                // An error whose message isWithdrawNothing accepts is treated as "no account" and
                // shows the empty editable form; any other error goes to the callback's default
                // handling.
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
     * 绑定提现账号
     */
    private void doBindWithdraw(Dialog dialog, String accountName, String idNo, int bankId, String bankCardNumber,
                                String mobile, String checkCode, String checkType) {
        RequestModel model = new RequestModel();
        // The same value 2 is the account type bindData looks for when filling in the card number.
        model.withdrawTo = String.valueOf(2);
        model.accountName = accountName;
        model.idNo = idNo;
        model.bankId = String.valueOf(bankId);
        model.bankCardNumber = bankCardNumber;
        model.mobile = mobile;
        model.checkCode = checkCode;
        model.checkType = checkType;
        UURequestExcutor.doGetBindWithdraw(null, model, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
                ToastUtil.showToast("绑定成功");
                // Posts tag 68, then reloads this form. The dialog is dismissed only here, so a
                // failed bind leaves it open for another try.
                EventBusUtil.postTag(68);
                doGetWithdraw();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void doModifyWithdraw(int bankId, String bankCardNumber, String accountName) {

        RequestModel model = new RequestModel();
        model.withdrawTo = String.valueOf(2);
        model.accountName = accountName;
        model.bankCardNumber = bankCardNumber;
        model.bankId = String.valueOf(bankId);
        UURequestExcutor.doGetModifyWithdraw(null, model, new JsonCallBack<WithdrawModel>() {
            @Override
            protected void onSuccess(WithdrawModel data) {
                ToastUtil.showToast("修改成功");
                doGetWithdraw();
            }

            @Override
            public void onStart(Request<WithdrawModel, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator covers only the modify request, from start until finish,
                // whatever the outcome.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });

    }

    /**
     * In unbound mode the fields keep whatever text they already held and focus moves to the name
     * field. In bound mode a null model locks the fields but fills nothing in.
     */
    private void bindData(boolean withdrawNotBound, WithdrawModel data) {
        if (withdrawNotBound) {
            mBtnSave.setText(R.string.uu_save);
            switchEditMode(mEtTrueName, true, true);
            switchEditMode(mEtIdCard, true, false);
            switchEditMode(mEtBankCard, true, false);

        } else {
            mBtnSave.setText(R.string.uu_modify);
            switchEditMode(mEtTrueName, false, false);
            switchEditMode(mEtIdCard, false, false);
            switchEditMode(mEtBankCard, true, true);

            if (data == null) {
                return;
            }

            mEtTrueName.setText(data.accountName);
            mEtIdCard.setText(data.idNo);
            mTvDepositBank.setText(data.bankName);
            mSelectBankId = data.bankId;
            // 绑定当前账号
            if (data.accountList != null && !data.accountList.isEmpty()) {
                // Each account with type 2 and a non-empty number overwrites the card field, so
                // when several match, the last one in the list is shown. The cursor is then placed
                // at the end of the text.
                for (WithdrawModel.AccountListBean bean : data.accountList) {
                    if (bean != null && bean.type == 2 && !TextUtils.isEmpty(bean.accountNumberM)) {
                        mEtBankCard.setText(bean.accountNumberM);
                        mEtBankCard.setHint("已绑定:" + bean.accountNumberM);
                        mEtBankCard.setSelection(mEtBankCard.getText().toString().length());
                    }
                }
            }
        }
    }

    /**
     * 是否可编辑EditText
     */
    private void switchEditMode(EditText editText, boolean flag, boolean requestFocus) {
        // A null field, such as one already cleared by unbind, is skipped.
        if (editText != null) {
            if (flag) {
                editText.setFocusable(true);
                editText.setCursorVisible(true);
                editText.setFocusableInTouchMode(true);
                if (requestFocus) {
                    editText.requestFocus();
                }
            } else {
                editText.setCursorVisible(false);
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Empty body, so selecting this tab in the activity triggers no reload.
     */
    @Override
    public void manualRefresh() {

    }
}
