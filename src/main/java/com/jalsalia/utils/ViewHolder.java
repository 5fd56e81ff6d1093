/*
 * Holds a list item's name text and two image views for reuse.
 */
package com.jalsalia.utils;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于保存listview中item项的各个控件
 */
public class ViewHolder {
	public TextView tv_name;
	public ImageView iv_icon;
	public ImageView iv_code;
}
