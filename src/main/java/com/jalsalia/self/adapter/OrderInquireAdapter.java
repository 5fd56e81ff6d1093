/*
 * Serves two kinds of record from one adapter: when selectType equals "App0018", rows come from
 * goods (CardsellEntry), and otherwise from orders (CardEntry). getCount, getItem and getView all
 * branch on that same test, so selectType and the list it selects have to be set together. getView
 * inflates uu898_self_order_item only when no row can be reused, hides the count view, and fills
 * prefixed text fields from the chosen record. Goods rows take their status text from the entry
 * and always get a green badge, while order rows go through updateOrderStatus.
 */
package com.jalsalia.self.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.adapter.ViewHolder;
import com.jalsalia.self.entity.CardEntry;
import com.jalsalia.self.entity.CardsellEntry;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;

import java.util.List;
import java.util.Locale;

/**
 * 订单查询列表
 */
public class OrderInquireAdapter extends BaseAdapter {
	/**
	 * Compared with equals, so it must stay non-null; the default empty string selects the orders
	 * branch.
	 */
	public String selectType = "";
	// 商品
	public List<CardsellEntry> goods;
	// 订单
	public List<CardEntry> orders;
	private LayoutInflater layoutInflater;

	/**
	 * Either list may be null; getCount then reports zero rows for the branch that selectType
	 * picks.
	 */
	public OrderInquireAdapter(final Context context, final String selectType, final List<CardEntry> orders, final List<CardsellEntry> goods) {
		layoutInflater = LayoutInflater.from(context);
		this.selectType = selectType;
		this.orders = orders;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// Only the list chosen by selectType is counted. For example, with selectType "App0018",
		// three goods and five orders, the list shows three rows.
		if (selectType.equals("App0018")) {
			if (goods != null)
				return goods.size();
			else
				return 0;
		} else {
			if (orders != null)
				return orders.size();
			else
				return 0;
		}
	}

	@Override
	public Object getItem(final int position) {
		// Unlike getCount, there is no null check here, so this relies on the selected list being
		// non-null whenever a position is valid.
		if (selectType.equals("App0018"))
			return goods.get(position);
		else
			return orders.get(position);
	}

	/**
	 * The position doubles as the row id, so ids are not stable when the list contents change.
	 */
	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		ViewHolder holder;
		// The views, including tv_count and tv_name, are looked up once per inflated row and kept
		// as the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			Logs.debug("App0018---初始化");
			convertView = layoutInflater.inflate(R.layout.uu898_self_order_item, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		/*
		 * 隐藏数量
		 */
		holder.tv_count.setVisibility(View.GONE);
		// tv_count is set to GONE on every bind just above, so the quantity text written in either
		// branch is not visible.
		if (selectType.equals("App0018")) {

			// Positions beyond the goods list are skipped, and such a row keeps whatever text it
			// showed before.
			if (position < goods.size()) {
				/*
				 * 卖货记录
				 */
				Logs.debug("App0018---....");
				holder.tv_title.setText(RegExUtil.isNull(goods.get(position).getTitle()) ? "" : goods.get(position).getTitle());
				// An empty commodity number leaves only the prefix; otherwise it is upper-cased
				// with the default locale, so ab12 is shown as 商品编号：AB12.
				holder.tv_order.setText("商品编号：" + (TextUtils.isEmpty(goods.get(position).getCommodityNo()) ? "" : goods.get(position).getCommodityNo().toUpperCase(Locale.getDefault())));// 商品编号
				holder.tv_status.setText(goods.get(position).getStatusName());// 状态
				// Goods rows always get the green background, whatever the status name is.
				holder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_green);
				holder.tv_price.setText("单价 ：" + goods.get(position).getPrice() + "元");// 单价
				holder.tv_count.setText("数量：" + goods.get(position).getNumber());// 数量
				holder.tv_time.setText("发布时间 ：" + goods.get(position).getAddtime());
			}
		} else {
			/*
			 * 购买记录
			 */
			if (position < orders.size()) {
				Logs.debug("App0019---....");
				holder.tv_title.setText(RegExUtil.isNull(orders.get(position).getTitle()) ? "" : orders.get(position).getTitle());
				holder.tv_order.setText("订单号：" + (TextUtils.isEmpty(orders.get(position).getOrderNo()) ? "" : orders.get(position).getOrderNo().toUpperCase(Locale.getDefault()))); // 订单号
				int status = orders.get(position).getStatus();// 订单状态
				// Order status codes are mapped through the shared switch below, which sets both
				// the label and the background.
				updateOrderStatus(status, holder);
				holder.tv_price.setText("单价 ：" + orders.get(position).getPrice() + "元");// 单价
				holder.tv_count.setText("数量：" + orders.get(position).getOrderNumber());// 数量
				// When RegExUtil.isNull holds for the pay time, the add time is shown instead, so
				// unpaid orders still display a date.
				holder.tv_time.setText("订购时间 ：" + (RegExUtil.isNull(orders.get(position).getPayTime()) ? orders.get(position).getAddtime() : orders.get(position) .getPayTime()));
			}
		}
		return convertView;
	}
	
	/**
	 * This mapping matches the commodity-status table in GoodsAdapter but writes to
	 * holder.tv_status rather than to the holder's status field. Code 0 is red, 1 blue, 2 green, 3
	 * to 7 grey failures, and 8 to 12 orange; anything else reuses the code 3 text in grey.
	 */
	public void updateOrderStatus(int status, ViewHolder viewHolder) {
		
		/*
		 * 订单状态：
		 * 1:已支付 2:交易成功
		 * 0:未支付 
		 * 3:交易失败(其他原因)
		 * 4:交易失败(支付超时) 
		 * 5:交易失败(网络超时)
		 * 6:交易失败(买家原因) 
		 * 7:交易失败(卖家原因) 
		 * 8:游戏公司处理
		 * 9:等待卖家处理
		 * 10延迟转款 
		 * 11等待转款 
		 * 12客服处理
		 */
		switch (status) {
		case 0:
			viewHolder.tv_status.setText("未支付");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_red);
			break;
		case 1:
			viewHolder.tv_status.setText("已支付");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_blue);
			break;
		case 2:
			viewHolder.tv_status.setText("交易成功");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_green);
			break;
		case 3:
			viewHolder.tv_status.setText("交易失败\n(其他原因)");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 4:
			viewHolder.tv_status.setText("交易失败\n(支付超时)");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 5:
			viewHolder.tv_status.setText("交易失败\n(网络超时)");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 6:
			viewHolder.tv_status.setText("交易失败\n(买家原因)");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 7:
			viewHolder.tv_status.setText("交易失败\n(卖家原因)");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 8:
			viewHolder.tv_status.setText("游戏公司处理");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_orange);
			break;
		case 9:
			viewHolder.tv_status.setText("等待卖家处理");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_orange);
			break;
		case 10:
			viewHolder.tv_status.setText("延迟转款");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_orange);
			break;
		case 11:
			viewHolder.tv_status.setText("等待转款");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_orange);
			break;
		case 12:
			viewHolder.tv_status.setText("客服处理");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_orange);
			break;
		default:
			viewHolder.tv_status.setText("交易失败\n(其他原因)");
			viewHolder.tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		}
	}

}
