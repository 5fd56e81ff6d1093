/*
 * Shows a paged list of the user's phone recharge orders for one status, optionally narrowed by
 * start and end time, order number and history filters. doGetPhoneOrdersList builds each request
 * from the shared page counters and filter fields. Pull-to-refresh restarts at page 1, and
 * load-more asks for the next page; the callback advances the page only when rows come back. Bus
 * events change the status, apply a search or clear filters, then reload from page 1. Tapping a
 * row opens its details, tapping the order number copies it, and tapping the pay button fetches
 * pre-payment info and opens a payment screen.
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

public class UserBuyPhoneFragment extends BaseViewPagerFragment {
  RecyclerView mRecyclerView;
  BaseRefreshLayout mRefreshLayout;


  private UserPhoneOrderListAdapter phoneAdapter;

  /**
   * Next page to request, counting from 1; it moves forward only after a page returns at least one
   * order.
   */
  private int mPageIndex = 1;
  /**
   * Status sent as the request's status string; it stays -1 unless the arguments or an event 51
   * supply one.
   */
  private int mType = -1;
  /**
   * -1 means the page count is unknown; it is filled from the first successful response after a
   * reset and stops load-more past the last page.
   */
  private int mTotalPage = -1;

  //筛选条件
  private String startTime = "";
  private String endTime = "";
  private String orderNo = "";
  private String isHistory = "0";
  private boolean isSearch;
  /**
   * Last search received through event 36; onViewCreated copies it back into the filters when the
   * stored search flag is on, so a rebuilt view keeps the search.
   */
  private UserOrderRequest searchModel;

  /**
   * The status travels under key_type, and onCreate reads it back with -1 as the fallback.
   */
  public static UserBuyPhoneFragment newInstance(int type) {

    Bundle args = new Bundle();
    args.putInt("key_type", type);
    UserBuyPhoneFragment fragment = new UserBuyPhoneFragment();
    fragment.setArguments(args);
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_user_buy_phone, container, false);
    ButterKnife.bind(this, rootView);
    // Registering here and unregistering in onDestroyView limits event delivery to the time the
    // view and its refresh layout exist.
    EventBusUtil.register(this);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initRefreshLayout();
    initRecyclerView();
    // The flag comes from shared preferences but the values come from searchModel, so with the
    // flag on and no event 36 yet, the filters keep their current values.
    isSearch = SharePHelper.getInstance().getIsSearchOrder();
    if (isSearch && searchModel != null) {
      UserOrderRequest model = searchModel;
      startTime = model.startTime;
      endTime = model.endTime;
      orderNo = model.commodityNo;
      isHistory = model.isHistory;
    }

    doGetPhoneOrdersList(mType, false);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBusUtil.unRegister(this);
  }

  @Override
  protected void initRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    phoneAdapter = new UserPhoneOrderListAdapter(null, _mActivity);
    // The adapter's own load-more and up-fetch are off because paging is driven by the refresh
    // layout's load-more callback.
    phoneAdapter.setNewData(null);
    phoneAdapter.setEnableLoadMore(false);
    phoneAdapter.setUpFetchEnable(false);
    phoneAdapter.bindToRecyclerView(mRecyclerView);
    // Shown by the adapter in place of rows whenever its data is empty.
    View noneView = getLayoutInflater().inflate(R.layout.layout_none_view, null);
    TextView none_text = (TextView) noneView.findViewById(R.id.tv_none);
    none_text.setText("您还没有相关订单");
    ImageView none_img = (ImageView) noneView.findViewById(R.id.iv_none);
    none_img.setImageResource(R.drawable.none_order);
    phoneAdapter.setEmptyView(noneView);
    mRecyclerView.setAdapter(phoneAdapter);
    phoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击item,查看订单详情
        UserOrder data = (UserOrder) adapter.getItem(position);
        IntentUtil.intentTeleOrderInfo(_mActivity, data.orderNo);
      }
    });

    phoneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserOrder data = (UserOrder) adapter.getItem(position);
        switch (view.getId()) {
          case R.id.tv_phone_or_card_order_number:
            // Devices before Honeycomb only offer the text clipboard; newer ones take a ClipData
            // that uses the order number as both label and text.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
              ClipboardManager cmb = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
              cmb.setText(data.orderNo);
            } else {
              android.content.ClipboardManager cmb = (android.content.ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
              cmb.setPrimaryClip(ClipData.newPlainText(data.orderNo, data.orderNo));
            }
            ToastUtil.showToast("订单号复制成功!");
            break;
          case R.id.tv_phone_or_card_tv_goPay:
            doGetPrePayInfo(data.orderNo, 0);
            break;
          default:
            break;
        }
      }
    });

  }

  @Override
  protected void initRefreshLayout() {
    // Both gestures route to the same loader, told apart only by the isLoadMore flag.
    mRefreshLayout.setEnableLoadMore(true);
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        doGetPhoneOrdersList(mType, false);

      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        doGetPhoneOrdersList(mType, true);
      }
    });
  }


  /**
   * Fetches one page of 20 orders for the given status and current filters. A refresh resets to
   * page 1 and forgets the total; load-more stops without a request once the page index has passed
   * a known total. Example: with totalPage 3, three non-empty pages leave mPageIndex at 4, so the
   * next load-more ends at once and marks no more data.
   */
  private void doGetPhoneOrdersList(final int status, final boolean isLoadMore) {
    if (!isLoadMore) {
      mPageIndex = 1;
      mTotalPage = -1;
    }
    if (mTotalPage != -1 && mPageIndex > mTotalPage && isLoadMore) {
      mRefreshLayout.finishLoadMore(0);
      mRefreshLayout.setNoMoreData(true);
      return;
    }
    UserOrderRequest model = new UserOrderRequest();
    model.status = String.valueOf(status);
    model.pageIndex = mPageIndex;
    model.pageSize = 20;
    model.type = "1";
    //筛选
    model.startTime = startTime;
    model.endTime = endTime;
    model.orderNo = orderNo;
    model.isHistory = isHistory;

    UURequestExcutor.doGetPhoneRechargeOrderList(null, model, new
        JsonCallBack<UserOrder>() {

          @Override
          protected void onSuccess(UserOrder result) {
            // The total is taken only from the first response after a reset, so later pages cannot
            // change it.
            if (result != null && mTotalPage == -1) {
              mTotalPage = result.totalPage;
            }
            // An empty or failed page leaves mPageIndex unchanged, so the next load-more asks for
            // the same page again.
            if (result != null && result.list != null && !result.list.isEmpty()) {
              mPageIndex++;
              if (isLoadMore) {
                phoneAdapter.addData(result.list);
              } else {
                phoneAdapter.setNewData(result.list);
                // A fresh first page re-enables load-more that an earlier end of data may have
                // switched off.
                mRefreshLayout.setNoMoreData(false);
              }
            } else {
              //没有更多数据了
              if (isLoadMore) {
                mRefreshLayout.setNoMoreData(true);
              } else {
                // An empty first page clears the list so the empty view appears.
                phoneAdapter.setNewData(null);
              }
            }
          }

          @Override
          public void onError(Response<UserOrder> response) {
            super.onError(response);
            // A failed refresh clears the list, while a failed load-more keeps the rows already
            // shown.
            if (!isLoadMore) {
              phoneAdapter.setNewData(null);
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
            // Stops only the indicator matching this call, with no delay, and hides the loading
            // dialog opened in onStart.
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
   * Renders each order row and registers child clicks on the order number and pay button, which
   * the fragment's child-click listener handles.
   */
  class UserPhoneOrderListAdapter extends BaseQuickAdapter<UserOrder, BaseViewHolder> {

    private Context context;

    public UserPhoneOrderListAdapter(List<UserOrder> data, Context context) {
      super(R.layout.layout_phone_or_card_order_list_item);
      this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrder item) {
      //订单号
      helper.setText(R.id.tv_phone_or_card_order_number, String.format("订单号：%s", item.orderNo));
      // setGone's flag means visible here, so the pay button shows only for status 0 and is gone
      // for any other status.
      if (item.status == 0) {
        helper.setGone(R.id.tv_phone_or_card_tv_goPay, true);
      } else {
        helper.setGone(R.id.tv_phone_or_card_tv_goPay, false);
      }
      //订单状态
      helper.setText(R.id.tv_phone_or_card_tv_status, item.statusName);
      //描述
      helper.setText(R.id.tv_phone_or_card_tv_description, item.cardName);
      //价格
      helper.setText(R.id.tv_phone_or_card_tv_price, String.format("￥%s", item.price));
      //时间
      SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // addTime is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "MM-dd HH:mm". If parsing fails,
      // the time view is cleared.
      try {
        Date date = sFormat.parse(item.addTime);
        SimpleDateFormat res2 = new SimpleDateFormat("MM-dd HH:mm");
        helper.setText(R.id.tv_order_time, res2.format(date));
      } catch (ParseException e) {
        helper.setText(R.id.tv_order_time, "");
        e.printStackTrace();
      }
      helper.addOnClickListener(R.id.tv_phone_or_card_order_number);
      helper.addOnClickListener(R.id.tv_phone_or_card_tv_goPay);
    }
  }

  /**
   * 获取支付预信息
   */
  private void doGetPrePayInfo(String orderNo, int isMall) {
    // A null or empty order number returns without any request.
    if (TextUtils.isEmpty(orderNo))
      return;

    RequestModel requestModel = new RequestModel();
    requestModel.orderNo = orderNo;
    requestModel.type = "4";
    requestModel.isMall = String.valueOf(isMall);
    UURequestExcutor.doGetPayPreInfo(null, requestModel,
        new JsonCallBack<OrderInfo>() {

          @Override
          protected void onSuccess(OrderInfo result) {
            if (result != null) {
              // The response's payType is set to "4", the same type sent in the request, before it
              // is passed to the payment screen.
              result.payType = "4";
              // isOnlyZuan selects the UCoin payment screen; otherwise the general checkout opens.
              if (result.isOnlyZuan) {
                IntentUtil.intent2UCoinPay(_mActivity, result);
              } else
                IntentUtil.intent2CheckStand(_mActivity, result);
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

  /**
   * Delivered on the main thread because every branch touches views. Tag 51 takes the new status
   * from the message text, which must parse as an integer or Integer.valueOf throws. Tag 36
   * applies a search model and tag 39 clears the filters; both then reload page 1.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(IEvent event) {
    switch (event.tag()) {
      case 51:
        mType = Integer.valueOf(event.message());
        mPageIndex = 1;
        mTotalPage = -1;
        doGetPhoneOrdersList(mType, false);
        break;
      case 36:
        // A missing search_order entry leaves everything unchanged; any value present must be a
        // UserOrderRequest or the cast throws.
        UserOrderRequest model = (UserOrderRequest) event.data().get("search_order");
        if (model != null) {
          SharePHelper.getInstance().putIsSearchOrder(true);
          searchModel = model;
          startTime = model.startTime;
          endTime = model.endTime;
          // The search's commodityNo becomes orderNo, which the loader sends as the request's
          // orderNo.
          orderNo = model.commodityNo;
          isHistory = model.isHistory;
          mPageIndex = 1;
          mTotalPage = -1;
          // Rebuilding the adapter drops the old rows and listeners before the filtered reload.
          initRecyclerView();
          doGetPhoneOrdersList(mType, false);
        }
        break;
      case 39:
        mPageIndex = 1;
        mTotalPage = -1;
        // Turning the stored flag off stops onViewCreated from reapplying searchModel, though the
        // field itself stays set.
        SharePHelper.getInstance().putIsSearchOrder(false);
        initParame();
        doGetPhoneOrdersList(mType, false);
        break;
      default:
        break;
    }
  }


  /**
   * Resets the filters to the same defaults as their field initialisers.
   */
  public void initParame() {
    startTime = "";
    endTime = "";
    orderNo = "";
    isHistory = "0";
  }
}
