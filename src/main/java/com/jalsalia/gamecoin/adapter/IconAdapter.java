/*
 * Turns a list of star codes into one ImageView per code, each showing a filled circle whose
 * colour depends only on its code.
 */
package com.jalsalia.gamecoin.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The credit stars of a buyer or seller in a horizontal row: each "0" is a yellow star and each
 * "1" a blue one, in list order.
 */
public class IconAdapter extends BaseAdapter {

	private static final int COLOR_YELLOW = 0xFFFFB300;// 黄星
	private static final int COLOR_BLUE = 0xFF1E88E5;// 蓝星

	private Context context;
	private List<String> icons;

	public IconAdapter(Context context, List<String> icons) {
		this.context = context;
		this.icons = icons;
	}

	public int getCount() {
		return icons.size();
	}

	public Object getItem(int position) {
		return icons.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		// The star diameter is 16 dp in pixels. At density 2.0 that is 32 px, so the view is 40 by
		// 32 px, because the width adds a quarter for spacing.
		int size = (int) (16 * context.getResources().getDisplayMetrics().density);
		if (convertView == null) {
			iv = new ImageView(context);
			iv.setLayoutParams(new ViewGroup.LayoutParams(size + size / 4, size));
			iv.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			iv = (ImageView) convertView;
		}
		// A new drawable is built on every call, so a recycled view always takes the colour of its
		// new position.
		GradientDrawable star = new GradientDrawable();
		star.setShape(GradientDrawable.OVAL);
		star.setSize(size, size);
		// Only the exact text "1" gives blue; "0", any other code or null gives yellow.
		star.setColor("1".equals(icons.get(position)) ? COLOR_BLUE : COLOR_YELLOW);
		iv.setImageDrawable(star);
		return iv;
	}
}
