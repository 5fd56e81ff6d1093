/*
 * Stores one uploaded security card record: its row id, owning user id, card name, login account,
 * image address, upload time and opening password, all reached through plain accessors. Its
 * serialVersionUID is fixed, so the serialized form is identified by that value rather than by one
 * computed from the class.
 */
package com.jalsalia.self.entity;

import java.io.Serializable;

public class SecurityCard implements Serializable{
	private static final long serialVersionUID = -5677416538997029686L;
	private int rowId;//id
	private String userID;
	private String cardName; // 卡密名称
	private String gameAccount;//登陆账号
	private String pwdImages;//图片地址
	private String addTime;//上传时间
	/**
	 * Held as a plain string both in the object and in its serialized form.
	 */
	private String openPwd; // 打开密码
	public int getRowId() {
		return rowId;
	}
	public void setRowId(int rowId) {
		this.rowId = rowId;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public String getGameAccount() {
		return gameAccount;
	}
	public void setGameAccount(String gameAccount) {
		this.gameAccount = gameAccount;
	}
	public String getPwdImages() {
		return pwdImages;
	}
	public void setPwdImages(String pwdImages) {
		this.pwdImages = pwdImages;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getOpenPwd() {
		return openPwd;
	}
	public void setOpenPwd(String openPwd) {
		this.openPwd = openPwd;
	}
	
}
