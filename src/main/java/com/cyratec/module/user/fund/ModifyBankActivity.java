/*
 * Screen for changing the withdrawal account, in card form (type 2) or ali form (type 1).
 * handleIntent reads the form flag and account name from the intent, and switchUI sets the labels,
 * the input type and mWithdrawTo. Tapping the bank name opens a picker that stores the chosen bank
 * id and position. Save sends the typed number, type, bank id and account name; on success it
 * posts event tag 71 or 72 and closes the screen.
 */
package com.cyratec.module.user.fund;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.dialog.BankListDialog;

public class ModifyBankActivity extends BaseActivity {

    TextView mTitleBarTitle;
    TextView mTvTrueName;
    TextView mTvBankName;
    EditText mEtBankCard;
    View mCBankName;
    TextView mTvBankCardTitle;

    /**
     * Defaults mean card form. If the intent lacks the title extra, switchUI never runs,
     * mWithdrawTo stays 2 and the account name stays null.
     */
    private boolean mModifyBank = true;
    private String mAccountName;
    private int mWithdrawTo = 2; //1=支付宝 ，2=银行卡
    /**
     * Stays 0 until a bank is picked and is never set in ali form, so in that case the request
     * carries bankId "0".
     */
    private int mSelectBankId;
    /**
     * Position of the last picked bank. It is passed to each new BankListDialog and updated from
     * its selection.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_bank);
        ButterKnife.bind(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Acts only when the title extra is present, and then the flag defaults to true (card form).
     * Both onCreate and onNewIntent call it, so a reused activity switches form on a new intent.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("key_modify_bank_title")) {
                mModifyBank = intent.getBooleanExtra("key_modify_bank_title", true);
                mAccountName = intent.getStringExtra("key_modify_bank_account");
                switchUI(mModifyBank);
            }
        }
    }

    /**
     * Reached through the click listeners set up in ModifyBankActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.tv_bank_name:
                // A new dialog is built on each tap. Its listener writes the name to the view and
                // the id and position to the fields that save reads.
                BankListDialog bankListDialog = new BankListDialog(this, index);
                bankListDialog.setOnItemSelectedListener((id, name, position) -> {
                    mTvBankName.setText(name);
                    mSelectBankId = id;
                    index = position;
                });
                bankListDialog.show();
                break;
            case R.id.btn_save:
                String bankCard = mEtBankCard.getText().toString();
                // Only emptiness is checked, and the hint shown depends on the current form.
                if (TextUtils.isEmpty(bankCard)) {
                    ToastUtil.showToast(getString(mModifyBank ? R.string.uu_bank_number_hint : R.string.uu_ali_hint));
                    return;
                }
                doModifyWithdraw(mWithdrawTo, mSelectBankId, bankCard, mAccountName);
                break;
        }
    }

    /**
     * Both branches set every label and the input type, so switching form leaves nothing behind
     * from the old form.
     */
    private void switchUI(boolean isBank) {
        if (isBank) {
            mWithdrawTo = 2;
            mTitleBarTitle.setText(R.string.uu_modify_bank);
            mTvTrueName.setText(mAccountName);
            mCBankName.setVisibility(View.VISIBLE);
            mTvBankCardTitle.setText(R.string.uu_bank_number);

            mEtBankCard.setHint(R.string.uu_bank_number_hint);
            mEtBankCard.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            mWithdrawTo = 1;
            mTitleBarTitle.setText(R.string.uu_modify_ali);
            mTvTrueName.setText(mAccountName);
            mCBankName.setVisibility(View.GONE);
            mTvBankCardTitle.setText(R.string.uu_ali_number);
            mEtBankCard.setHint(R.string.uu_ali_hint);
            mEtBankCard.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * The ints are sent as strings; for example withdrawTo 2 and bankId 5 become "2" and "5".
     */
    private void doModifyWithdraw(final int withdrawTo, final int bankId, String bankCard, String accountName) {
        RequestModel params = new RequestModel();
        params.withdrawTo = String.valueOf(withdrawTo); //1=支付宝 ，2=银行卡
        params.accountName = accountName;
        params.bankCardNumber = bankCard;

        params.bankId = String.valueOf(bankId);
        UURequestExcutor.doGetModifyWithdraw(null, params, new JsonCallBack<Object>(){

            @Override
            protected void onSuccess(Object model) {
                ToastUtil.showToast("修改成功");
                // withdrawTo is final so this callback can read it: tag 71 follows a card change,
                // 72 any other type, and then finish closes the screen.
                if (withdrawTo == 2) {
                    EventBusUtil.postTag(71);
                } else {
                    EventBusUtil.postTag(72);
                }
                finish();
            }

            // The loading indicator is shown on start and hidden in onFinish, which brackets the
            // whole request.
            @Override
            public void onStart(Request<Object, ? extends Request> request) {
                super.onStart(request);
                showLoading(ModifyBankActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(ModifyBankActivity.this);
            }
        });
    }
}
