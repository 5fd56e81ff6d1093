package com.jalsalia.self.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.jalsalia.constants.Contants;
import com.jalsalia.self.activity.DetailCommodityActivity;
import com.jalsalia.self.activity.SelfDetailCommActivity;
import com.jalsalia.utils.SecureUtil;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.text.ParseException;

public class WebAppInterface {

	private Context context;
	private WebView webView;

	public WebAppInterface(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}

	/** Before view loads url: the shop's pages get this bridge as "Android", any other page none. */
	public static void bindForPage(Context context, WebView view, String url) {
		if (url != null && (url.startsWith("http://user.shop.example/")
				|| url.startsWith("https://user.shop.example/"))) {
			view.addJavascriptInterface(new WebAppInterface(context, view), "Android");
		} else {
			view.removeJavascriptInterface("Android");
		}
	}

	/**
	 * Passes the secure code to the page's showSecureCode function. A stored value is used first,
	 * and the code is computed only when none is stored.
	 */
	@JavascriptInterface
	public void getSecureCode() {
        String orderString = SharedPreferencesUtil.getInstance(context).getValue("orderString", "");

        if (TextUtils.isEmpty(orderString)) {
            try {
                orderString = SecureUtil.getSecureCode(context);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

		// "000000" is treated like an empty code. The toast warns the user, but the value is still
		// passed to the page.
		// Script calls arrive on a background thread; the toast and the page run on the UI thread.
		final String code = orderString;
		webView.post(new Runnable() {
			@Override
			public void run() {
				if ("000000".equals(code) || TextUtils.isEmpty(code)) {
					if(context!=null){
						Toast.makeText(context, "无法获取密令,请选择其他验证方式", Toast.LENGTH_SHORT).show();
					}
				}
				webView.loadUrl("javascript:showSecureCode('" + code + "')");
			}
		});
	}

	//h5交易消息跳转客户端订单
	@JavascriptInterface
	public void appgetorderInfo(String type, String order){
		if ("1".equals(type)) {//卖家
			Intent intent = new Intent();
			intent.setClass(context, SelfDetailCommActivity.class);
			intent.putExtra("selfliststate", 10);
			intent.putExtra(Contants.KEY_OrderNo,order);
			Bundle bundle = new Bundle();
			bundle.putString("detail", order);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}else if("2".equals(type)){//买家
			Intent intent = new Intent();
			intent.setClass(context, DetailCommodityActivity.class);
			intent.putExtra("selfliststate", 11);
			intent.putExtra(Contants.KEY_OrderNo,order);
			context.startActivity(intent);
		}else if("3".equals(type)){//买家
			Intent intent = new Intent();
			intent.setClass(context, DetailCommodityActivity.class);
			intent.putExtra("selfliststate", 12);
			intent.putExtra(Contants.KEY_OrderNo,order);
			context.startActivity(intent);
		}

	}
}
