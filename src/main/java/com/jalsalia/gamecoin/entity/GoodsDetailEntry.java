/*
 * Holds one goods or order detail as filled from JSON. Every field has a getter and none has a
 * setter, and all fields but status are kept as text. Being Serializable, a whole detail can be
 * put into an Intent or Bundle as one value.
 */
package com.jalsalia.gamecoin.entity;

import java.io.Serializable;

/**
 * Goods or order detail as App0024 and App0025 return it (Gson target). Area, Server, Game and
 * Commoditytype are ids; CreditImg is a comma list of star codes; Images a "|" list of image paths.
 */
public class GoodsDetailEntry implements Serializable {

	private String area;
	private String areaServer;
	private String commodityNo;
	private String commoditytype;
	private String commoditytypeName;
	private String conCanselCount;
	private String conCompleteCount;
	private String conCreditStr;
	private String conPercent;
	/**
	 * Once split on commas, these codes form the kind of list IconAdapter draws, where "1" is blue
	 * and any other code is yellow.
	 */
	private String creditImg;
	private String game;
	private String gameAccountName;
	/**
	 * To split on "|" with String.split, escape it as "\\|", since a bare "|" is a regex
	 * alternation and would split between every character.
	 */
	private String images;
	private String leftTime;
	private String number;
	private String orderNo;
	private String otherMoney;
	private String price;
	private String remark;
	private String selCanselCount;
	private String selCompleteCount;
	private String selCreditStr;
	private String selPercent;
	private String server;
	private String singlePrice;
	/**
	 * The only non-text field, so a status missing from the JSON reads as 0 rather than null.
	 */
	private int status;
	private String statusName;
	private String title;

	public String getArea() {
		return area;
	}

	public String getAreaServer() {
		return areaServer;
	}

	public String getCommodityNo() {
		return commodityNo;
	}

	public String getCommoditytype() {
		return commoditytype;
	}

	public String getCommoditytypeName() {
		return commoditytypeName;
	}

	public String getConCanselCount() {
		return conCanselCount;
	}

	public String getConCompleteCount() {
		return conCompleteCount;
	}

	public String getConCreditStr() {
		return conCreditStr;
	}

	public String getConPercent() {
		return conPercent;
	}

	/**
	 * Returns the raw, unsplit text; splitting it is left to the caller.
	 */
	public String getCreditImg() {
		return creditImg;
	}

	public String getGame() {
		return game;
	}

	public String getGameAccountName() {
		return gameAccountName;
	}

	public String getImages() {
		return images;
	}

	public String getLeftTime() {
		return leftTime;
	}

	public String getNumber() {
		return number;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOtherMoney() {
		return otherMoney;
	}

	public String getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}

	public String getSelCanselCount() {
		return selCanselCount;
	}

	public String getSelCompleteCount() {
		return selCompleteCount;
	}

	public String getSelCreditStr() {
		return selCreditStr;
	}

	public String getSelPercent() {
		return selPercent;
	}

	public String getServer() {
		return server;
	}

	public String getSinglePrice() {
		return singlePrice;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getTitle() {
		return title;
	}
}
