/*
 * Shows a paged, pull-to-refresh list of the user's card orders for one status, and lets each row
 * copy its order number or start payment. onViewCreated sets up the refresh layout and adapter,
 * then doGetCardOrdersList fetches page 1. Refresh restarts at page 1 and load-more asks for the
 * next page, and mPageIndex and mTotalPage are shared between each request and its callback. Event
 * bus messages change the status, apply search filters or reset them, and each restarts the list
 * from page 1. The pay action asks the server for prepay info and opens one of two payment
 * screens.
 */
package com.cyratec.module.user.buy;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyratec.R;
import com.cyratec.base.BaseViewPagerFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.request.UserOrderRequest;
import com.cyratec.network.response.OrderInfo;
import com.cyratec.network.response.UserOrder;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserBuyCardFragment extends BaseViewPagerFragment {

    RecyclerView mRecyclerView;
    BaseRefreshLayout mRefreshLayout;

    /**
     * Next page to request, counted from 1; it is reset to 1 on every fresh load and advanced only
     * after a page with rows arrives.
     */
    private int mPageIndex = 1;
    /**
     * Order status sent as request.status; it stays -1 until read from the arguments, and tag-50
     * events replace it.
     */
    private int mType = -1;
    /**
     * Page count reported by the server, or -1 while unknown; it is captured only from the first
     * successful response after a reset.
     */
    private int mTotalPage = -1;
    /**
     * Search filters sent with every list request; these defaults are the same values initParame
     * restores on reset.
     */
    private String gameId = "-1";
    private String serverId = "-1";
    private String startTime = "";
    private String endTime = "";
    private String orderNo = "";
    private String isHistory = "0";
    private boolean isSearch = false;

    private UserCardOrderListAdapter cardAdapter;

    /**
     * Stores the status under key_type so that onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static UserBuyCardFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        UserBuyCardFragment fragment = new UserBuyCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("key_type", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_buy_card, container, false);
        ButterKnife.bind(this, view);
        // Registering here pairs with unregistering in onDestroyView, so onEvent receives events
        // only while the view exists.
        EventBusUtil.register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRefreshLayout();
        initRecyclerView();
        if(SharePHelper.getInstance().getIsSearchOrder()){
            isSearch=true;
        }else{
            isSearch=false;
        }
        // First load of page 1 for the status read in onCreate.
        doGetCardOrdersList(mType, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }

    @Override
    protected void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter starts empty with its own load-more and up-fetch turned off, so paging is
        // driven by mRefreshLayout instead.
        cardAdapter = new UserCardOrderListAdapter(null, _mActivity);
        cardAdapter.setNewData(null);
        cardAdapter.setEnableLoadMore(false);
        cardAdapter.setUpFetchEnable(false);
        cardAdapter.bindToRecyclerView(mRecyclerView);
        // The adapter shows this empty view whenever its data is null or empty, for example after
        // a fresh load that returns no rows or fails.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_none_view, null);
        TextView noneView = (TextView) emptyView.findViewById(R.id.tv_none);
        noneView.setText("您还没有相关订单");
        ImageView noneIv = (ImageView) emptyView.findViewById(R.id.iv_none);
        noneIv.setImageResource(R.drawable.none_order);
        cardAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserOrder data = (UserOrder) adapter.getItem(position);
                // Tapping a row opens the detail screen for that order's sequence number.
                IntentUtil.intentGameCardOrderInfo(_mActivity, data.sequence);
            }
        });
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserOrder data = (UserOrder) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_phone_or_card_order_number:
                        // Below API 11 only the older android.text clipboard is used; from 11 on
                        // the order number is set as a ClipData whose label and text are both the
                        // sequence.
                        if (Build.VERSION.SDK_INT < 11) {
                            ClipboardManager cm = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(data.sequence);
                            ToastUtil.showToast("订单号复制成功!");
                        } else {
                            android.content.ClipboardManager cm1 = (android.content.ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(data.sequence, data.sequence);
                            cm1.setPrimaryClip(clip);
                            ToastUtil.showToast("订单号复制成功!");
                        }
                        break;
                    case R.id.tv_phone_or_card_tv_goPay:
                        // Card orders pass 0 as isMall.
                        doGetPrePayInfo(data.sequence, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // Both gestures load by mType, so a status change made in onEvent also applies to every
        // later refresh and load-more.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                doGetCardOrdersList(mType, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doGetCardOrdersList(mType, false);
            }
        });
    }

    /**
     * Loads one page of orders for the given status with the current filters. A call that is not
     * load-more restarts at page 1 with an unknown page count. Load-more stops early once the
     * count is known and passed: with mTotalPage 2, page 1 leaves mPageIndex at 2, the next
     * load-more fetches page 2 and moves it to 3, and the one after returns at once and marks no
     * more data.
     */
    private void doGetCardOrdersList(int type, final boolean isLoadMore) {
        if (!isLoadMore) {
            mPageIndex = 1;
            mTotalPage = -1;
        }
        if (mTotalPage != -1 && mPageIndex > mTotalPage && isLoadMore) {
            mRefreshLayout.finishLoadMore(0);
            mRefreshLayout.setNoMoreData(true);
            return;
        }

        UserOrderRequest request = new UserOrderRequest();
        request.status = String.valueOf(type);
        request.pageIndex = mPageIndex;
        // Fixed page size of 20 rows.
        request.pageSize = 20;
        request.gameId = gameId;
        request.serverId = serverId;
        request.startTime = startTime;
        request.endTime = endTime;
        request.sequence = orderNo;
        request.isHistory = isHistory;

        UURequestExcutor.doGetCardOrderList(null, request, new JsonCallBack<UserOrder>() {
            @Override
            protected void onSuccess(UserOrder response) {
                // Only the first response after a reset sets the page count.
                if (response != null && mTotalPage == -1) {
                    mTotalPage = response.totalPage;
                }
                // A null or empty page on load-more marks the end of the data; on a fresh load it
                // clears the list so the empty view appears.
                if (response == null || response.list == null || response.list.isEmpty()) {
                    if (isLoadMore) {
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        cardAdapter.setNewData(null);
                        cardAdapter.notifyDataSetChanged();
                    }
                } else {
                    ++mPageIndex;
                    if (isLoadMore) {
                        cardAdapter.addData(response.list);
                    } else {
                        cardAdapter.setNewData(response.list);
                        // A fresh load turns load-more back on in case an earlier page had marked
                        // the end.
                        mRefreshLayout.setNoMoreData(false);
                    }
                }
            }

            @Override
            public void onError(Response<UserOrder> response) {
                super.onError(response);
                // A failed fresh load empties the list, while a failed load-more keeps the rows
                // already shown.
                if (!isLoadMore) {
                    cardAdapter.setNewData(null);
                }
            }

            @Override
            public void onStart(Request<UserOrder, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, ending whichever animation matches this call and
                // hiding the loading indicator shown in onStart.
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
     * Requests prepay info for one order and opens a payment screen. An empty sequence sends no
     * request, and a null response opens nothing.
     */
    private void doGetPrePayInfo(String sequence, int isMall) {
        if (TextUtils.isEmpty(sequence)) {
            return;
        }
        RequestModel request = new RequestModel();
        request.orderNo = sequence;
        request.type = "3";
        request.isMall = String.valueOf(isMall);
        UURequestExcutor.doGetPayPreInfo(null, request, new JsonCallBack<OrderInfo>() {
            @Override
            protected void onSuccess(OrderInfo response) {
                if (response != null) {
                    // payType gets the same "3" that was sent as request.type before the info is
                    // passed on; isOnlyZuan chooses the coin-pay screen over the general checkout.
                    response.payType = "3";
                    if (response.isOnlyZuan) {
                        IntentUtil.intent2UCoinPay(_mActivity, response);
                    } else {
                        IntentUtil.intent2CheckStand(_mActivity, response);
                    }
                }
            }

            @Override
            public void onStart(Request<OrderInfo, ? extends Request> request) {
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

    @Override
    public void manualRefresh() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent iEvent) {
        // Tag 50 carries a new status as message text, 35 carries a search request under
        // search_order, and 38 clears the search; each reloads from page 1.
        switch (iEvent.tag()) {
            case 50:
                //刷新订单列表
                int status=Integer.valueOf(iEvent.message());
                mType=status;
                mPageIndex = 1;
                mTotalPage = -1;
                doGetCardOrdersList(status, false);
                break;
            case 35://根据搜索内容而变化
                //刷新订单列表
                UserOrderRequest request = (UserOrderRequest) iEvent.data().get("search_order");
                // The new filters replace the current ones, with the order-number filter taken
                // from commodityNo. The stored flag is what onViewCreated reads into isSearch. The
                // adapter is rebuilt before reloading with the current status.
                if (request != null) {
                    SharePHelper.getInstance().putIsSearchOrder(true);
                    startTime = request.startTime;
                    endTime = request.endTime;
                    gameId = request.gameId;
                    serverId = request.serverId;
                    orderNo = request.commodityNo;
                    isHistory = request.isHistory;
                    mPageIndex = 1;
                    mTotalPage = -1;
                    initRecyclerView();
                    doGetCardOrdersList(mType, false);
                }
                break;
            case 38://根据重置按钮而变化
                mPageIndex = 1;
                mTotalPage = -1;
                SharePHelper.getInstance().putIsSearchOrder(false);
                // Restores the default filters before reloading with the current status.
                initParame();
                doGetCardOrdersList(mType, false);
                break;
            default:
                break;
        }
    }
    /**
     * Puts every filter back to its field default: ids "-1", empty times and order number, and
     * isHistory "0".
     */
    public void initParame(){
        gameId = "-1";
        serverId = "-1";
        startTime = "";
        endTime = "";
        orderNo = "";
        isHistory =  "0";
    }



    /**
     * Binds each UserOrder to the row layout, and routes clicks on the order number and pay button
     * to the fragment's child-click listener.
     */
    class UserCardOrderListAdapter extends BaseQuickAdapter<UserOrder, BaseViewHolder> {

        private Context context;

        public UserCardOrderListAdapter(List<UserOrder> items, Context context) {
            super(R.layout.layout_phone_or_card_order_list_item);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, UserOrder item) {
            helper.setText(R.id.tv_phone_or_card_order_number,
                    String.format("订单号：%s", item.sequence));
            // Status 2 passes true to setGone for the pay button, and every other status passes
            // false.
            if (item.status == 2) {
                helper.setGone(R.id.tv_phone_or_card_tv_goPay, true);
            } else {
                helper.setGone(R.id.tv_phone_or_card_tv_goPay, false);
            }
            helper.setText(R.id.tv_phone_or_card_tv_status, item.statusName);
            helper.setText(R.id.tv_phone_or_card_tv_description, item.title);
            helper.setText(R.id.tv_phone_or_card_tv_price, String.format("￥%s", item.price));
            // tradeTime is parsed as "yyyy-MM-dd HH:mm:ss" and shown without year or seconds. On a
            // parse failure the time view is cleared for this row.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = simpleDateFormat.parse(item.tradeTime);
                helper.setText(R.id.tv_order_time, new SimpleDateFormat("MM-dd HH:mm").format(date));
            } catch (ParseException e) {
                helper.setText(R.id.tv_order_time, "");
                e.printStackTrace();
            }
            // Registering both ids lets onItemChildClick in initRecyclerView receive these taps.
            helper.addOnClickListener(R.id.tv_phone_or_card_order_number);
            helper.addOnClickListener(R.id.tv_phone_or_card_tv_goPay);
        }
    }
}
