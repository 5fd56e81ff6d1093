/*
 * Shows the outcome of a withdrawal: time, bank, amount, service charge and net amount arrive as
 * string extras and are copied into text views. This happens on first creation and again when a
 * new intent reaches a running instance. Back and the complete button close the screen.
 */
package com.cyratec.module.user.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;

public class WithdrawResultActivity extends BaseActivity {

    TextView mTitleBarTitle;
    TextView mTvTime;
    TextView mTvBank;
    TextView mTvMoney;
    TextView mTvRateMoney;
    TextView mTvRealMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);
        // Fills the text view fields through the generated binding, so it must follow
        // setContentView and come before any use of those fields.
        ButterKnife.bind(this);
        initTitleBar();
        Intent intentIn = getIntent();
        handleIntent(intentIn);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_withdraw);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this new intent rather than the one that
        // created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Only the time key gates the update; the other four extras are read without their own
        // checks.
        if(null!=intent&&intent.hasExtra("key_withdraw_result_time")){
            String time=intent.getStringExtra("key_withdraw_result_time");
            String bank=intent.getStringExtra("key_withdraw_result_bank");
            String money=intent.getStringExtra("key_withdraw_result_money");
            String rateMoney=intent.getStringExtra("key_withdraw_result_service");
            String realMoney=intent.getStringExtra("key_withdraw_result_real_money");

            mTvTime.setText(time);
            mTvBank.setText(bank);
            mTvMoney.setText(money);
            mTvRateMoney.setText(rateMoney);
            mTvRealMoney.setText(realMoney);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.btn_complete:
                finish();
                break;
        }
    }
}
