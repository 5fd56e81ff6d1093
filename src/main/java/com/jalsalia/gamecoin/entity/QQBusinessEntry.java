package com.jalsalia.gamecoin.entity;

/**
 * One QQ business (Q币, 会员 ...) from the qqbusiness.txt asset.
 */
public class QQBusinessEntry {

	private String businessId;
	private String businessName;

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}
}
