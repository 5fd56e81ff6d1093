package com.jalsalia.self.entity;

import java.io.Serializable;

/**
 * Which channels an account can verify through (App0072): each IsBind* is "1" when bound. Passed
 * between the password screens as the extra or argument "bean".
 */
public class ForgetTypeBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String isBindEmail;
	private String isBindPhone;
	private String isBindWX;
	private String phone;
	private String wx;

	public String getIsBindEmail() {
		return isBindEmail;
	}

	public String getIsBindPhone() {
		return isBindPhone;
	}

	public String getIsBindWX() {
		return isBindWX;
	}

	public String getPhone() {
		return phone;
	}

	public String getWx() {
		return wx;
	}
}
