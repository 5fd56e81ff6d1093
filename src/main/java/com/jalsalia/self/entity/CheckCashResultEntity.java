/*
 * Holds the result of a withdrawal fee check: bankCharge is a double that reads 0.0 until set, and
 * time is free text.
 */
package com.jalsalia.self.entity;

/**
 * 查询提现结果 &检查手续费用 实体类
 *
 */
public class CheckCashResultEntity {
	private double bankCharge; // 手续费用
	private String time; // 旧提现，需要等待的时间

	public double getBankCharge() {
		return bankCharge;
	}

	public void setBankCharge(double bankCharge) {
		this.bankCharge = bankCharge;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
