package com.jalsalia.gamecoin.entity;

/**
 * One face value of a game point card, from App0011.
 */
public class ParVal {

	private String isAreaAndServer;// 是否要选区服
	private String marketPrice;// 市场价
	private String point;// 面值

	public String getIsAreaAndServer() {
		return isAreaAndServer;
	}

	public void setIsAreaAndServer(String isAreaAndServer) {
		this.isAreaAndServer = isAreaAndServer;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}
}
