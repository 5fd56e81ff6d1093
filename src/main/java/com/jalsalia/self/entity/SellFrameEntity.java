package com.jalsalia.self.entity;

/**
 * One frame (交易方式) of the sell reference data (App0051).
 */
public class SellFrameEntity {

	private String ID;
	private String itemName;

	public String getID() {
		return ID;
	}

	public String getItemName() {
		return itemName;
	}
}
