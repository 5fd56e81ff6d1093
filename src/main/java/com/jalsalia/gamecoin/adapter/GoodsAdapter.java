/*
 * Binds a list of GoodsEntry items to rows of the gc_results_item layout, and reuses each inflated
 * row through a ViewHolder kept in the row's tag. Each row shows the business-type icon, a title
 * with an optional bracketed camp prefix, price, stock, item type, a game/area/server path, an
 * optional unit-price line and a buy button. A click on the buy button opens GCDetailActivity for
 * that entry's commodity number with buy_immediate set, then records an analytics event. isShow
 * hides the buy button. Callers may replace the public gameList and then call
 * notifyDataSetChanged.
 */
package com.jalsalia.gamecoin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.gamecoin.activity.GCDetailActivity;
import com.jalsalia.gamecoin.entity.GoodsEntry;
import com.jalsalia.utils.RegExUtil;

import java.util.ArrayList;

/**
 * 展示商品列表的Adapter
 */
public class GoodsAdapter extends BaseAdapter {

	/**
	 * getCount calls size() on this list, so it must be non-null before the list view asks for a
	 * count.
	 */
	public ArrayList<GoodsEntry> gameList;// 列表中显示的数据
	private Context context;
	public boolean isShow = false;// 为true时隐藏购买按钮

	public LayoutInflater layoutInflater;

	/**
	 * Leaves isShow false, so rows built by this adapter show the buy button.
	 */
	public GoodsAdapter(Context context, ArrayList<GoodsEntry> orderList) {
		this.gameList = orderList;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public GoodsAdapter(Context context, ArrayList<GoodsEntry> gameList,
			boolean isShow) {
		this.gameList = gameList;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.isShow = isShow;
	}

	public int getCount() {
		return gameList.size();
	}

	/**
	 * Returns the boxed position rather than the GoodsEntry, so callers needing the entry must
	 * index gameList themselves.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates with a null parent and caches every child lookup once; the rest of the method
		// only touches the holder.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.gc_results_item, null);
			holder = new ViewHolder();
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.lv_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.tv_wplx = (TextView) convertView.findViewById(R.id.tv_wplx);
			holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
			// 单价布局
			holder.layout_unitprice = (RelativeLayout) convertView
					.findViewById(R.id.layout_good_unitprice);
			// 单价
			holder.tv_unitprice = (TextView) convertView
					.findViewById(R.id.good_unitprice);
			holder.tv_buy = (TextView) convertView.findViewById(R.id.tv_buy);
			// The holder is stored in the tag so that a recycled row can take the else branch and
			// skip the findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		/** 显示图标 start @{ **/
		int type = gameList.get(position).getBusinessType();
		// Only business types 2 to 7 set an icon. Other values clear the reused ImageView.
		if (type == 2) {
			holder.iv_icon.setImageResource(R.drawable.xinyu2);
		} else if (type == 3) {
			holder.iv_icon.setImageResource(R.drawable.xinyu3);
		} else if (type == 4) {
			holder.iv_icon.setImageResource(R.drawable.xinyu4);
		} else if (type == 5) {
			holder.iv_icon.setImageResource(R.drawable.xinyu5);
		} else if (type == 6) {
			holder.iv_icon.setImageResource(R.drawable.xinyu6);
		} else if (type == 7) {
			holder.iv_icon.setImageResource(R.drawable.xinyu7);
		} else {
			holder.iv_icon.setImageDrawable(null);
		}
		/** } @end **/
		holder.tv_name
				.setText((RegExUtil.isNull(gameList.get(position).getCampName()) ? ""
						: "【" + gameList.get(position).getCampName() + "】")
						+ gameList.get(position).getTitle());
		// The price is concatenated as-is after the currency sign, so it shows in the default
		// string form of getPrice's value.
		holder.tv_money.setText("￥"
				+ String.valueOf(gameList.get(position).getPrice()));
		// Stock falls back to "0" only when RegExUtil.isNull judges the string form of getNumber
		// to be null.
		holder.tv_count.setText("库存："
				+ (RegExUtil.isNull(String.valueOf(gameList.get(position)
						.getNumber())) ? "0"
						: String.valueOf(gameList.get(position).getNumber())));
		holder.tv_wplx.setText("物品类型："
				+ gameList.get(position).getCommodityTypeName());
		// Joins game, area and server with slashes and appends the camp only when it is present.
		// For example, game G, area A, server S and no camp give "游戏区服：G/A/S", while camp C gives
		// "G/A/S/C".
		holder.tv_area.setText("游戏区服："
				+ gameList.get(position).getGameName()
				+ "/"
				+ gameList.get(position).getAreaName()
				+ "/"
				+ gameList.get(position).getServerName()
				+ (RegExUtil.isNull(gameList.get(position).getCampName()) ? ""
						: "/"
								+ gameList.get(position).getCampName()));

		// Both branches set the visibility, because a recycled row may still carry the state of a
		// previous item. Input type 0 shows scale and scaleByJin separated by an orange " || "
		// rendered through Html.fromHtml.
		if (gameList.get(position).getInputType() == 0) {
			holder.layout_unitprice.setVisibility(View.VISIBLE);
			Spanned unitprise_html = Html.fromHtml(String.valueOf(gameList
					.get(position).getScale())
					+ "<font color='#FF6801'>" + " || " + "</font>"
					+ gameList.get(position).getScaleByJin());
			holder.tv_unitprice.setText(unitprise_html);
		} else {
			holder.layout_unitprice.setVisibility(View.GONE);
		}

		// A new click listener is attached on every bind, and the row's position travels in the
		// button's tag.
		if (isShow) {
			holder.tv_buy.setVisibility(View.GONE);
		} else {
			holder.tv_buy.setVisibility(View.VISIBLE);
			holder.tv_buy.setTag(position);
			holder.tv_buy.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Reads back the position stored at bind time and looks the entry up in
					// whatever gameList holds when the click happens.
					int index = (Integer) v.getTag();
					Intent itnt = new Intent();
					itnt.setClass(context, GCDetailActivity.class);
					Bundle bundle = new Bundle();

					// The detail screen receives the commodity number under "detail", and
					// buy_immediate is true for the direct-purchase path.
					bundle.putString("detail",
							gameList.get(index).getCommodityNo());
					bundle.putBoolean("buy_immediate", true);// 直接购买
					itnt.putExtras(bundle);
					context.startActivity(itnt);
					// 商品列表-立即购买--点击事件统计
					MobclickAgent.onEvent(context, "goodsListBuyEvent");
				}
			});
		}
		return convertView;
	}
}
