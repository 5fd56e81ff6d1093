/*
 * Wraps one session id string, which stays null until setSSID is called.
 */
package com.jalsalia.self.entity;

/**
 * @ClassName: SessionEntity
 * @Description: 商品添加前获取SessionId
 */
public class SessionEntity {
	private String SSID;

	public String getSSID() {
		return SSID;
	}

	public void setSSID(String sSID) {
		SSID = sSID;
	}
	
	

}
