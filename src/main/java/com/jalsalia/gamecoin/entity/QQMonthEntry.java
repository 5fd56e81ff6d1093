package com.jalsalia.gamecoin.entity;

/**
 * One QQ recharge period from the qqmoney.txt asset.
 */
public class QQMonthEntry {

	private String month;
	private String monthName;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMonthName() {
		return monthName;
	}

	public void setMonthName(String monthName) {
		this.monthName = monthName;
	}
}
