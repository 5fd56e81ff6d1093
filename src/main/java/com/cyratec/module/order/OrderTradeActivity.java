/*
 * Shows the trade records for one order. The order number and commodity title come from the
 * launching intent, and the records are fetched from the server into a refreshable list.
 * handleIntent reads the extras and starts a request. Pull-to-refresh repeats the request with the
 * stored order number, and onNewIntent loads a new order when the activity is reused. Views must
 * be bound before handleIntent runs, because it writes to the text fields.
 */
package com.cyratec.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.UserOrder;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.util.List;

/**
 * 交易详情
 */
public class OrderTradeActivity extends BaseActivity {

  /**
   * Last order number read from the intent; pull-to-refresh reuses it, so if the intent lacked the
   * key it keeps its initial value.
   */
  private String       mOrderNo = "";
  TextView             mTitleBarTitle;
  TextView             mTvOrderNumber;
  TextView             mTvCommodityTitle;
  RecyclerView         mRecyclerView;
  BaseRefreshLayout    mRefreshLayout;
  private TradeAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_trade);
    // Must follow setContentView, since binding looks views up in the content, and must come
    // before handleIntent, which writes to bound fields.
    ButterKnife.bind(this);
    handleIntent(getIntent());
    initTitleBar();
    initRecyclerView();
  }

  @Override
  protected void initTitleBar() {
    super.initTitleBar();
    mTitleBarTitle.setText(R.string.uu_order_trade);
  }

  @Override
  protected void initRecyclerView() {
    super.initRecyclerView();
    // Reverse layout places the first item at the bottom of the list.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
    mRecyclerView.hasFixedSize();
    mAdapter = new TradeAdapter(null);
    // Paging and up-fetch are off, so each response replaces the whole list.
    mAdapter.setEnableLoadMore(false);
    mAdapter.setUpFetchEnable(false);
    // Binding the adapter first lets setEmptyView inflate the layout id against this RecyclerView.
    mAdapter.bindToRecyclerView(mRecyclerView);
    mAdapter.setEmptyView(R.layout.layout_no_data);
    mRecyclerView.setAdapter(mAdapter);
    mRefreshLayout.setOnRefreshListener(refreshLayout -> doGetOrderTrade(mOrderNo));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent makes later getIntent calls return the new order, not the one
    // that first started the activity.
    setIntent(intent);
    handleIntent(intent);
  }

  @Override
  protected void handleIntent(Intent intent) {
    super.handleIntent(intent);

    // Without the order-number key nothing is loaded, and the previous order stays on screen.
    if (intent != null && intent.hasExtra("key_order_no")) {
      mOrderNo = intent.getStringExtra("key_order_no");
      mTvOrderNumber.setText(mOrderNo);
      mTvCommodityTitle.setText(intent.getStringExtra("key_commodity_title"));
      doGetOrderTrade(mOrderNo);
    }
  }

  /**
   * Bound to the title bar's back button.
   */
  public void onViewClicked() {
    onBackPressedSupport();
  }

  /**
   * 获取交易详情
   */
  private void doGetOrderTrade(String orderNo) {
    UURequestExcutor.doGetOrderTrade(null, orderNo, new JsonCallBack<List<UserOrder>>() {
      @Override
      protected void onSuccess(List<UserOrder> list) {
        // Replaces whatever the list showed before, for both the first load and a refresh.
        mAdapter.setNewData(list);
      }

      @Override
      public void onError(Response<List<UserOrder>> response) {
        super.onError(response);
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // Runs after success or error, so the refresh indicator stops either way; a delay of zero
        // stops it at once.
        mRefreshLayout.finishRefresh(0);
      }
    });

  }


}
