/*
 * Shows one video-membership order: the order number arrives as an intent extra and is sent as a
 * query string to fetch the order. The response's status then picks which icon, text and panels
 * appear. For a fulfilled order (status 2), the card key and the first web address found in the
 * stock content are kept in fields, so the copy and go-activate clicks can use them later. The pay
 * button asks for pre-payment info and opens either a coin-only payment screen or the general
 * checkout, depending on a flag in the reply. Each request shows a loading indicator when it
 * starts and hides it when it finishes.
 */
package com.cyratec.module.recharge;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.OrderInfo;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频会员订单详情
 */

public class VideoOrderDetailActivity extends BaseActivity {

  @BindView(R.id.title_bar_title) TextView mTitleBarTitle;
  @BindView(R.id.video_order_detail_status_iv) ImageView mStatusIv;//状态
  @BindView(R.id.video_order_detail_tv_statusName) TextView mTvStatusName;//状态名称
  @BindView(R.id.video_order_detail_tv_contact) TextView mTvContact;//联系客服
  @BindView(R.id.video_order_detail_tv_orderNum) TextView mTvOrderNum;//订单编号
  @BindView(R.id.video_order_detail_tv_title) TextView mTvTitle;//商品名称
  @BindView(R.id.video_order_detail_tv_buyNum) TextView mTvBuyNum;//商品数量
  @BindView(R.id.video_order_detail_tv_payMoney) TextView mTvPayMoney;//支付金额
  @BindView(R.id.video_order_detail_ll_pay) LinearLayout mLlPay;//支付按钮
  @BindView(R.id.video_order_detail_tv_cdk) TextView mTvCdk;//卡密
  @BindView(R.id.video_order_detail_tv_activeAdreess) TextView mTvActiveAdreess;//激活地址
  @BindView(R.id.video_order_detail_ll_order_inform) LinearLayout mLlOrderInform;
  @BindView(R.id.video_order_detail_ll_statusInfo) LinearLayout mLlStatusInfo;
  @BindView(R.id.video_order_detail_tv_payTxt) TextView mTvPayTxt;//状态提示下面的标题文字
  @BindView(R.id.video_order_detail_ll_goCdk) LinearLayout mLlGoActivity;//前往激活布局
  @BindView(R.id.video_order_detail_tv_orderTime) TextView mTvOrderTime;//下单时间
  /**
   * Stays empty until handleIntent finds the extra; doGetPrePayInfo returns early while it is
   * still empty.
   */
  private String orderNo = "";//订单号
  /**
   * Stays empty unless a status-2 response fills it. The copy and go-activate handlers read it at
   * click time, so an earlier click uses the empty value.
   */
  private String cdk = "";//卡密
  private String activeUrl = "";//激活地址

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_order_detail);
    ButterKnife.bind(this);
    initTitleBar();
    // Runs after bind, so the request callback can write into the bound views.
    handleIntent(getIntent());
  }

  @Override
  protected void initTitleBar() {
    super.initTitleBar();
    mTitleBarTitle.setText("订单详情");
  }

  @Override
  protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    // Without the extra, no request is made and the screen keeps its layout defaults.
    if (intent!=null&&intent.hasExtra("key_orderinfo_video")){
      orderNo = intent.getStringExtra("key_orderinfo_video");
      doGetVideoOrderInfo();
    }
  }

  /**
   * 获取订单详情
   */
  private void doGetVideoOrderInfo() {
    // The order number is appended as is to the query string, so order AB12 becomes ?orderNo=AB12.
    // The first argument is passed as null.
    UURequestExcutor.doGetVideoBuyOrderInfo(null, "?orderNo=" + orderNo,
        new JsonCallBack<RechargeBean1>() {
          @Override protected void onSuccess(RechargeBean1 bean) {
            // A null body is ignored and the layout stays as inflated.
            if (bean != null) {
              initOrderInfo(bean);
            }
          }

          @Override public void onError(Response<RechargeBean1> response) {
            super.onError(response);
          }

          @Override public void onStart(Request<RechargeBean1, ? extends Request> request) {
            super.onStart(request);
            showLoading(VideoOrderDetailActivity.this);
          }

          // onFinish runs after both success and error, so the loading indicator is hidden either
          // way.
          @Override public void onFinish() {
            super.onFinish();
            hideLoading(VideoOrderDetailActivity.this);
          }
        });
  }

  /**
   * Status 1 means processing, 2 fulfilled, 3 or 4 cancelled, and any other value waiting for
   * payment. The order fields at the end are filled in every case.
   */
  private void initOrderInfo(RechargeBean1 bean) {
    if (bean.status == 1) {
      mStatusIv.setImageResource(R.drawable.wait_icon);
      mTvStatusName.setText("客服正在处理中，请稍后...");
      mTvContact.setVisibility(View.GONE);
    } else if (bean.status == 2) {
      mLlOrderInform.setVisibility(View.VISIBLE);
      mLlStatusInfo.setVisibility(View.GONE);
      mLlGoActivity.setVisibility(View.VISIBLE);
      mLlPay.setVisibility(View.GONE);
      String stockContent = bean.stockContent;
      if (stockContent.length()>0){
        cdk = stockContent.split("\\|\\|")[0];
      }
      mTvCdk.setText(cdk);
      // Matches addresses that start with http, https or ftp, or with www, followed by a 2-4
      // letter domain ending, an optional port and a path. Only the first match becomes the
      // activation address.
      ArrayList<String> list = getAllSatisfyStr(stockContent,
          "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)");
      if (list != null && list.size()>0){
        activeUrl = list.get(0);
      }
      mTvActiveAdreess.setText(activeUrl);
      mTvPayTxt.setText("支付金额");
    } else if (bean.status == 3 || bean.status == 4) {
      mStatusIv.setImageResource(R.drawable.shwtg);
      mTvStatusName.setText("订单取消");
      mTvContact.setVisibility(View.GONE);
    }else {
      mStatusIv.setImageResource(R.drawable.wait_pay);
      mTvStatusName.setText("等待支付");
      mTvContact.setText("如有疑问请联系在线客服");
      mLlPay.setVisibility(View.VISIBLE);
    }
    mTvOrderNum.setText(bean.orderNo);
    mTvOrderTime.setText(bean.addTime);
    mTvTitle.setText(bean.title);
    // The quantity gets the item unit suffix, so 2 becomes "2件".
    mTvBuyNum.setText(bean.number + "件");
    mTvPayMoney.setText("¥" + bean.orderPrice);
  }

  /**
   * Returns every match of rRex in rStr, in order. It returns null for null or empty input, and a
   * one-element list holding rStr when the pattern is null or empty.
   */
  private ArrayList<String> getAllSatisfyStr(String rStr,String rRex){
    if (rStr==null||rStr.isEmpty()) return null;
    ArrayList<String> allStrList = new ArrayList<String>();
    if (rRex==null||rRex.isEmpty()){
      allStrList.add(rStr);
      return allStrList;
    }
    // The pattern is compiled again on every call.
    Pattern pattern = Pattern.compile(rRex);
    Matcher matcher = pattern.matcher(rStr);
    while (matcher.find()) {
      allStrList.add(matcher.group());
    }
    return allStrList;
  }

  /**
   * Handles clicks from the four views wired by the binding class and dispatches them by view id.
   */
  @OnClick({ R.id.title_bar_back, R.id.video_order_detail_ll_copy_cdk, R.id.video_order_detail_ll_goActivity,R.id.video_order_detail_ll_pay}) public void onViewClicked(View view) {
    final int i = view.getId();
    if (i == R.id.title_bar_back) {
      onBackPressedSupport();
    } else if (i == R.id.video_order_detail_ll_copy_cdk) {
      //复制cdk
      if (Build.VERSION.SDK_INT < 11) {
        // Below API level 11, only the text-package clipboard exists, so it takes the plain
        // string; later levels use ClipData.
        android.text.ClipboardManager clipboard =(android.text.ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(cdk);
        ToastUtil.showToast("CDK复制成功!");
      } else {
        android.content.ClipboardManager clipboard =(android.content.ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
        // The card key serves as both the clip's label and its text.
        android.content.ClipData clip = ClipData.newPlainText(cdk, cdk);
        clipboard.setPrimaryClip(clip);
        ToastUtil.showToast("CDK复制成功!");
      }
    } else if (i == R.id.video_order_detail_ll_goActivity) {
      //前往激活
      Uri uri = Uri.parse(activeUrl.contains("http")?activeUrl:String.format("http://%s",activeUrl));
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(intent);
    } else if (i == R.id.video_order_detail_ll_pay) {
      // isMall is passed as 0 and sent as the string "0".
      doGetPrePayInfo(orderNo,0);
    }
  }

  /**
   * 预下单
   */
  private void doGetPrePayInfo(String orderNo, int isMall) {

    // An empty order number sends no request.
    if(TextUtils.isEmpty(orderNo)){
      return;
    }
    RequestModel model = new RequestModel();

    model.orderNo = orderNo;
    model.type = "1";
    model.isMall = String.valueOf(isMall);
    UURequestExcutor.doGetPayPreInfo(null, model, new JsonCallBack<OrderInfo>() {
      @Override protected void onSuccess(OrderInfo bean) {
        if (bean != null) {
          // payType is set to "1" on the result before it is handed to the next screen.
          bean.payType = "1";
          // isOnlyZuan picks the coin-only payment screen over the general checkout.
          if (bean.isOnlyZuan) {
            IntentUtil.intent2UCoinPay(VideoOrderDetailActivity.this, bean);
          } else {
            IntentUtil.intent2CheckStand(VideoOrderDetailActivity.this, bean);
          }
        }
      }

      @Override public void onStart(Request<OrderInfo, ? extends Request> request) {
        super.onStart(request);
        showLoading(VideoOrderDetailActivity.this);
      }

      @Override public void onFinish() {
        super.onFinish();
        hideLoading(VideoOrderDetailActivity.this);
      }
    });
  }
}
