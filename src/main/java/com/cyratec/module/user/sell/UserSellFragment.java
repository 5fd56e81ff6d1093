/*
 * Lists one status of the seller's orders with pull-to-refresh, paged loading and a message poll.
 * newInstance stores the status in the arguments, onCreate reads it, and onViewCreated sets up the
 * list and refresh callbacks, loads page 1 and starts the poll. The poll reads the adapter's
 * current rows every 4 seconds, asks the server which listed orders have messages, and passes the
 * answer to UserSellAdapter.showMessage. Row buttons open dialogs or send requests, and a
 * successful one changes a flag on the order and redraws its row.
 */
package com.cyratec.module.user.sell;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyratec.R;
import com.cyratec.base.BaseViewPagerFragment;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.request.UserOrderRequest;
import com.cyratec.network.response.OrderMessageModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.network.response.UserOrder;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.OrderJump;
import com.cyratec.view.dialog.CheckTimeDialog;
import com.cyratec.view.dialog.RubbishDialog;
import com.cyratec.view.recyclerview.SpacesItemDecoration;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.util.List;

/**
 * 出售订单列表
 */

public class UserSellFragment extends BaseViewPagerFragment {

    RecyclerView mRecyclerView;
    BaseRefreshLayout mRefreshLayout;
    /**
     * Next page to request, counting from 1; it advances only when a page arrives with rows.
     */
    private int mPageIndex = 1;
    private int mType = -1;
    private UserSellAdapter mAdapter;
    /**
     * Page count taken from the first response after a reset; -1 means it is not yet known.
     */
    private int mTotalPage = -1;
    /**
     * The evaluation panel last opened by doGetDialogShow; touching the list or tapping a row
     * hides it again.
     */
    private View viewParent;
    /**
     * Filters sent with every order request; nothing in this class changes them from these
     * defaults.
     */
    private String commodityNo = "";
    private String gameId = "-1";
    private String serverId = "-1";
    private String areaId = "-1";
    private String commodityType = "-1";


    public static UserSellFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        UserSellFragment fragment = new UserSellFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, or without the key, the tab uses status -1.
            mType = arguments.getInt("key_type", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_sell, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initRefreshLayout();
        showLoading();
        doGetOrders(mType, false);
        // Runs right after the first order request is sent, so the list is usually still empty and
        // the poll only schedules its next try in 4 seconds.
        doGetMessages();
    }

    @Override
    public void onDestroyView() {
        // Removes the poll runnable posted to mRecyclerView. A request still in flight posts its
        // next run to the view it was sent from, which is gone, so the loop ends here.
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mPollRunnable);
        }
        super.onDestroyView();
    }

    @Override
    protected void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Returning false lets the list still scroll and handle the touch itself.
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {

            if (null != viewParent) {
                viewParent.setVisibility(View.GONE);
            }
            return false;
        });
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10)));
        mAdapter = new UserSellAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        // Gives the adapter the RecyclerView that getViewByPosition needs in doGetDialogShow and
        // doGetLikesShow.
        mAdapter.bindToRecyclerView(mRecyclerView);
        View noneView = getLayoutInflater().inflate(R.layout.layout_none_view, null);
        TextView mNoneTextView = noneView.findViewById(R.id.tv_none);
        mNoneTextView.setText("您还没有相关订单");
        ImageView mNoneImageView = noneView.findViewById(R.id.iv_none);
        mNoneImageView.setImageResource(R.drawable.none_order);
        // Shown while the adapter holds no rows, such as after a refresh that returns nothing or
        // fails.
        mAdapter.setEmptyView(noneView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (null != viewParent) {
                viewParent.setVisibility(View.GONE);
            }
            UserOrder userOrder = (UserOrder) adapter.getItem(position);
            OrderJump.doGetStatus(_mActivity, "1", userOrder.orderNo, false);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            UserOrder item = (UserOrder) adapter.getItem(position);
            // A null item switches on 0, which no resource id equals, so the default branch
            // ignores the click.
            switch (item != null ? view.getId() : 0) {
                case R.id.ll_good_service://点赞
                    // The like icon turns blue at once. A successful request then sets ifShowZan
                    // to "0" and rebinds the row, so the adapter rechecks the comment, rubbish and
                    // like views.
                    doGetLikesShow(position);
                    doCommend(item.orderNo, position, item);
                    break;
                case R.id.ll_rubbish:// 垃圾
                    RubbishDialog dialog = new RubbishDialog(_mActivity, item.orderNo);
                    dialog.setOnSuccessListener(() -> {
                        // The same flag change and redraw as a successful like.
                        item.ifShowZan = "0";
                        mAdapter.notifyItemChanged(position);
                    });
                    dialog.show();
                    break;
                case R.id.tv_evaluate:// 评价
                    doGetDialogShow(position);
                    break;
                case R.id.tv_start_send:// 发货
                    IntentUtil.intent2WebChat(_mActivity, item.orderNo, false);
                    break;
                default:
                    break;
                case R.id.tv_check_time:// 验货期
                    doGetDelayTime(item.orderNo);
                    break;
            }
        });
    }

    @Override
    protected void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                doGetOrders(mType, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doGetOrders(mType, false);
            }
        });
    }

    @Override
    public void manualRefresh() {

    }

    /**
     * Example: with mTotalPage 3, three loads with rows leave mPageIndex at 4, so the next
     * load-more stops at the check below without a request and marks no more data. A refresh
     * resets both counters first, so mTotalPage is taken again from its first response.
     */
    private void doGetOrders(int status, final boolean isLoadMore) {
        if (!isLoadMore) {
            mPageIndex = 1;
            mTotalPage = -1;
        }
        if (mTotalPage != -1 && mPageIndex > mTotalPage && isLoadMore) {
            mRefreshLayout.finishLoadMore(0);
            mRefreshLayout.setNoMoreData(true);
            return;
        }
        UserOrderRequest userOrderRequest = new UserOrderRequest();
        userOrderRequest.status = String.valueOf(status);
        userOrderRequest.pageIndex = mPageIndex;
        userOrderRequest.pageSize = 20;
        userOrderRequest.type = "1";
        userOrderRequest.commodityNo = commodityNo;
        userOrderRequest.gameId = gameId;
        userOrderRequest.serverId = serverId;
        userOrderRequest.areaId = areaId;
        userOrderRequest.commodityType = commodityType;

        UURequestExcutor.doGetUserOrders(null, userOrderRequest, new JsonCallBack<UserOrder>() {
            @Override
            protected void onSuccess(UserOrder t) {
                // Only the first response after a reset sets the page count.
                if (t != null && mTotalPage == -1) {
                    mTotalPage = t.totalPage;
                }
                if (t != null && t.list != null && !t.list.isEmpty()) {
                    mPageIndex++;
                    if (isLoadMore) {
                        mAdapter.addData(t.list);
                    } else {
                        mAdapter.setNewData(t.list);
                        mRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    // An empty page ends load-more, while an empty refresh clears the list so the
                    // empty view shows.
                    if (isLoadMore) {
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        mAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onError(Response<UserOrder> response) {
                super.onError(response);
                // A failed refresh clears the list; a failed load-more keeps the rows already
                // shown.
                if (!isLoadMore) {
                    mAdapter.setNewData(null);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes whichever indicator started this load, after both success and error.
                if (isLoadMore) {
                    mRefreshLayout.finishLoadMore(0);
                } else {
                    mRefreshLayout.finishRefresh(0);
                }
                hideLoading();
            }
        });
    }

    /**
     * 显示评论框
     */
    public void doGetDialogShow(int position) {

        try {
            // getViewByPosition returns null when the row is not laid out, and the exception that
            // follows is caught and printed.
            View view = mAdapter.getViewByPosition(position, R.id.ll_evaluate);
            viewParent = view;
            viewParent.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     */
    public void doGetLikesShow(int position) {

        try {
            View view = mAdapter.getViewByPosition(position, R.id.ll_good_service);
            TextView mCommentCountTextView = view.findViewById(R.id.item_user_buy_tv_dianzan);
            mCommentCountTextView.setTextColor(getResources().getColor(R.color.uu_blue));

            ImageView mLikeCountImageView = view.findViewById(R.id.item_user_buy_iv_dianzan);
            mLikeCountImageView.setImageResource(R.drawable.dianzan_blue);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     */
    private void doCommend(String orderNo, final int position, final UserOrder item) {
        // An empty order number sends no request, though the icon was already turned blue by
        // doGetLikesShow.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        UURequestExcutor.doCommendOrder(null, requestModel, new JsonCallBack<ResponseModel>() {

            @Override
            protected void onSuccess(ResponseModel t) {
                if (item != null) {
                    item.ifShowZan = "0";
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    private void doStartSend(String orderNo, final int position, final UserOrder item) {
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        UURequestExcutor.doStartSend(null, requestModel, new JsonCallBack<Object>() {

            @Override
            protected void onSuccess(Object t) {
                if (item != null) {
                    item.ifShowFh = "0";
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onStart(Request<Object, ? extends Request> request) {
                super.onStart(request);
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
     * Kept in a field so that the same instance can be posted here and removed in onDestroyView.
     */
    private final Runnable mPollRunnable = () -> doGetMessages();

    private void doGetMessages() {
        // Tabs for status 2 and -2 never poll and never schedule a retry.
        if (mType == 2 || mType == -2) {
            return;
        }
        // With no rows, or no guarantee-trade rows, the request is skipped and the poll retries in
        // 4 seconds.
        List<UserOrder> data = mAdapter.getData();
        if (data.isEmpty()) {
            mRecyclerView.postDelayed(mPollRunnable, 4000);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (UserOrder userOrder : data) {
            if ("担保交易".equals(userOrder.businessTypeName)) {
                sb.append(userOrder.orderNo).append(",");
            }

        }
        String orderNo = sb.toString();
        if (TextUtils.isEmpty(orderNo)) {
            mRecyclerView.postDelayed(mPollRunnable, 4000);
            return;
        }
        // Example: orders A and B build "A,B," and are sent as "A,B".
        if (orderNo.endsWith(",")) {
            orderNo = orderNo.substring(0, orderNo.length() - 1);
        }
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        RecyclerView recyclerView = mRecyclerView;
        UURequestExcutor.doGetOrderMessage("order-message", requestModel, new JsonCallBack<List<OrderMessageModel>>(true) {
            @Override
            protected void onSuccess(List<OrderMessageModel> t) {
                // A null or empty answer leaves every row's flag as it was; otherwise the returned
                // order numbers are joined with commas for showMessage.
                if (t != null && !t.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (OrderMessageModel orderMessageModel : t) {
                        sb.append(orderMessageModel.order).append(",");
                    }
                    mAdapter.showMessage(sb.toString());
                }
                // Reposted after both success and error, so the poll keeps running while the view
                // exists.
                recyclerView.postDelayed(mPollRunnable, 4000);
            }

            @Override
            public void onError(Response<List<OrderMessageModel>> response) {
                super.onError(response);
                recyclerView.postDelayed(mPollRunnable, 4000);
            }
        });
    }

    private void doGetDelayTime(String orderNo) {
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        UURequestExcutor.doGetDelayTime(null, requestModel, new JsonCallBack<ResponseModel>() {

            @Override
            protected void onSuccess(ResponseModel t) {
                if (t != null) {
                    // Opens the inspection-period dialog with the payment time and account type
                    // from the response; a null body shows nothing.
                    new CheckTimeDialog(_mActivity, t.paytime, t.accountType).show();
                }
            }
        });
    }
}
