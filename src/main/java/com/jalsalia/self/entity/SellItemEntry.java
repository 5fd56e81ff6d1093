/*
 * Describes one input item on a form used to add a commodity: an ID sent back to the server, a
 * title, a numeric type, a password flag, a tag and a list of options. It is filled either through
 * the six-argument constructor or one setter at a time.
 */
package com.jalsalia.self.entity;

import java.util.ArrayList;

/**
 * @ClassName SellItemEntry
 * @Description 操作添加信息实体类
 * 
 */
public class SellItemEntry{

	private String ID;		// 用于反馈到服务器	
	private String itemName;		//  操作添加信息标题
	private int itemType;  //  操作添加信息 类型
	private boolean isPassword;
	private String itemTag;		// 操作添加信息 名称
	private ArrayList<SellOptionEntry> option;  //存放   操作添加信息 标题与名称 如 "q" : "0",
	
	
	public SellItemEntry() {
		super();
	}

	
	
	public SellItemEntry(String iD, String itemName, int itemType, boolean isPassword, String itemTag,
			ArrayList<SellOptionEntry> option) {
		super();
		// ID is assigned without this because the parameter is spelled iD.
		ID = iD;
		this.itemName = itemName;
		this.itemType = itemType;
		this.isPassword = isPassword;
		this.itemTag = itemTag;
		this.option = option;
	}

	

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * This boolean getter is spelled with get rather than the usual is prefix, as getIsPassword.
	 */
	public boolean getIsPassword() {
		return isPassword;
	}

	public void setIsPassword(boolean isPassword) {
		this.isPassword = isPassword;
	}

	public String getItemTag() {
		return itemTag;
	}

	public void setItemTag(String itemTag) {
		this.itemTag = itemTag;
	}

	public ArrayList<SellOptionEntry> getOption() {
		return option;
	}

	public void setOption(ArrayList<SellOptionEntry> option) {
		this.option = option;
	}
	
}
