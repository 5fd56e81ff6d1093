package com.jalsalia.self.entity;

/**
 * One bank the withdraw account can be bound to (App0058).
 */
public class BankInfoEntry {

	private String ID;
	private String bankName;

	public String getID() {
		return ID;
	}

	public String getBankName() {
		return bankName;
	}
}
