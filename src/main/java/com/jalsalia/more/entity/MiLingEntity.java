package com.jalsalia.more.entity;

/**
 * The phone-token state (App0042 / App0044): IsOpenMobileOrder is "1" or "true" when the token is
 * on, CurrentTime the server time.
 */
public class MiLingEntity {

	private String isOpenMobileOrder;
	private String currentTime;

	public String getIsOpenMobileOrder() {
		return isOpenMobileOrder;
	}

	public String getCurrentTime() {
		return currentTime;
	}
}
