/*
 * Mutable bean for one server: its id, owning area id, name, sort index, four order counts, camp,
 * maintenance flag, status and attributes. Every accessor only reads or writes its field, with no
 * validation, defaults beyond Java's zero/false/null, or derived values.
 */
package com.jalsalia.gamecoin.entity;

public class ServerEntry {

	private int ID;// 服务器标识
	private int areaID;// 小区ID
	private String name;// 服务器名称
	/**
	 * Only stored here; the class does no sorting or comparison, so any ordering by this value
	 * happens wherever the list is consumed.
	 */
	private int orderIndex;// 服务器排序
	private int suCount;// 普通订单出详情
	private int smCount;// 普通订单出快速
	private int cuCount;// 已购买交易中个订单详情
	private int cmCount;// 已购买交易中订单快速
	private int serverCamp;// 服务器阵营
	/**
	 * The accessors keep the field's lower-case prefix, so they are named issUpdating and
	 * setsUpdating.
	 */
	private boolean sUpdating;// 服务器是否正在维护
	private int serverStatus;// 库存紧张
	private int attributes;// 当前小区类型

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getAreaID() {
		return areaID;
	}

	public void setAreaID(int areaID) {
		this.areaID = areaID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public int getSuCount() {
		return suCount;
	}

	public void setSuCount(int suCount) {
		this.suCount = suCount;
	}

	public int getSmCount() {
		return smCount;
	}

	public void setSmCount(int smCount) {
		this.smCount = smCount;
	}

	public int getCuCount() {
		return cuCount;
	}

	public void setCuCount(int cuCount) {
		this.cuCount = cuCount;
	}

	public int getCmCount() {
		return cmCount;
	}

	public void setCmCount(int cmCount) {
		this.cmCount = cmCount;
	}

	public int getServerCamp() {
		return serverCamp;
	}

	public void setServerCamp(int serverCamp) {
		this.serverCamp = serverCamp;
	}

	public boolean issUpdating() {
		return sUpdating;
	}

	public void setsUpdating(boolean sUpdating) {
		this.sUpdating = sUpdating;
	}

	public int getServerStatus() {
		return serverStatus;
	}

	public void setServerStatus(int serverStatus) {
		this.serverStatus = serverStatus;
	}

	public int getAttributes() {
		return attributes;
	}

	public void setAttributes(int attributes) {
		this.attributes = attributes;
	}

}
