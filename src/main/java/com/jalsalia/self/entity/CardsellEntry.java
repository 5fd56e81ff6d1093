/*
 * Read-only holder of one goods row: no setters or constructor exist, so each field stays null
 * unless filled reflectively, and every value, amounts included, is text.
 */
package com.jalsalia.self.entity;

/**
 * One goods the user sells or sold (App0018 / App0019, Gson target).
 */
public class CardsellEntry {

	private String addtime;
	private String commodityNo;
	private String number;
	/**
	 * Price stays text; convert it before any arithmetic.
	 */
	private String price;
	private String statusName;
	private String title;

	public String getAddtime() {
		return addtime;
	}

	public String getCommodityNo() {
		return commodityNo;
	}

	public String getNumber() {
		return number;
	}

	public String getPrice() {
		return price;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getTitle() {
		return title;
	}
}
