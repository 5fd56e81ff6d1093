/*
 * Holds the WeChat open platform app id, its key and the merchant number as fixed strings.
 */
package com.jalsalia.self.wx;

public class Constants {
	/**
	 * 微信开放平台应用id
	 */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * 应用对应的密钥
	 */
	public static final String API_KEY = "YOUR_API_KEY";

	/**
	 * 微信公众平台商户号(PartnerID) 财付通商户身份的标识
	 */
	public static final String MCH_ID = "YOUR_MCH_ID";
}
