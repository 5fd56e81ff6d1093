package com.jalsalia.gamecoin.entity;

/**
 * One goods kind (物品类型) of a game, as App0006 or the kindlist_sell assets return it (Gson target).
 */
public class KindEntry {

	private int ID;// 物品类型ID
	private String name;// 物品类型名称

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getName() {
		return name;
	}
}
