/*
 * Carries one listed item or order for game rental and sale: its identifiers, game and server
 * placement, counts of past and current trades, price, timing strings and display flags. Each
 * field is independent and is reached only through its own getter and setter, with no validation.
 * An unset field therefore reads as zero, false or null. It is Serializable, so an instance can be
 * passed whole between components.
 */
package com.jalsalia.self.entity;

import java.io.Serializable;

/**
 * @ClassName: CardEntry
 * @Description: 记牌器/包时租文章实体类
 * 
 */
public class CardEntry implements Serializable {

	// 服务器名，游戏名，账号得到的所有信息放在这里
	private static final long serialVersionUID = 557857L;
	private int rowId;	//ID
	private int attributes;//属性提示
	private int camp;//阵营
	private int orderNumber;//订单数
	private int conCompleteCount; //7天内出租成功
	private int selCompleteCount; //7天内出售成功
	/**
	 * Nothing limits inputType to the three listed codes; any int is stored as given.
	 */
	private int inputType; // 0:手输买家 1：短信验证 2：不验证
	private String area;//区
	private String title;
	/**
	 * The field name is capitalised, and setPhone assigns it without this, which works only
	 * because the parameter is spelled phone in lower case.
	 */
	private String Phone; // 联系电话
	private String orderNo; //订单号
	/**
	 * Three separate commodity number fields are kept, each with its own accessor pair. None is
	 * derived from another, so a caller must set each one it needs.
	 */
	private String commodityNo; // 商品id
	private String commodityNo1;//可作为跳转拍买页
	private String bCommodityNo;//用来做详情页
	private String gameAccount;
	private String gameName;
	/**
	 * The game is held twice, as the string gameID and the int game, and nothing here keeps the
	 * two in step.
	 */
	private String gameID;
	/**
	 * A float, so a ratio such as 0.1 is stored approximately and products computed from it can
	 * differ in the last digits.
	 */
	private float coinScale; //游戏币比例（时租和包时租用）
	private String commodityTypeName; //记牌器文章类型 
	/**
	 * Price is a float, so decimal amounts are stored approximately and sums over many items can
	 * drift slightly.
	 */
	private float price;
	/**
	 * Every counter is an int that starts at 0 and is stored exactly as set. Nothing ties
	 * selTradeCount or conTradeCount to the seven-day completed counts above.
	 */
	private int selTradeCount; //已出售次数
	private int conTradeCount; //已出租次数
	private int tradingNumber;//在租在售
	/**
	 * area, areaName and serverName are three independent strings; setting one leaves the others
	 * unchanged.
	 */
	private String serverName; // 区
	/**
	 * Times are kept as the strings they were given, with no parsing, so comparing or sorting them
	 * requires the caller to parse a known format.
	 */
	private String deadTime; // 到期时间
	private String buyPwd;//手机验证码
	private String buyPwd1;//手机验证码
	private String addTime; // 出租/购买时间
	private String payTime;
	private String statusName;//出租状态
	private String images; // 录音地址/图片地址，暂时没有
	private String campName;
	private String areaName;
	/**
	 * status and statusName are set separately, so the text can disagree with the code unless both
	 * are updated together.
	 */
	private int status; //订单状态
	private int game; // 游戏ID
	private int buyType;//传入订单验证类型，订单状态查询时用到
	private boolean updating;//更新新了
	private boolean yajin; // 是否需要押金
	/**
	 * The field name is capitalised. Its getter is isIsRecommend, and its setter assigns it
	 * without this because the parameter differs only in case.
	 */
	private boolean IsRecommend;//推荐
	private boolean online;//在线
	private boolean areaCommonUse;	//常用
	private boolean maintenance;	//维护中
	public boolean isAreaCommonUse() {
		return areaCommonUse;
	}


	public void setAreaCommonUse(boolean areaCommonUse) {
		this.areaCommonUse = areaCommonUse;
	}


	public int getSelCompleteCount() {
		return selCompleteCount;
	}


	public void setSelCompleteCount(int selCompleteCount) {
		this.selCompleteCount = selCompleteCount;
	}
	
	public int getSelTradeCount() {
		return selTradeCount;
	}


	public void setSelTradeCount(int selTradeCount) {
		this.selTradeCount = selTradeCount;
	}

	public String getGameID() {
		return gameID;
	}

	public void setGameID(String gameID) {
		this.gameID = gameID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public int getRowId() {
		return rowId;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public int getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}

	public int getConCompleteCount() {
		return conCompleteCount;
	}

	public void setConCompleteCount(int conCompleteCount) {
		this.conCompleteCount = conCompleteCount;
	}

	public boolean isUpdating() {
		return updating;
	}

	public void setUpdating(boolean updating) {
		this.updating = updating;
	}

	public boolean isMaintenance() {
		return maintenance;
	}

	public void setMaintenance(boolean maintenance) {
		this.maintenance = maintenance;
	}

	public boolean isIsRecommend() {
		return IsRecommend;
	}

	public void setIsRecommend(boolean isRecommend) {
		IsRecommend = isRecommend;
	}

	public int getConTradeCount() {
		return conTradeCount;
	}

	public void setConTradeCount(int conTradeCount) {
		this.conTradeCount = conTradeCount;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public int getTradingNumber() {
		return tradingNumber;
	}

	public void setTradingNumber(int tradingNumber) {
		this.tradingNumber = tradingNumber;
	}

	public int getGame() {
		return game;
	}

	public void setGame(int game) {
		this.game = game;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public int getCamp() {
		return camp;
	}

	public void setCamp(int camp) {
		this.camp = camp;
	}

	public String getCampName() {
		return campName;
	}

	public void setCampName(String campName) {
		this.campName = campName;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public int getBuyType() {
		return buyType;
	}

	public void setBuyType(int buyType) {
		this.buyType = buyType;
	}

	public int getAttributes() {
		return attributes;
	}

	public void setAttributes(int attributes) {
		this.attributes = attributes;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCommodityNo() {
		return commodityNo;
	}

	public void setCommodityNo(String commodityNo) {
		this.commodityNo = commodityNo;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * The accessor pair is spelled Addtime while the field is addTime, so anything that finds this
	 * value by accessor name must use that spelling.
	 */
	public String getAddtime() {
		return addTime;
	}

	public void setAddtime(String addtime) {
		this.addTime = addtime;
	}

	public String getDeadTime() {
		return deadTime;
	}

	public void setDeadTime(String deadTime) {
		this.deadTime = deadTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isYajin() {
		return yajin;
	}

	public void setYajin(boolean yajin) {
		this.yajin = yajin;
	}

	public String getGameAccount() {
		return gameAccount;
	}

	public void setGameAccount(String gameAccount) {
		this.gameAccount = gameAccount;
	}

	public String getCommodityTypeName() {
		return commodityTypeName;
	}

	public void setCommodityTypeName(String commodityTypeName) {
		this.commodityTypeName = commodityTypeName;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public float getCoinScale() {
		return coinScale;
	}

	public void setCoinScale(float coinScale) {
		this.coinScale = coinScale;
	}

	public String getCommodityNo1() {
		return commodityNo1;
	}

	public void setCommodityNo1(String commodityNo1) {
		this.commodityNo1 = commodityNo1;
	}

	public String getBuyPwd() {
		return buyPwd;
	}

	public void setBuyPwd(String buyPwd) {
		this.buyPwd = buyPwd;
	}

	public String getBuyPwd1() {
		return buyPwd1;
	}

	public void setBuyPwd1(String buyPwd1) {
		this.buyPwd1 = buyPwd1;
	}

	/**
	 * The accessor names keep the lower-case b of the field, giving getbCommodityNo rather than
	 * getBCommodityNo.
	 */
	public String getbCommodityNo() {
		return bCommodityNo;
	}

	public void setbCommodityNo(String bCommodityNo) {
		this.bCommodityNo = bCommodityNo;
	}

	
	
}
