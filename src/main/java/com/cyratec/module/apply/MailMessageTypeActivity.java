package com.cyratec.module.apply;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.view.dialog.ShowInfoDialog;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.List;

/**
 * 站内信分类
 */

public class MailMessageTypeActivity extends BaseActivity {
    TextView mTitleBarTitle;
    TextView mTitleBarRightText;
    RecyclerView mMailMessageRv;

    private MessageTypeListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_message_type_list);
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mMailMessageRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Adds 10dp of vertical spacing between category rows.
        mMailMessageRv.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10)));
        mAdapter = new MessageTypeListAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mMailMessageRv);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mMailMessageRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reports the category as viewed, logs the event, and opens that category's list
                // using the int msgType.
                MessageBean item = (MessageBean) adapter.getItem(position);
                if (item != null) {
                    doGetLabelState(item.msgType + "", "");
                    UMengAnalysisHelper.onEvent(MailMessageTypeActivity.this, "messageTypeClickEvent");
                    IntentUtil.intentMessageList(MailMessageTypeActivity.this, item.msgType);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Asks for confirmation before marking this category read. Returning true consumes
                // the long press so no plain click follows.
                final MessageBean bean = (MessageBean) adapter.getItem(position);
                final ShowInfoDialog mShowInfoDialog = new ShowInfoDialog(MailMessageTypeActivity.this, "是否标为已读", "确定");
                mShowInfoDialog.show();
                mShowInfoDialog.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        doGetSetMsgRead(bean.msgType + "");
                    }
                });
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取站内消息分类
        doGetMessageTypeList();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("站内信");
        mTitleBarRightText.setText("标记已读");
        mTitleBarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation here marks every category read.
                final ShowInfoDialog mShowInfoDialog = new ShowInfoDialog(MailMessageTypeActivity.this, "是否清空所有未读信息?", "确定");
                mShowInfoDialog.show();
                mShowInfoDialog.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        UMengAnalysisHelper.onEvent(MailMessageTypeActivity.this, "messageLablReadyEvent");
                        // An empty msgType means all categories.
                        doGetSetMsgRead("");
                    }
                });
            }
        });
    }


    //标记已读
    private void doGetSetMsgRead(final String msgType) {
        // On success the categories are reloaded so the counts drop. Errors are ignored.
        RequestModel mRequestModel = new RequestModel();
        mRequestModel.msgType = msgType;
        UURequestExcutor.doGetSetMessageRead(null, mRequestModel, new JsonCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                doGetMessageTypeList();
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    //标记已读
    private void doGetLabelState(String msgType, String msgId) {
        RequestModel mRequestModel = new RequestModel();
        mRequestModel.msgType = msgType;
        mRequestModel.msgId = 0;
        UURequestExcutor.doGetLabelState(null, mRequestModel, new JsonCallBack<MessageBean>() {
            @Override
            protected void onSuccess(MessageBean data) {

            }

            @Override
            public void onError(Response<MessageBean> response) {
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_back) {
            onBackPressedSupport();
        }
    }

    //获取站内消息分类
    private void doGetMessageTypeList() {
        UURequestExcutor.doGetMessageTypeList(null, new JsonCallBack<List<MessageBean>>() {
            @Override
            protected void onSuccess(List<MessageBean> data) {
                // A null or empty reply leaves the current rows in place.
                if (data != null && !data.isEmpty()) {
                    mAdapter.setNewData(data);
                }
            }

            @Override
            public void onError(Response<List<MessageBean>> response) {
            }

            @Override
            public void onStart(Request<List<MessageBean>, ? extends Request> request) {
                super.onStart(request);
                showLoading(MailMessageTypeActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(MailMessageTypeActivity.this);
            }
        });
    }

    class MessageTypeListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
        public MessageTypeListAdapter(List<MessageBean> data) {
            super(R.layout.mail_message_type_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageBean item) {
            RelativeLayout countLayout = helper.getView(R.id.message_type_list_item_rl_count);
            int count = item.num;
            // The count badge shows only when there are unread messages.
            if (count > 0) {
                countLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.message_type_list_item_tv_count, count + "");//显示消息数量
            } else {
                countLayout.setVisibility(View.GONE);
            }

            // Only types 1 to 5 set an icon here.
            if (item.msgType == 1) {            //账户信息
                helper.setImageResource(R.id.message_type_list_item_iv_img, R.drawable.account_info);
            } else if (item.msgType == 2) {     //活动信息
                helper.setImageResource(R.id.message_type_list_item_iv_img, R.drawable.activity_info);
            } else if (item.msgType == 3) {     //资金信息
                helper.setImageResource(R.id.message_type_list_item_iv_img, R.drawable.fund_info);
            } else if (item.msgType == 4) {     //订单消息
                helper.setImageResource(R.id.message_type_list_item_iv_img, R.drawable.order_message);
            } else if (item.msgType == 5) {     //客服消息
                helper.setImageResource(R.id.message_type_list_item_iv_img, R.drawable.kefu_info);
            }
            helper.setText(R.id.message_type_list_item_tv_type, item.typeInfo);
            // firstTitle is rendered as HTML.
            helper.setText(R.id.message_type_list_item_tv_message, Html.fromHtml(item.firstTitle));
        }
    }
}
