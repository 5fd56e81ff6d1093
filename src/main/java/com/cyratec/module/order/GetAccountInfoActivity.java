/*
 * Shows the account details for a single order. It reads the order number from the launching
 * intent and asks the server for that order's details. It then renders the returned HTML content
 * and keeps the link that the modify row opens in a browser. The loading indicator is shown before
 * each request and hidden on both success and error.
 */
package com.cyratec.module.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.UserOrder;

public class GetAccountInfoActivity extends BaseActivity {

    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;

    @BindView(R.id.account_info_tv_orderNum)
    TextView mTvOrderNum;
    @BindView(R.id.account_info_ll_goModify)
    LinearLayout mAccountInfoLlGoModify;
    @BindView(R.id.account_info_tv_accountInfo)
    TextView mTvAccountInfo;

    /**
     * Starts empty, so a request sent before the intent is read, or without the extra, carries
     * "?orderNo=" with no value.
     */
    private String mOrderNo = "";

    /**
     * Stays empty until initAccountMsg stores the server's link, so taps on the modify row before
     * a response arrives do nothing.
     */
    private String goToUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_account_info);
        ButterKnife.bind(this);
        // When the intent has the order number extra, handleIntent already starts a request. The
        // next line then starts another one regardless.
        handleIntent(getIntent());
        doGetFormatAccountInfo();
        initTitleBar();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("提取账号资料");
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        // Only this key sets mOrderNo; any other extras leave the empty default in place.
        if (intent.hasExtra("key_account_get_info_orderno")) {
            mOrderNo = intent.getStringExtra("key_account_get_info_orderno");
            doGetFormatAccountInfo();
        }
    }

    @OnClick({R.id.account_info_ll_goModify, R.id.title_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_info_ll_goModify:
                if (goToUrl == null || goToUrl.isEmpty()) {
                    break;
                }
                Uri uri;
                if (goToUrl.contains("http")) {
                    uri = Uri.parse(goToUrl);
                } else {
                    uri = Uri.parse(String.format("http:%s", goToUrl));
                }
                // Hands the link to whatever app handles ACTION_VIEW for that URI, usually a
                // browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
        }
    }


    /**
     * 请求账号资料
     */
    private void doGetFormatAccountInfo() {
        showLoading(this);
        // The order number is appended to the query string as is, with no URL encoding.
        UURequestExcutor.doGetAccountInfo(null, "?orderNo=" + mOrderNo, new JsonCallBack<UserOrder>() {
            @Override
            protected void onSuccess(UserOrder data) {
                GetAccountInfoActivity.this.hideLoading(GetAccountInfoActivity.this);
                // The order number shown is the one sent, not a value taken from the response.
                initAccountMsg(data);
            }

            @Override
            public void onError(Response<UserOrder> response) {
                super.onError(response);
                GetAccountInfoActivity.this.hideLoading(GetAccountInfoActivity.this);
            }
        });
    }

    /**
     * 初始化账号信息
     */
    private void initAccountMsg(UserOrder data) {
        mTvOrderNum.setText(mOrderNo);
        // The content is parsed as HTML, so markup from the server shows as styled text.
        mTvAccountInfo.setText(Html.fromHtml(data.content));
        goToUrl = data.goToUrl;
    }


}
