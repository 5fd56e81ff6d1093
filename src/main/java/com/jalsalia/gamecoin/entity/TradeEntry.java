/*
 * Holds a trade's integer id and its transaction type string, with plain accessors.
 */
package com.jalsalia.gamecoin.entity;

// 交易实体
public class TradeEntry {
	// 交易ID
	private int Id;
	// 交易方式
	private String TranscationType;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTranscationType() {
		return TranscationType;
	}

	public void setTranscationType(String transcationType) {
		TranscationType = transcationType;
	}

}
