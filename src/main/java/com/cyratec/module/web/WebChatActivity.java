package com.cyratec.module.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.IntentUtil;
import com.lzy.okgo.request.base.Request;

/**
 * The chat about one order between its buyer and seller, a page of the site. The page address
 * comes from the server for the order ("key_order_no"); once the page has loaded the first time,
 * the order's details are sent into the conversation. The title names the other party
 * ("key_chat_buyer": the user is the buyer, so the other party is the seller), and the title
 * bar's report button opens the report dialog for the order.
 */
public class WebChatActivity extends BaseActivity {

    private TextView mTitleBarTitle;
    private WebView mWebView;
    private String mOrderNo;
    private boolean mIsBuyer;
    private boolean mOrderInfoSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_chat);
        mTitleBarTitle = findViewById(R.id.title_bar_title);
        mWebView = findViewById(R.id.web_chat_web_view);
        View.OnClickListener clickListener = this::onViewClicked;
        findViewById(R.id.title_bar_back).setOnClickListener(clickListener);
        findViewById(R.id.web_chat_tv_report).setOnClickListener(clickListener);
        UUWebViewClient.initSettings(mWebView);
        mWebView.setWebViewClient(new UUWebViewClient(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!mOrderInfoSent) {
                    mOrderInfoSent = true;
                    doSendOrderInfo();
                }
            }
        });
        handleIntent(getIntent());
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mOrderNo = intent.getStringExtra(IntentUtil.Key.KEY_ORDER_NO);
        mIsBuyer = intent.getBooleanExtra(IntentUtil.Key.KEY_CHAT_BUYER, false);
        initTitleBar();
        doOpenChat();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(mIsBuyer ? "联系卖家" : "联系买家");
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.web_chat_tv_report:
                new ReportDialog(this, mOrderNo).show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the chat page of the order and opens it.
     */
    private void doOpenChat() {
        RequestModel model = new RequestModel();
        model.orderNo = mOrderNo;
        UURequestExcutor.doPreOpenChat(null, model, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel != null && !TextUtils.isEmpty(responseModel.url)) {
                    mWebView.loadUrl(responseModel.url);
                }
            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                showLoading(WebChatActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(WebChatActivity.this);
            }
        });
    }

    /**
     * Puts the order's details into the conversation, so both parties see what it is about.
     */
    private void doSendOrderInfo() {
        UURequestExcutor.doGetSendChat(null, false, mOrderNo, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object data) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
