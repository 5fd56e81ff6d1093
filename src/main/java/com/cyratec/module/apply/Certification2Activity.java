/*
 * Shows the outcome of a certification request carried in the key_certify_result extra and sets
 * the single action button for each state. States 1 and 5 are pending, 3 is passed, and 4 is
 * refused, with the server's title and detail shown. The button calls intentMyApply, returns to
 * the main screen after posting an empty event, or reopens the upload screen prefilled from
 * SharePHelper.
 */
package com.cyratec.module.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.response.WithdrawModel;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.event.EventBusUtil;

/**
 *    desc   : 认证结果页面
 */
public class Certification2Activity extends BaseActivity {

    TextView mTitleBarTitle;
    ImageView mIvState;
    TextView mTvState1;
    TextView mTvState2;
    TextView mTvBtn;
    LinearLayout mLlBtn;
    LinearLayout mLlUpLoad;

    /**
     * Copied from the extra's bean; 0 until then. A value other than 1, 3, 4 or 5 keeps the layout
     * defaults, and clicking the button has no effect.
     */
    private int state;
    private String refuseDetail = "";
    private String refuseTitle = "";
    private MessageBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification2);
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
        // Without the extra, initResultView never runs, so the action row gets no listener and the
        // screen keeps its layout defaults.
        if (null != intent && intent.hasExtra("key_certify_result")) {
            bean = (MessageBean) intent.getSerializableExtra("key_certify_result");
            state = bean.state;
            refuseDetail = bean.refuseDetail;
            refuseTitle = bean.refuseTitle;
            initResultView();
        }
    }

    private void initResultView() {
        //1,5 审核中  3,已通过 4 ,审核未通过
        switch (state) {
            case 1:
            case 5:
                mIvState.setImageResource(R.drawable.wait_icon);
                mTvState1.setText("客服将在2小时内审核完成");
                mTvState2.setVisibility(View.VISIBLE);
                mTvState2.setText("您也可以在我的UU--我的申请页面查询审核结果");
                mTvBtn.setText("查看我的申请");
                mLlUpLoad.setVisibility(View.GONE);
                break;
            case 3:
                mIvState.setImageResource(R.drawable.dui_hao);
                mTvState1.setText("恭喜，已通过审核");
                mTvState2.setVisibility(View.GONE);
                mTvBtn.setText("发布商品");
                mLlUpLoad.setVisibility(View.GONE);
                break;
            case 4:
                mIvState.setImageResource(R.drawable.shwtg);
                mTvState1.setText(refuseTitle);
                mTvState2.setVisibility(View.VISIBLE);
                mTvState2.setText(refuseDetail);
                mTvBtn.setText("重新上传");
                mLlUpLoad.setVisibility(View.VISIBLE);
                break;
        }
        mLlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 1 || state == 5) {
                    IntentUtil.intentMyApply(Certification2Activity.this, false);
                    finish();
                } else if (state == 3) {
                    // Posts an empty event with code -3 through EventBusUtil before switching to
                    // the main screen; unlike the other branches, this one does not finish this
                    // screen.
                    EventBusUtil.postEmpty(-3);
                    IntentUtil.intent2Main(Certification2Activity.this);
                } else if (state == 4) {//跳转到实名认证提交页面
                    //获取用户姓名和身份证号
                    String name = SharePHelper.getInstance().getName();
                    String certifyAccount = SharePHelper.getInstance().getSfzh();
                    // The refused case rebuilds the upload screen's input from the name and ID
                    // number saved in SharePHelper, wrapped in a WithdrawModel under
                    // key_certific_data; FLAG_ACTIVITY_SINGLE_TOP reuses that screen if it is
                    // already on top.
                    WithdrawModel model = new WithdrawModel();
                    model.accountName = name;
                    model.idNo = certifyAccount;
                    Intent intent = new Intent(Certification2Activity.this,CertificationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("key_certific_data",model);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Handles only the back button wired in Certification2Activity_ViewBinding; the action row
     * gets its listener from initResultView.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            default:
                break;
        }
    }
}
