/*
 * Mutable holder for an assigned order's bind flag, member id, SSID and expiry value, exposed
 * through plain getters and setters that neither check nor convert anything.
 */
package com.jalsalia.gamecoin.entity;

/**
 * 分配订单的实体
 */
public class OrderEntry {

	/** 订单是否有会员登录 **/
	private boolean IsBind;
	/** 会员ID **/
	private String userid;
	/** 会员SSID **/
	private String ssid;
	/** 订单超时失效的时间，时间戳 **/
	private long DifferencesTime;

	public boolean isIsBind() {
		return IsBind;
	}

	public void setIsBind(boolean isBind) {
		IsBind = isBind;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	/**
	 * Returns the stored long unchanged; the class does no time arithmetic on it.
	 */
	public long getDifferencesTime() {
		return DifferencesTime;
	}

	public void setDifferencesTime(long differencesTime) {
		DifferencesTime = differencesTime;
	}

}
