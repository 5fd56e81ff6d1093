/*
 * Wraps a ListView in a PopupWindow 160dp wide and fills it from a list of PopMenuBean through an
 * inner adapter. addItems and removeAllItems change that list and notify the adapter, which builds
 * each row in code and rebinds it on every getView call. The caller sets the click listener and
 * opens the menu with showAsDropDown.
 */
package com.jalsalia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu under a button (e.g. "消息中心", "客服咨询"): one row per PopMenuBean with its
 * icon, text and, when above 0, its count.
 */
public class PopMenu {

	private final Context context;
	private final List<PopMenuBean> items = new ArrayList<PopMenuBean>();
	private final ListView listView;
	private final PopupWindow popupWindow;
	private final MenuAdapter adapter;
	/**
	 * Popup width in pixels, also used to line the menu up under its anchor.
	 */
	private final int width;

	public PopMenu(Context context) {
		this.context = context;
		width = dp(160);
		listView = new ListView(context);
		// The list of a menu, as a person's steps name it ("android:list#0").
		listView.setId(android.R.id.list);
		listView.setBackgroundColor(Color.parseColor("#EE333333"));
		listView.setDivider(new ColorDrawable(Color.parseColor("#FF555555")));
		listView.setDividerHeight(1);
		adapter = new MenuAdapter();
		listView.setAdapter(adapter);

		popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Focusable lets the popup take key events such as back; outside-touchable together with
		// the background drawable lets a touch outside close it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}

	public void addItems(List<PopMenuBean> beans) {
		// Items are appended, so adding the same bean twice shows it twice.
		items.addAll(beans);
		adapter.notifyDataSetChanged();
	}

	public void removeAllItems() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/** Opens the menu below anchor, its right edge lined up with the anchor's. */
	public void showAsDropDown(View anchor) {
		// The x offset moves the popup left by its width minus the anchor's: a 48px anchor and a
		// 320px menu give -272.
		popupWindow.showAsDropDown(anchor, anchor.getWidth() - width, 0);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	private int dp(int value) {
		// applyDimension returns a float and the cast drops the fraction, so 12dp at density 1.5
		// is 18px and 9dp is 13px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	private class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Row row;
			// A row is built in code only when no recycled view is given; its parts are kept in a
			// Row stored in the tag for reuse.
			if (convertView == null) {
				row = new Row();
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER_VERTICAL);
				layout.setPadding(dp(12), dp(10), dp(12), dp(10));

				row.icon = new ImageView(context);
				layout.addView(row.icon, new LinearLayout.LayoutParams(dp(20), dp(20)));

				row.text = new TextView(context);
				row.text.setTextColor(Color.WHITE);
				row.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				// Width 0 with weight 1 lets the text take the space that is left, pushing the
				// count to the right edge.
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				textParams.leftMargin = dp(10);
				layout.addView(row.text, textParams);

				row.badge = new TextView(context);
				row.badge.setTextColor(Color.WHITE);
				row.badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				row.badge.setGravity(Gravity.CENTER);
				row.badge.setMinWidth(dp(18));
				row.badge.setPadding(dp(4), 0, dp(4), 0);
				GradientDrawable dot = new GradientDrawable();
				dot.setColor(Color.RED);
				// A radius of half the 18dp height rounds the count into a pill or circle.
				dot.setCornerRadius(dp(9));
				row.badge.setBackgroundDrawable(dot);
				layout.addView(row.badge, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, dp(18)));

				layout.setTag(row);
				convertView = layout;
			} else {
				row = (Row) convertView.getTag();
			}
			PopMenuBean bean = items.get(position);
			// Visibility is set on both branches because a recycled row may still show the icon or
			// count of another item. An iconRes of 0 hides the icon.
			if (bean.getIconRes() != 0) {
				row.icon.setImageResource(bean.getIconRes());
				row.icon.setVisibility(View.VISIBLE);
			} else {
				row.icon.setVisibility(View.GONE);
			}
			row.text.setText(bean.getText());
			if (bean.getBadgeCount() > 0) {
				row.badge.setText(String.valueOf(bean.getBadgeCount()));
				row.badge.setVisibility(View.VISIBLE);
			} else {
				row.badge.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	private static class Row {
		ImageView icon;
		TextView text;
		TextView badge;
	}
}
