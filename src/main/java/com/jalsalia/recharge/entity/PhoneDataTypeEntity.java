package com.jalsalia.recharge.entity;

/**
 * One mobile data package offered for a phone number (App0069).
 */
public class PhoneDataTypeEntity {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
