package com.jalsalia.gamecoin.entity;

/**
 * One area (大区) of a game, as App0004 returns it (Gson target).
 */
public class AreaEntry {

	private String ID;// 小区ID
	private String name;// 小区名称

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
