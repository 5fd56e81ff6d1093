/*
 * Runs the seller integrity guarantee agreement screen. Each time the screen resumes, it asks
 * whether the guarantee is signed: signed moves on to the result screen and finishes, and unsigned
 * shows the agreement text. The agree button sends the application; success opens the success
 * screen, and error code "-800002" leads to a certification check routed the same way as in
 * MyApplyActivity. withdrawModel comes from the "key_sellerfaith_data" extra and goes on to the
 * certification form.
 */
package com.cyratec.module.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.WithdrawModel;
import com.cyratec.util.IntentUtil;
import com.cyratec.view.dialog.BaseHintDialog;

/**
 * 用途：卖家诚信保障
 */
public class SellerFaithProtectionActivity extends BaseActivity {


    /**
     * Both views are set by SellerFaithProtectionActivity_ViewBinding and set to null on unbind.
     */
    TextView mTitleBarTitle;
    TextView mSellerFaithProtectionTv;

    /**
     * Stays null when the intent has no "key_sellerfaith_data" extra.
     */
    private WithdrawModel withdrawModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_faith_protection);
        ButterKnife.bind(this);

        handleIntent(getIntent());
        initTitleBar();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        if (null != intent && intent.hasExtra("key_sellerfaith_data")) {
            withdrawModel = (WithdrawModel) intent.getSerializableExtra("key_sellerfaith_data");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen checks the signing state again.
        JustifySMXYState();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("卖家诚信保障");
    }

    /**
     * 卖家诚信保障是否签署
     */
    private void JustifySMXYState() {
        // A failed request only gets the default error handling, and the agreement text keeps
        // whatever it showed before.
        UURequestExcutor.doGetSMCertifyState(null,new JsonCallBack<CertificationBean>() {
            @Override
            protected void onSuccess(CertificationBean data) {
                if (null != data) {
                    initFaithProtection(data);
                }
            }

            @Override
            public void onError(Response<CertificationBean> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<CertificationBean, ? extends Request> request) {
                super.onStart(request);
                showLoading(SellerFaithProtectionActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(SellerFaithProtectionActivity.this);
            }
        });
    }

    /**
     * 获取认证状态后跳转
     */
    private void doJumpResult() {
        // Unlike the other requests in this class, this one shows no loading indicator of its own.
        UURequestExcutor.doGetZMCertifyState(null,new JsonCallBack<MessageBean>() {
            @Override
            protected void onSuccess(MessageBean data) {
                if (null != data) {
                    goJumpyIntent(data);
                }
            }

            @Override
            public void onError(Response<MessageBean> response) {
                if(response.getException() instanceof UUException){
                    int status = ((UUException) response.getException()).status;
                    String message = ((UUException) response.getException()).message;
                    switch (status){
                        // The confirm button closes the dialog and finishes this screen; the other
                        // button only dismisses it.
                        case -800003:
                            new BaseHintDialog.Builder(SellerFaithProtectionActivity.this)
                                    .setTitle(message)
                                    .setNegative((dlg, which) -> dlg.dismiss())
                                    .setPositiveText("确定")
                                    .setPositive((dlg, which) ->{
                                        dlg.dismiss();
                                        finish();
                                    })
                                    .build()
                                    .show();
                            break;
                        default:
                            super.onError(response);
                            break;
                    }
                }else {
                    super.onError(response);
                }
            }
        });

    }


    /**
     * Uses the same state mapping as MyApplyActivity: -1, 0 and 2 open the certification form, 4
     * carries the refusal reason, and unknown states do nothing.
     */
    private void goJumpyIntent(MessageBean messageBean){
        switch (messageBean.state){
            case -1:
            case 0:
            case 2:
                IntentUtil.intentCertification(this,withdrawModel);
                break;
            case 1:
                MessageBean bean = new MessageBean();
                bean.state = 1;
                IntentUtil.intentResult(SellerFaithProtectionActivity.this,bean);
                break;
            case 3:
                MessageBean bean2 = new MessageBean();
                bean2.state = 3;
                IntentUtil.intentResult(SellerFaithProtectionActivity.this,bean2);
                break;
            case 4:
                MessageBean bean3 = new MessageBean();
                bean3.state = 4;
                bean3.refuseTitle = messageBean.refuseTitle;
                bean3.refuseDetail = messageBean.refuseDetail;
                IntentUtil.intentResult(SellerFaithProtectionActivity.this,bean3);
                break;
            case 5:
                MessageBean bean4 = new MessageBean();
                bean4.state = 5;
                IntentUtil.intentResult(SellerFaithProtectionActivity.this,bean4);
                break;
        }
    }

    /**
     * A signed guarantee opens the result screen with state 3 and closes this screen; otherwise
     * the HTML agreement text is rendered.
     */
    private void initFaithProtection(CertificationBean data) {
        if (data.certified) {
            MessageBean bean2 = new MessageBean();
            bean2.state = 3;
            IntentUtil.intentResult(SellerFaithProtectionActivity.this,bean2);
            finish();
        } else {
            mSellerFaithProtectionTv.setText(Html.fromHtml(data.agreeMent));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.seller_faith_protection_ll_agree:
                getApplySellerCerify();
                break;
        }
    }

    /**
     * The response body is not read on success; any success opens the guarantee success screen.
     */
    private void getApplySellerCerify() {

        UURequestExcutor.doGetApplySellerCertify(null,new JsonCallBack<CertificationBean>() {
            @Override
            protected void onSuccess(CertificationBean data) {
                IntentUtil.intentSellerFaithSuccess(SellerFaithProtectionActivity.this);
            }

            @Override
            public void onError(Response<CertificationBean> response) {
                super.onError(response);
                if(response.getException() instanceof UUException){
                    // Checks the string code field, not the integer status used in doJumpResult,
                    // and runs after the default error handling.
                    if ("-800002".equals(((UUException) response.getException()).code)) {
                        doJumpResult();
                    }
                }
            }

            @Override
            public void onStart(Request<CertificationBean, ? extends Request> request) {
                super.onStart(request);
                showLoading(SellerFaithProtectionActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(SellerFaithProtectionActivity.this);
            }
        });
    }

}
