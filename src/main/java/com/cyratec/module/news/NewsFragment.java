package com.cyratec.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyratec.R;
import com.cyratec.base.BaseNavigationFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.apply.MailMessageTypeActivity;
import com.cyratec.module.apply.MessageBean;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "消息" tab下的Fragment页面
 */
public class NewsFragment extends BaseNavigationFragment {

    @BindView(R.id.news_linear)
    LinearLayout mNewsLinear;
    @BindView(R.id.news_relative)
    RelativeLayout mNewsRelative;
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.msg_type_rv)
    RecyclerView mMsgTypeRv; //消息类型
    @BindView(R.id.refresh_layout_buy)
    BaseRefreshLayout mRefreshLayout;
    @BindView(R.id.order_msg_rv)
    RecyclerView mOrderMsgRv; //消息聊天页面
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    private MsgTypeAdapter msgTypeAdapter;// 消息类型Adapter
    private OrderMsgAdapter mOrderMsgAdapter; //消息聊天页面Adapter

    /**
     * Next page to request, starting at 1. A total of -1 means it is not known yet and is only set
     * from the first non-empty response after a reset.
     */
    private int mPageIndex = 1;
    private int mTotalPage = -1;

    /**
     * True when any row of the last successful response had unread messages. Event 1315 is posted
     * only when both are false.
     */
    private boolean isMsgType;
    private boolean isMsgList;

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onEvent receives tag 1347 on the main thread and reloads page 1.
        EventBusUtil.register(this);
        initTitleBar();
        initRefreshLayout();
        initRecyclerView();
        initView();
    }

    private void initView(){
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.intent2Login(_mActivity);
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_home_news);
        mNewsLinear.setVisibility(View.VISIBLE);
        mNewsRelative.setVisibility(View.GONE);
    }

    @Override
    protected void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isOrderMsgList(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isOrderMsgList(false);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent ie) {
        switch (ie.tag()) {
            case 1347:
                // 刷新会话列表
                isOrderMsgList(false);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 of the conversations and the category list.
        isOrderMsgList(false);
        initGetMsgType();
        isXuShowRedHint();
    }

    //是否显示底部的红点提示
    private void isXuShowRedHint() {
        Log.e("NewsFragment", isMsgList + "" + isMsgType);
        // The flags are read right after the requests are issued, so they hold the results of
        // earlier finished responses, not the ones just started.
        if(!isMsgList && !isMsgType){

            EventBusUtil.postEmpty(1315);
        }
    }

    @Override
    protected void initRecyclerView() {
        mOrderMsgAdapter = new OrderMsgAdapter(null, _mActivity);
        mOrderMsgAdapter.bindToRecyclerView(mOrderMsgRv);

        LinearLayoutManager orderManager = new LinearLayoutManager(_mActivity);
        orderManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrderMsgRv.setLayoutManager(orderManager);
        DividerItemDecoration mDivider = new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(_mActivity,
                R.drawable.custom_divider));
        mOrderMsgRv.addItemDecoration(mDivider);
        mOrderMsgRv.setAdapter(mOrderMsgAdapter);

        mOrderMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderMsgListModel.ListBean listBean = (OrderMsgListModel.ListBean) adapter.getItem(position);
                if (listBean != null) {
                    // Role 3 opens the chat with true and role 4 with false. Other roles do
                    // nothing.
                    if (listBean.role == 3) {
                        IntentUtil.intent2WebChat(_mActivity, listBean.orderNo,true);
                    } else if(listBean.role == 4){
                        IntentUtil.intent2WebChat(_mActivity, listBean.orderNo,false);
                    }
                }
            }
        });

        //置顶方法
        mOrderMsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                OrderMsgListModel.ListBean toTopBean = (OrderMsgListModel.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.is_roof_placement:
                        // Flips isTop between 0 and 1. Any other value sends no request.
                        if (toTopBean.isTop == 0){
                            isMsgOrderTop(toTopBean.orderNo, 1);
                        }else if (toTopBean.isTop == 1){
                            isMsgOrderTop(toTopBean.orderNo, 0);
                        }

                        break;
                }
            }
        });
    }

    //消息会话页面置顶，按置顶顺序显示
    public void isMsgOrderTop(String orderNo, int isTop){

        // orderNo goes into the query string as is. On success page 1 is reloaded so the new order
        // shows.
        UURequestExcutor.doMsgOrderTop(null, "?orderNo=" + orderNo + "&isTop=" + isTop, new JsonCallBack<Object>() {

            @Override
            protected void onSuccess(Object model) {
                isOrderMsgList(false);
            }
        });
    }

    @Override
    public void onTabSelected() {
        // Only logged-in users load data. Others are sent to login.
        if (SharePHelper.getInstance().isLogin()){
            initGetMsgType();
            isOrderMsgList(false);
        }else {
            IntentUtil.intent2Login(_mActivity);
        }
    }

    /**
     *消息种类
     */
    private void initGetMsgType() {
        // A fresh adapter and click listener are made on every call, and the request below fills
        // the new adapter.
        msgTypeAdapter = new MsgTypeAdapter(null);
        msgTypeAdapter.bindToRecyclerView(mMsgTypeRv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(_mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMsgTypeRv.setLayoutManager(mLayoutManager);
        DividerItemDecoration mDivider = new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(_mActivity,
                R.drawable.custom_divider));
        mMsgTypeRv.addItemDecoration(mDivider);
        mMsgTypeRv.setAdapter(msgTypeAdapter);
        msgTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetMsgTypeModel getMsgTypeModel = (GetMsgTypeModel) adapter.getItem(position);
                if (getMsgTypeModel != null) {

                    // Type 0 opens MailMessageTypeActivity. Other types are first reported as read
                    // and then their message list opens.
                    if (getMsgTypeModel.msgType == 0){
                        UMengAnalysisHelper.onEvent(_mActivity, "myUUMessage");
                        startActivity(new Intent(_mActivity, MailMessageTypeActivity.class));
                    }else {
                        //消息未读变为 已读
                        doGetLabelState(getMsgTypeModel.msgType + "");
                        UMengAnalysisHelper.onEvent(_mActivity, "messageTypeClickEvent");
                        IntentUtil.intentMessageList(_mActivity, getMsgTypeModel.msgType);
                    }

                }
            }
        });

        UURequestExcutor.doGetMsgType(null, new JsonCallBack<List<GetMsgTypeModel>>() {
            @Override
            protected void onSuccess(List<GetMsgTypeModel> model) {

                mNewsLinear.setVisibility(View.VISIBLE);
                mNewsRelative.setVisibility(View.GONE);
                if (model != null ){
                    msgTypeAdapter.setNewData(model);
                    // isMsgType is set true at the first row with unread messages. An empty list
                    // leaves it at its previous value.
                    for (int i = 0; i < model.size (); i++){
                        if (model.get(i).num != 0){
                            isMsgType = true;
                            break;
                        }else {
                            isMsgType = false;
                        }

                    }
                }
            }

            @Override
            public void onError(Response<List<GetMsgTypeModel>> response) {
                super.onError(response);
                if (response.getException() instanceof UUException) {
                    // Status -99 swaps the content for mNewsRelative. Other statuses leave the
                    // layout as it is.
                    if (((UUException) response.getException()).status == -99) {
                        mNewsLinear.setVisibility(View.GONE);
                        mNewsRelative.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        isXuShowRedHint();
    }

    /**
     * 消息聊天列表
     */
    public void isOrderMsgList(final boolean isLoadMore) {
        // A refresh restarts paging from page 1 with the total unknown.
        if (!isLoadMore) {
            mPageIndex = 1;
            mTotalPage = -1;
        }
        // 当前页数大于总页数，没有更多数据
        if (mTotalPage != -1 && mPageIndex > mTotalPage && isLoadMore) {
            mRefreshLayout.finishLoadMore(0);
            mRefreshLayout.setNoMoreData(true);
            return;
        }
        // The page size is fixed at 10. For example, the first page sends
        // "?pageIndex=1&pageSize=10".
        String param = "?pageIndex=" + mPageIndex + "&pageSize=" + 10;

        UURequestExcutor.doOrderMsgList(null, param, new JsonCallBack<OrderMsgListModel>() {
            @Override
            protected void onSuccess(OrderMsgListModel model) {
                mNewsLinear.setVisibility(View.VISIBLE);
                mNewsRelative.setVisibility(View.GONE);
                // On a null or empty list nothing changes: the rows, the page index, the no-more
                // flag and isMsgList all keep their previous state.
                if (model != null && model.list != null && !model.list.isEmpty() && model.list.size() != 0) {
                    if (mTotalPage == -1) {
                        mTotalPage = model.totalPage;
                    }
                    if (model != null && model.list != null && !model.list.isEmpty()) {
                        mPageIndex++;
                        if (isLoadMore) {
                            mOrderMsgAdapter.addData(model.list);
                        } else {
                            // A refresh replaces the rows and allows load more again after an
                            // earlier end.
                            mOrderMsgAdapter.setNewData(model.list);
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        if (isLoadMore) {
                            mRefreshLayout.setNoMoreData(true);
                        } else {
                            mOrderMsgAdapter.setNewData(null);
                        }
                    }
                    // Only this page decides isMsgList, so a later load-more page overwrites the
                    // value from earlier pages.
                    for (int i = 0; i < model.list.size (); i++){
                        if (model.list.get(i).msgNum != 0){
                            isMsgList = true;
                            break;
                        }else {
                            isMsgList = false;
                        }

                    }
                }
            }

            @Override
            public void onError(Response<OrderMsgListModel> response) {
                super.onError(response);
                // A failed refresh empties the list. A failed load more keeps the rows already
                // shown.
                if (!isLoadMore) {
                    mOrderMsgAdapter.setNewData(null);
                }
                if (response.getException() instanceof UUException) {
                    if (((UUException) response.getException()).status == -99) {
                        mNewsLinear.setVisibility(View.GONE);
                        mNewsRelative.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart(Request<OrderMsgListModel, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs on success and on failure, so the indicator that was started always
                // stops.
                if (isLoadMore) {
                    mRefreshLayout.finishLoadMore(0);
                } else {
                    mRefreshLayout.finishRefresh(0);
                }
                hideLoading();
            }
        });
        mOrderMsgAdapter.notifyDataSetChanged();
        isXuShowRedHint();
    }

    @Override
    public void onTabReselected() {

    }

    /**
     * 改变消息状态的方法
     *
     * @param msgType 消息类型
     */
    private void doGetLabelState(String msgType) {
        RequestModel param = new RequestModel();
        // Sends the type with msgId 0. The result and any error are ignored.
        param.msgType = msgType;
        param.msgId = 0;
        UURequestExcutor.doGetLabelState(null, param, new JsonCallBack<MessageBean>() {
            @Override
            protected void onSuccess(MessageBean dataBean) {

            }

            @Override
            public void onError(Response<MessageBean> response) {
            }
        });
    }


    class MsgTypeAdapter extends BaseQuickAdapter<GetMsgTypeModel, BaseViewHolder> {


        public MsgTypeAdapter(List<GetMsgTypeModel> getMsgTypeModels) {
            // Starts empty. Rows arrive only through setNewData.
            super(R.layout.layout_msg_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMsgTypeModel item) {
            //type 0用户消息  1交易消息 2玩家活动  3代购客服  4-系统账号 5推广
            if (item.msgType == 4){
                helper.setImageDrawable(R.id.layout_home_label_civ,
                        getResources().getDrawable(R.drawable.account_notification));
            }else if (item.msgType == 2){
                helper.setImageDrawable(R.id.layout_home_label_civ,
                        getResources().getDrawable(R.drawable.activity_message));
            }else if (item.msgType == 0){
                helper.setImageDrawable(R.id.layout_home_label_civ,
                        getResources().getDrawable(R.drawable.order_message));
            }
            helper.setText(R.id.tv_type_info, item.typeInfo);

            // In this adapter setGone(id, true) shows the view and false hides it.
            if (item.num <= 0) {
                helper.setGone(R.id.v_little_red_dot,false);
                helper.setGone(R.id.tv_news_num,false);
                helper.setGone(R.id.tv_news_content,false);
            } else {
                helper.setGone(R.id.v_little_red_dot,true);
                helper.setGone(R.id.tv_news_num,true);
                helper.setGone(R.id.tv_news_content,true);
                // For example, num 3 shows "[3条未读]".
                helper.setText(R.id.tv_news_num, "[" + item.num + "条未读]");

                // The preview line is hidden when firstTitle is null or empty. Otherwise it is
                // rendered as HTML.
                if (item.firstTitle == null || item.firstTitle.isEmpty()){
                    helper.setGone(R.id.tv_news_content,false);
                }else {
                    helper.setGone(R.id.tv_news_content,true);
                    helper.setText(R.id.tv_news_content, Html.fromHtml(item.firstTitle));
                }
            }
        }
    }
}
