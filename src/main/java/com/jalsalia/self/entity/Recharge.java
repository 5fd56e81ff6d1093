package com.jalsalia.self.entity;

/**
 * One fund record (App0035). A Status of -100 marks the placeholder row of an empty list.
 */
public class Recharge {

	private String addTime;
	private float money;
	private int status;
	private String tradeNo;

	public String getAddTime() {
		return addTime;
	}

	public float getMoney() {
		return money;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTradeNo() {
		return tradeNo;
	}
}
