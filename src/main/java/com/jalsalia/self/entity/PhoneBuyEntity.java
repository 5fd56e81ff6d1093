/*
 * Read-only order row; QQBuyEntry extends it unchanged, so one list can show phone and QQ orders
 * alike.
 */
package com.jalsalia.self.entity;

/**
 * One phone recharge order (App0016).
 */
public class PhoneBuyEntity {

	private String addtime;
	private String cardName;
	private String orderNo;
	private String price;
	/**
	 * The only numeric field; price and the rest stay text.
	 */
	private int status;

	public String getAddtime() {
		return addtime;
	}

	public String getCardName() {
		return cardName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPrice() {
		return price;
	}

	public int getStatus() {
		return status;
	}
}
