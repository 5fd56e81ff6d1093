package com.jalsalia.gamecoin.entity;

/**
 * A phone number that was recharged, kept in the local xUtils database (table from the class
 * name, id column "id", column "phone") so the recharge screens can offer it again.
 */
public class RechargedPhoneEntity {

	private int id;// 自增主键
	private String phone;

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
