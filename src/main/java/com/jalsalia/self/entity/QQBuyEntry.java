package com.jalsalia.self.entity;

/**
 * One QQ recharge order (App0017); the same rows PhoneBuyEntity reads for the phone/QQ tab.
 */
public class QQBuyEntry {

	private String addtime;
	private String cardName;
	private String orderNo;
	private String price;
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
