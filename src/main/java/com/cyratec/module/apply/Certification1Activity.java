/*
 * Second step of real-name certification: shows the masked name and ID number passed in, and on
 * Next asks the server for the account's certification state. State 1 opens the result screen
 * directly. Any other state requests a verification URL and transaction id, stores the id in
 * SharePHelper, and opens the URL through the alipays scheme with request code 1. When that
 * activity returns, the stored id is used to query the result and the state check runs again, so
 * the cycle repeats until state 1 is reported or the user stops.
 */
package com.cyratec.module.apply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.view.dialog.BaseHintDialog;

import java.net.URLEncoder;
import java.util.List;

/**
 *    desc   : 实名认证流程,下一步页面
 */
public class Certification1Activity extends BaseActivity {

    /**
     * Filled by Certification1Activity_ViewBinding during ButterKnife.bind; null before binding
     * and after unbind.
     */
    TextView mTitleBarTitle;
    TextView mCertification1TvName;
    TextView mCertification1TvSfzh;

    /**
     * name and sfzh hold the raw values from the launching intent; only masked forms reach the
     * screen.
     */
    private String name = "";
    private String sfzh = "";
    /**
     * Sent unchanged as the left and right query parameters; when both equal "0" the request also
     * carries fromPromo=1.
     */
    private String left_file = "";
    private String right_file = "";
    /**
     * Copy of the id from the last URL request; getZMCertifyResult overwrites it with the value
     * stored in SharePHelper before use.
     */
    private String transactionId = "";
    private String parameter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification1);
        // Binding must come before initTitleBar and handleIntent, which both write to the bound
        // TextViews.
        ButterKnife.bind(this);
        initTitleBar();
        handleIntent(getIntent());
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("实名认证");
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        name = intent.getStringExtra("key_certific_name");
        sfzh = intent.getStringExtra("key_certific_sfzh");
        left_file = intent.getStringExtra("key_certific_left");
        right_file = intent.getStringExtra("key_certific_right");
        initView();
    }

    private void initView() {
        // An empty value leaves the text view at its layout default instead of showing a masked
        // empty string.
        if (name.length() > 0) {
            String str1 = StringUtils.getStarString(name, 1, name.length());
            mCertification1TvName.setText(str1);
        }
        if (sfzh.length() > 0) {
            String str2 = StringUtils.getStarString2(sfzh, 3, 2);
            mCertification1TvSfzh.setText(str2);
        }
    }

    /**
     * Reached through the debounced listeners set in Certification1Activity_ViewBinding for the
     * back button, the support link and the Next row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.certification1_tv_kefu://联系客服
                NeTalkHelper.startSimpleChat(this, 0);
                break;
            case R.id.certification1_ll_next:
                //判断是否是真实用户
                doGetZMCerity();
                break;
            default:
                break;
        }
    }

    /**
     * 在平台查询是否已实名
     */
    private void doGetZMCerity() {
        // Called from Next and again after each result query; a null body does nothing, so the
        // loading indicator closes and the user stays on this screen.
        UURequestExcutor.doGetZMCertifyState(null, new JsonCallBack<MessageBean>() {
            @Override
            protected void onSuccess(MessageBean responseData) {
                if (responseData != null) {
                    goJumpyIntent(responseData);
                }
            }

            @Override
            public void onError(Response<MessageBean> response) {
                // Only a UUException with status -800003 shows a dialog holding the server
                // message; either button dismisses it, and the positive one also closes this
                // screen. Other UUException statuses get no handling here, and other failures fall
                // back to JsonCallBack's default handling.
                if (response.getException() instanceof UUException) {
                    int status = ((UUException) response.getException()).status;
                    String message = ((UUException) response.getException()).message;
                    if (status == -800003) {
                        new BaseHintDialog.Builder(Certification1Activity.this)
                                .setTitle(message)
                                .setNegative((dialog, view) -> {
                                    dialog.dismiss();
                                })
                                .setPositiveText("确定")
                                .setPositive((dialog, view) -> {
                                    dialog.dismiss();
                                    finish();
                                }).build().show();
                    }
                } else {
                    super.onError(response);
                }
            }

            @Override
            public void onStart(Request<MessageBean, ? extends Request> request) {
                super.onStart(request);
                // Each request in this class pairs showLoading in onStart with hideLoading in
                // onFinish, so the indicator closes on both success and error.
                showLoading(Certification1Activity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(Certification1Activity.this);
            }
        });
    }


    /**
     * 调用支付宝真实芝麻认证
     */
    private void goSMCerifty() {
        // Example: left "0" and right "0" give fromPromo=1, while left "0" with right "1" gives
        // fromPromo=0. The return address is the same in both branches.
        if (left_file.equals("0") && right_file.equals("0")) {
            parameter = "?left=" + left_file + "&right=" + right_file +
                    "&certifyReturnUrl=xl://certif:8080/Certification1" +
                    "&fromPromo=1";
        } else {
            parameter = "?left=" + left_file + "&right=" + right_file +
                    "&certifyReturnUrl=xl://certif:8080/Certification1" +
                    "&fromPromo=0";
        }
        //调用后台接口获取url
        UURequestExcutor.doGetAddCerify(null, parameter, new JsonCallBack<CertificationBean>() {
            @Override
            protected void onSuccess(CertificationBean responseData) {
                if (null != responseData) {
                    // Both fields empty means the server issued no verification session. The
                    // dialog's positive button calls IntentUtil.intentMyApply and closes this
                    // screen, the same as the null-body branch below.
                    if (responseData.transactionId.equals("") && responseData.url.equals("")) {

                        new BaseHintDialog.Builder(Certification1Activity.this)
                                .setTitle("该账号已实名，请返回重试！")
                                .setPositiveText("返回")
                                .setNegativeText("取消")
                                .setNegative((dialog, view) -> {
                                    dialog.dismiss();
                                })
                                .setPositive((dialog, view) -> {
                                    IntentUtil.intentMyApply(Certification1Activity.this, false);
                                    finish();
                                }).build().show();


                    } else {
                        transactionId = responseData.transactionId;
                        //把Tid保存至SharePHelper
                        SharePHelper.getInstance().putCertifyTid(transactionId);
                        String url = responseData.url;
                        // Exceptions from building or starting the intent are printed and dropped,
                        // leaving the user on this screen.
                        try {
                            doVerify(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    new BaseHintDialog.Builder(Certification1Activity.this)
                            .setTitle("该账号已实名，请返回重试！")
                            .setPositiveText("返回")
                            .setNegativeText("取消")
                            .setNegative((dialog, view) -> {
                                dialog.dismiss();
                            })
                            .setPositive((dialog, view) -> {
                                IntentUtil.intentMyApply(Certification1Activity.this, false);
                                finish();
                            }).build().show();
                }
            }

            @Override
            public void onError(Response<CertificationBean> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<CertificationBean, ? extends Request> request) {
                super.onStart(request);
                showLoading(Certification1Activity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(Certification1Activity.this);
            }
        });
    }

    private void goJumpyIntent(MessageBean responseData) {
        int state = responseData.state;
        Log.e("认证状态", "" + state);
        // State 1 passes a new bean carrying only state 1 to IntentUtil.intentResult, not the
        // server's object, so other server fields are not forwarded.
        if (state == 1) {
            MessageBean bean = new MessageBean();
            bean.state =1;
            IntentUtil.intentResult(this, bean);
        } else {//未通过实名,调用支付宝实名认证接口
            goSMCerifty();
        }
    }

    /**
     * 能否唤起支付宝并打开支付宝H5页面进行人脸认证
     */
    private void doVerify(final String url) {
        // The handler check runs first. If an activity handles the scheme, the page URL is
        // URL-encoded as the url parameter of an alipays deep link and started with request code
        // 1, the code onActivityResult waits for.
        final boolean payExists = hasApplication();

        if (payExists) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            //跳转到指定页
            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url="
                    + URLEncoder.encode(url)));
            startActivityForResult(action, 1);
            return;
        }

        // Without a handler, the dialog offers to open a download page in the browser, also with
        // request code 1, so returning from it triggers a result query as well; the negative
        // button only dismisses.
        new AlertDialog.Builder(this)
                .setMessage("是否下载并安装支付宝完成认证?")
                //立即下载
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent action = new Intent(Intent.ACTION_VIEW);
                        action.setData(Uri.parse("https://m.alipay.com"));
                        startActivityForResult(action, 1);
                    }
                }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * True when at least one activity resolves a VIEW intent for the bare alipays scheme; a null
     * or empty list counts as absent.
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action,
                PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * 查询实名认证结果
     */
    public void getZMCertifyResult() {
        // Reads the id from SharePHelper, not the field; with no stored id nothing is sent and no
        // loading indicator appears.
        transactionId = SharePHelper.getInstance().getCertifyTid();
        if (!StringUtils.isEmpty(transactionId)) {
            UURequestExcutor.doGetZMCertifyResult(null, "?tid=" + transactionId, new JsonCallBack<CertificationBean>() {
                // The response body is ignored: success only runs doGetZMCerity again, whose state
                // decides between opening the result screen and starting another verification.
                @Override
                protected void onSuccess(CertificationBean responseData) {
                    //查询实名本地记录
                    doGetZMCerity();
                }

                @Override
                public void onError(Response<CertificationBean> response) {
                    super.onError(response);
                }

                @Override
                public void onStart(Request<CertificationBean, ? extends Request> request) {
                    super.onStart(request);
                    showLoading(Certification1Activity.this);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading(Certification1Activity.this);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launches in doVerify use request code 1. resultCode and data are not checked, so a
        // cancelled return also queries the result.
        if (requestCode == 1) {
            //去查询实名认证结果
            getZMCertifyResult();
        }
    }
}
