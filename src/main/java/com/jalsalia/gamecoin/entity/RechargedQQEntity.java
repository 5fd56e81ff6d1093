package com.jalsalia.gamecoin.entity;

/**
 * A QQ number that was recharged, kept in the local xUtils database (column "qq").
 */
public class RechargedQQEntity {

	private int id;// 自增主键
	private String qq;

	public void setQq(String qq) {
		this.qq = qq;
	}
}
