package com.jalsalia.self.entity;

/**
 * The balance and points of the user (App0037).
 */
public class RemainMoney {

	private String jifen;
	private String money;

	public String getJifen() {
		return jifen;
	}

	public String getMoney() {
		return money;
	}
}
