package com.jalsalia.self.entity;

import java.io.Serializable;

/**
 * One game account field of a sell form, passed on as the extra "AccountInfoModel".
 */
public class SellAccountEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	private String accountNo;
	private String name;
	private String serverID;
	private String setName;
	private String value;

	public String getAccountNo() {
		return accountNo;
	}

	public String getName() {
		return name;
	}

	public String getServerID() {
		return serverID;
	}

	public String getSetName() {
		return setName;
	}

	public String getValue() {
		return value;
	}
}
