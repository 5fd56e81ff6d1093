/*
 * Shows the user's purchase orders as a paged list, filtered by the order status passed in at
 * creation, and handles taps on rows and on their buttons. onViewCreated sets up the refresh
 * layout and the adapter. It then calls doGetOrders to load page one and doGetMessages to start a
 * 4-second poll that flags rows with unread messages. doGetOrders and the EventBus handler share
 * the paging counters and the search filter fields: the handler resets them and reloads. The
 * order-action methods each send one request for the tapped order. Apart from payment, they update
 * that row in place on success.
 */
package com.cyratec.module.user.buy;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.cyratec.network.response.OrderMessageModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.network.response.UserOrder;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.OrderJump;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.view.dialog.BaseHintDialog;
import com.cyratec.view.dialog.RubbishDialog;
import com.cyratec.view.dialog.ShowRiskHintsDialog;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * @describe 购买记录页面Fragment
 */

public class UserBuyFragment extends BaseViewPagerFragment {
    /**
     * Set by UserBuyFragment_ViewBinding from the inflated layout and set back to null when it
     * unbinds. Both fields are package-private so that class can assign them.
     */
    RecyclerView mRecyclerView;
    BaseRefreshLayout mRefreshLayout;

    /**
     * 1-based number of the next page to request. It is reset to 1 on refresh and advanced only
     * after a non-empty page arrives.
     */
    private int mPageIndex = 1;

    private UserBuyAdapter mAdapter;
    /**
     * Order status sent as the request's status field. It is -1 when no argument was given and is
     * replaced by event 49. The values 0, 2 and -2 keep message polling from running.
     */
    private int mType = -1;
    /**
     * Total page count from the first response after a reset. -1 means unknown, and while it is -1
     * doGetOrders skips its end-of-list check.
     */
    private int mTotalPage = -1;
    /**
     * Search filters sent with every order request. initParame restores these defaults and event
     * 34 overwrites them.
     */
    private String commodityNo = "";
    private String gameId = "-1";
    private String serverId = "-1";
    private String areaId = "-1";
    private String commodityType = "-1";
    private String businessType = "-1";
    private String startTime = "";
    private String endTime = "";
    private String orderNo = "";
    private String isHistory = "0";
    private boolean isSearch = false;

    /**
     * Persisted text of order numbers and tokens for which the risk dialog has already been
     * confirmed. It is reloaded from SharePHelper before each check.
     */
    String isShowDialog = "";
    String token = "";

    /**
     * The type is stored under "key_type" and read back in onCreate. Fragment arguments survive
     * the system recreating the fragment, whereas a constructor parameter would not.
     */
    public static UserBuyFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        UserBuyFragment fragment = new UserBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void manualRefresh() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, mType keeps its initial -1.
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt("key_type", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_buy, container, false);
        ButterKnife.bind(this, view);
        // This registration is paired with EventBusUtil.unRegister in onDestroyView, so events
        // reach the fragment only while its view exists.
        EventBusUtil.register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh layout and adapter must exist before the two loads below, because their
        // callbacks use mRefreshLayout and mAdapter.
        initRefreshLayout();
        initRecyclerView();
        isSearch = SharePHelper.getInstance().getIsSearchOrder();
        doGetOrders(mType, false);
        // The order request is asynchronous and the adapter was just created empty, so this first
        // call normally finds no rows and only schedules another try 4 seconds later.
        doGetMessages();
    }

    /**
     * The evaluation panel opened by doGetDialogShow. Only the last one opened is tracked, and any
     * touch on the list or tap on a row hides it.
     */
    private View viewParent;

    /**
     * The event handler calls this again, so it must create a fresh adapter and attach every
     * listener to it. The old rows are dropped until the next response arrives.
     */
    @Override()
    protected void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (viewParent != null) {
                    viewParent.setVisibility(View.GONE);
                }
                // Returning false leaves the touch unconsumed, so scrolling and clicks still work
                // after the panel is hidden.
                return false;
            }
        });
        mAdapter = new UserBuyAdapter(null);
        mAdapter.setNewData(null);
        // The adapter's own load-more is turned off because paging is driven by mRefreshLayout's
        // pull-up. setNewData(null) leaves an empty list, so the empty view below shows.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        View view = getLayoutInflater().inflate(R.layout.layout_none_view, null);
        TextView tv_none = view.findViewById(R.id.tv_none);
        tv_none.setText("您还没有相关订单");
        ImageView iv_none = view.findViewById(R.id.iv_none);
        iv_none.setImageResource(R.drawable.none_order);
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (viewParent != null) {
                viewParent.setVisibility(View.GONE);
            }
            UserOrder item = (UserOrder) adapter.getItem(position);
            // Unpaid orders (status 0 or a status name containing 未支付) open a detail screen. Game
            // id 598 and commodity type -6 each get their own screen, and all others use the
            // generic one. Every other order goes through OrderJump.doGetStatus.
            if (item.status == 0 || item.statusName.contains("未支付")) {
                if (item.gameId == 598) {
                    IntentUtil.intentVideoOrderInfo(_mActivity, item.orderNo);
                } else if (item.commodityType == -6) {
                    IntentUtil.intentAccountOrderDetail(_mActivity, item.orderNo);
                } else {
                    IntentUtil.intent2OrderDetail(_mActivity, item.orderNo);
                }

            } else {
                OrderJump.doGetStatus(_mActivity, "1", item.orderNo, true);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            UserOrder item = (UserOrder) adapter.getItem(position);
            if (item == null) {
                return;
            }
            switch (view1.getId()) {
                case R.id.tv_check_similar:
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_game_id", item.gameId);
                    bundle.putInt("key_type_id", item.commodityType);
                    // Only the game and commodity type are passed as ids. Area and server are sent
                    // as -1, with the names given as display text.
                    bundle.putInt("key_area_id", -1);
                    bundle.putInt("key_server_id", -1);
                    bundle.putString("key_type_name", item.commodityTypeName);
                    bundle.putString("key_server_name", item.serverAndArea);
                    IntentUtil.intent2CommodityList(_mActivity, bundle);
                    break;
                case R.id.tv_pay_now:
                    // The 0 is passed on as the request's isMall value.
                    doGetPrePayInfo(item.orderNo, 0);
                    break;
                case R.id.tv_get_info:
                    // Status 2, or a status name containing 延时转款, opens the account info screen
                    // directly without the risk dialog.
                    if (item.status == 2 || item.statusName.contains("延时转款")) {
                        IntentUtil.intentAccountInfoActivity(_mActivity, item.orderNo);
                    } else {
                        isShowDialog = SharePHelper.getInstance().getShowRiskDialog();
                        token = SharePHelper.getInstance().getToken();
                        // The dialog is skipped once the stored text contains either this order
                        // number or the current token. For example, from "" confirming order A
                        // with token T stores "A&_&T". Order B under the same token then contains
                        // T, so no dialog appears.
                        if (StringUtils.isEmpty(isShowDialog) || !(isShowDialog.contains(item.orderNo) || isShowDialog.contains(token))) {
                            ShowRiskHintsDialog riskHintsDialog = new ShowRiskHintsDialog(_mActivity, "");
                            riskHintsDialog.show();
                            riskHintsDialog.setOnItemSelectedListener(new ShowRiskHintsDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    // The new entry is appended with no separator before it, after
                                    // whatever was already stored.
                                    isShowDialog = isShowDialog + item.orderNo + "&_&" + token;
                                    SharePHelper.getInstance().putShowRiskDialog(isShowDialog);
                                    IntentUtil.intentAccountInfoActivity(_mActivity, item.orderNo);
                                }
                            });
                        } else {
                            IntentUtil.intentAccountInfoActivity(_mActivity, item.orderNo);
                        }

                    }
                    break;
                case R.id.ll_rubbish:
                    //垃圾信息
                    RubbishDialog rubbishDialog = new RubbishDialog(_mActivity, item.orderNo);
                    // On success the report control is hidden by setting ifShowZan to "0" and
                    // redrawing the row.
                    rubbishDialog.setOnSuccessListener(() -> {
                        item.ifShowZan = "0";
                        mAdapter.notifyItemChanged(position);
                    });
                    rubbishDialog.show();
                    break;

                case R.id.iv_message:
                    IntentUtil.intent2WebChat(_mActivity, item.orderNo, true);
                    break;
                case R.id.tv_not_receive:
                    new BaseHintDialog.Builder(_mActivity)
                            .setTitle(getString(R.string.uu_not_receive_to_contact))
                            .setPositiveText(getString(R.string.uu_not_receive))
                            .setPositive((dialog, which) -> {
                                dialog.dismiss();
                                doNotReceive(item.orderNo, position, item);
                            })
                            .setNegative((dialog, which) -> dialog.dismiss())
                            .build().show();
                    break;
                case R.id.tv_confirm_receive:
                    new BaseHintDialog.Builder(_mActivity)
                            .setTitle(getString(R.string.uu_confrim_receipt_to_seller))
                            .setPositiveText(getString(R.string.uu_confirm_receipt))
                            .setPositive((dialog, which) -> {
                                dialog.dismiss();
                                doConfirmReceive(item.orderNo, position, item);
                            })
                            .setNegative((dialog, which) -> dialog.dismiss())
                            .build().show();
                    break;
                case R.id.tv_evaluate:
                    // Makes this row's evaluation panel visible and remembers it in viewParent so
                    // a later touch can hide it.
                    doGetDialogShow(position);
                    break;
                case R.id.ll_good_service:
                    // The icon is highlighted at once, before doCommend's request returns.
                    // doCommend hides the control only if the request succeeds.
                    doGetLikesShow(position);
                    doCommend(item.orderNo, position, item);
                    break;
                case R.id.tv_order_number:
                    // Below API 11 only the older text clipboard exists. Newer versions use
                    // ClipData, with the order number as both label and text.
                    if (Build.VERSION.SDK_INT < 11) {
                        android.text.ClipboardManager clip = (android.text.ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(item.orderNo);
                        ToastUtil.showToast("订单号复制成功!");
                    } else {
                        android.content.ClipboardManager cmb = (android.content.ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(item.orderNo, item.orderNo));
                        ToastUtil.showToast("订单号复制成功!");
                    }
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * getViewByPosition returns null when the row is not on screen. The resulting exception is
     * caught and printed, so the tap then does nothing.
     */
    public void doGetDialogShow(int position) {
        try {
            viewParent = mAdapter.getViewByPosition(position, R.id.ll_evaluate);
            viewParent.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recolours the thumbs-up text and icon of the tapped row. Failures such as an off-screen row
     * are caught and printed.
     */
    public void doGetLikesShow(int position) {
        try {
            View viewParent = mAdapter.getViewByPosition(position, R.id.ll_good_service);
            TextView tv_dianzan = viewParent.findViewById(R.id.item_user_buy_tv_dianzan);
            tv_dianzan.setTextColor(getResources().getColor(R.color.uu_blue));
            ImageView iv_dianzan = viewParent.findViewById(R.id.item_user_buy_iv_dianzan);
            iv_dianzan.setImageResource(R.drawable.dianzan_blue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A pull-down reloads page 1 and a pull-up asks for the next page, both with the current mType
     * and filters.
     */
    @Override()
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
    public void onResume() {
        super.onResume();
    }

    /**
     * Example with 3 pages: a refresh loads page 1 and sets mTotalPage 3 and mPageIndex 2. Two
     * pull-ups load pages 2 and 3, leaving mPageIndex 4. The next pull-up sees 4 > 3, ends the
     * gesture and shows no-more-data without sending a request.
     */
    private void doGetOrders(int type, boolean ifLoadMore) {
        // A refresh always starts over, so a stale total from an earlier filter cannot block
        // paging.
        if (!ifLoadMore) {
            mPageIndex = 1;
            mTotalPage = -1;
        }
        if (mTotalPage != -1 && mPageIndex > mTotalPage && ifLoadMore) {
            mRefreshLayout.finishLoadMore(0);
            mRefreshLayout.setNoMoreData(true);
            return;
        }

        UserOrderRequest requestModel = new UserOrderRequest();
        requestModel.status = String.valueOf(type);
        requestModel.pageIndex = mPageIndex;
        // Pages always hold 20 orders, and type is always "0" for this list.
        requestModel.pageSize = 20;
        requestModel.type = "0";
        requestModel.commodityNo = commodityNo;
        requestModel.gameId = gameId;
        requestModel.serverId = serverId;
        requestModel.areaId = areaId;
        requestModel.commodityType = commodityType;
        requestModel.businessType = businessType;
        requestModel.startTime = startTime;
        requestModel.endTime = endTime;
        requestModel.orderNo = orderNo;
        requestModel.isHistory = isHistory;
        UURequestExcutor.doGetUserOrders(null, requestModel,
                new JsonCallBack<UserOrder>() {

                    @Override
                    protected void onSuccess(UserOrder userOrder) {
                        // Only the first response after a reset sets the total. Later pages do not
                        // change it.
                        if (userOrder != null && mTotalPage == -1) {
                            mTotalPage = userOrder.totalPage;
                        }
                        // An empty or missing page during a refresh clears the list so the empty
                        // view shows. During load-more the existing rows are kept and the list is
                        // marked as ended.
                        if (userOrder == null || userOrder.list == null || userOrder.list.isEmpty()) {
                            if (ifLoadMore) {
                                mRefreshLayout.setNoMoreData(true);
                            } else {
                                mAdapter.setNewData(null);
                            }
                            return;
                        }
                        // The index advances only when rows arrived, so an empty or failed page is
                        // asked for again with the same number.
                        mPageIndex++;
                        if (ifLoadMore) {
                            mAdapter.addData(userOrder.list);
                        } else {
                            mAdapter.setNewData(userOrder.list);
                            // This clears a no-more-data state left by an earlier list, so pull-up
                            // works again after a refresh.
                            mRefreshLayout.setNoMoreData(false);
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
                        if (ifLoadMore) {
                            mRefreshLayout.finishLoadMore(0);
                        } else {
                            mRefreshLayout.finishRefresh(0);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(Response<UserOrder> response) {
                        super.onError(response);
                        // A failed refresh empties the list. A failed load-more keeps the rows
                        // already shown.
                        if (!ifLoadMore) {
                            mAdapter.setNewData(null);
                        }
                    }
                });
    }

    /**
     * Without an order number no request is sent, though doGetLikesShow has already highlighted
     * the icon.
     */
    private void doCommend(String orderNo, int position, UserOrder item) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        UURequestExcutor.doCommendOrder(null, requestModel,
                new JsonCallBack<ResponseModel>() {
                    @Override
                    protected void onSuccess(ResponseModel responseModel) {
                        // The row is redrawn at the index captured when it was tapped.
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

    /**
     * Sends an empty checkCode with the order number. On success it shows a toast and sets
     * ifShowGet to "0" to hide the receipt buttons.
     */
    private void doConfirmReceive(String orderNo, int position, UserOrder item) {
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        requestModel.checkCode = "";
        UURequestExcutor.doConfirmReceive(null, requestModel,
                new JsonCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast(getString(R.string.uu_order_success));
                        if (item != null) {
                            item.ifShowGet = "0";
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
     * Same row update as doConfirmReceive, but without a toast.
     */
    private void doNotReceive(String orderNo, int position, UserOrder item) {
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        UURequestExcutor.doNotReceive(null, requestModel,
                new JsonCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (item != null) {
                            item.ifShowGet = "0";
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
     * Requests payment details with type "1" and isMall taken from ifMall. A null response opens
     * nothing.
     */
    private void doGetPrePayInfo(String orderNo, int ifMall) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        requestModel.type = "1";
        requestModel.isMall = String.valueOf(ifMall);
        UURequestExcutor.doGetPayPreInfo(null, requestModel,
                new JsonCallBack<OrderInfo>() {
                    @Override
                    protected void onSuccess(OrderInfo orderInfo) {
                        if (orderInfo != null) {
                            // payType is forced to "1" before either payment screen receives the
                            // object. isOnlyZuan picks the coin-pay screen over the checkout
                            // screen.
                            orderInfo.payType ="1";
                            if (orderInfo.isOnlyZuan) {
                                IntentUtil.intent2UCoinPay(_mActivity, orderInfo);
                            } else {
                                IntentUtil.intent2CheckStand(_mActivity, orderInfo);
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

    /**
     * A single instance is reused for every post, so removeCallbacks in onDestroyView can remove
     * whichever post is pending.
     */
    private final Runnable mPollRunnable = () -> doGetMessages();

    // Polls unread messages for guaranteed-trade orders every 4 seconds
    private void doGetMessages() {
        // For these types the method returns without posting again. If event 49 switches to one of
        // them, the loop ends at its next tick.
        if (mType == 0 || mType == 2 || mType == -2) {
            return;
        }
        List<UserOrder> objectList = mAdapter.getData();
        // With no rows loaded yet, no request is sent and the next check is posted 4000 ms later.
        if (objectList.isEmpty()) {
            mRecyclerView.postDelayed(mPollRunnable, 4000L);
            return;
        }
        StringBuilder sb = new StringBuilder();

        // For example, guaranteed-trade orders A and B give "A,B,". The trailing comma is then
        // cut, giving "A,B".
        for (UserOrder item : objectList) {
            if (item.businessTypeName.equals("担保交易")) {
                sb.append(item.orderNo).append(",");
            }
        }

        String orders = sb.toString();
        if (TextUtils.isEmpty(orders)) {
            mRecyclerView.postDelayed(mPollRunnable, 4000L);
            return;
        }
        if (orders.endsWith(",")) {
            orders = orders.substring(0, orders.length() - 1);
        }

        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orders;
        // The "order-message" tag lets onDestroyView cancel this request if it is still in flight.
        UURequestExcutor.doGetOrderMessage("order-message", requestModel,
                new JsonCallBack<List<OrderMessageModel>>(true) {
                    @Override
                    protected void onSuccess(List<OrderMessageModel> data) {
                        // The returned order numbers are joined with a trailing comma and passed
                        // to showMessage. An empty or null reply leaves the rows unchanged.
                        if (data != null && !data.isEmpty()) {
                            StringBuilder sb = new StringBuilder();
                            for (OrderMessageModel item : data) {
                                sb.append(item.order).append(",");
                            }
                            mAdapter.showMessage(sb.toString());
                        }
                        // The next poll is posted after both success and error, so one failed
                        // request does not end the loop.
                        mRecyclerView.postDelayed(mPollRunnable, 4000L);
                    }

                    @Override
                    public void onError(Response<List<OrderMessageModel>> response) {
                        super.onError(response);
                        mRecyclerView.postDelayed(mPollRunnable, 4000L);
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        // Cancels the tagged message request and removes the poll runnable posted to
        // mRecyclerView.
        UURequestExcutor.cancel("order-message");
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mPollRunnable);
        }
        super.onDestroyView();
        // Unregistering here, after the view is torn down, stops events from reaching a fragment
        // whose list and refresh layout are gone.
        EventBusUtil.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        switch (event.tag()) {
            // Event 37 clears the stored search flag, restores the default filters, recreates the
            // adapter and reloads page 1.
            case 37:
                mPageIndex = 1;
                mTotalPage = -1;
                SharePHelper.getInstance().putIsSearchOrder(false);
                initParame();
                initRecyclerView();
                doGetOrders(mType, false);
                break;
            // Event 49 reads the new status from the event message. Integer.valueOf throws
            // NumberFormatException if the message is not a number.
            case 49:
                mType = Integer.valueOf(event.message());
                mPageIndex = 1;
                mTotalPage = -1;
                initRecyclerView();
                doGetOrders(mType, false);
                Log.e("SALEGOODS_ORDER", "_LIST_SELECT");
                break;
            case 34:
                // Event 34 copies every filter from the "search_order" request and reloads. A
                // missing request is ignored and the current filters stay.
                UserOrderRequest request = (UserOrderRequest) event.data().get("search_order");
                if (request != null) {
                    SharePHelper.getInstance().putIsSearchOrder(true);
                    commodityNo = request.commodityNo;
                    startTime = request.startTime;
                    endTime = request.endTime;
                    gameId = request.gameId;
                    serverId = request.serverId;
                    areaId = request.areaId;
                    commodityType = request.commodityType;
                    businessType = request.businessType;
                    orderNo = request.orderNo;
                    isHistory = request.isHistory;
                    mPageIndex = 1;
                    mTotalPage = -1;
                    initRecyclerView();
                    doGetOrders(mType, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores the same defaults the filter fields start with. The next doGetOrders then sends an
     * unfiltered query.
     */
    public void initParame() {
        commodityNo = "";
        gameId = "-1";
        serverId = "-1";
        areaId = "-1";
        commodityType = "-1";
        businessType = "-1";
        startTime = "";
        endTime = "";
        orderNo = "";
        isHistory = "0";
    }
}
