/*
 * Holds plain references to row views for several list adapters. Each adapter fills only the
 * fields its own row layout has, and the other fields stay null.
 */
package com.jalsalia.gamecoin.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolder {

	// 充值记录成员对象
	public TextView tv_price;// 实收金额
	public TextView tv_time;// 支付时间
	public TextView tv_status;// 支付状态
	public TextView tv_order;// 支付订单

	// 热门记录成员对象
	public TextView tv_title;

	// 选择游戏分类成员对象
	public ImageView iv_icon;
	/**
	 * GoodsAdapter fills iv_icon through tv_buy together with layout_unitprice.
	 */
	public TextView tv_name;
	public TextView tv_money;
	public TextView tv_count;
	public TextView tv_wplx;
	public TextView tv_area;
	// 单价
	public TextView tv_unitprice;
	public TextView tv_buy;
	// 单价布局
	public RelativeLayout layout_unitprice;

	// 系统公告成员对象
	public TextView tv_msg;
	public TextView status;
	public LinearLayout ll_recharg_data; // 充值记录的布局
}
