/*
 * A read-only record of one bought point card; unlike the string fields, status is held as an int.
 */
package com.jalsalia.self.entity;

/**
 * One bought game point card (App0015).
 */
public class CardBuyEntry {

	private String price;
	private String sequence;
	private int status;
	private String title;
	private String tradeTime;

	public String getPrice() {
		return price;
	}

	public String getSequence() {
		return sequence;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getTradeTime() {
		return tradeTime;
	}
}
