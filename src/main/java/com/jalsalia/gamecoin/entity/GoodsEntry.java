package com.jalsalia.gamecoin.entity;

/**
 * One row of the goods search (App0008), as Gson fills it.
 */
public class GoodsEntry {

	private String areaName;// 区名
	private int businessType;// 卖家信誉等级 2-7
	private String campName;// 阵营
	private String commodityNo;// 商品编号
	private String commodityTypeName;// 物品类型
	private String gameName;// 游戏名称
	private int inputType;// 0: 按单价出售，显示单价
	private String number;// 库存
	private String price;// 价格
	private String scale;// 单价
	private String scaleByJin;// 按金计的单价
	private String serverName;// 服务器名
	private String title;// 标题

	public String getAreaName() {
		return areaName;
	}

	public int getBusinessType() {
		return businessType;
	}

	public String getCampName() {
		return campName;
	}

	public String getCommodityNo() {
		return commodityNo;
	}

	public String getCommodityTypeName() {
		return commodityTypeName;
	}

	public String getGameName() {
		return gameName;
	}

	public int getInputType() {
		return inputType;
	}

	public String getNumber() {
		return number;
	}

	public String getPrice() {
		return price;
	}

	public String getScale() {
		return scale;
	}

	public String getScaleByJin() {
		return scaleByJin;
	}

	public String getServerName() {
		return serverName;
	}

	public String getTitle() {
		return title;
	}
}
