package com.jalsalia.self.entity;

/**
 * @ClassName: ITEntry
 */
public class ITEntry {

	/**
	 * Public fields with no accessors. Callers read and write them directly.
	 */
	public int iv_id; // ImageView 显示的ID
	public String tv_name; // TextView 显示的文字

}
