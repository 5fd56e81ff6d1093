/*
 * Holds one account's balance, withdrawable amount, bank details and withdrawal status, all as
 * plain strings, so the code that reads it must do any arithmetic or formatting. It implements
 * Serializable, so an instance can be passed whole between components. It is built either empty
 * and filled through setters, or in one call through the ten-argument constructor, which sets
 * every field except bankID.
 */
package com.jalsalia.self.entity;

import java.io.Serializable;

/**
 * @ClassName: AccountInfoEntry
 * @Description: 账户充值金额实体类
 * 
 */
public class AccountInfoEntry implements Serializable {
	/**
	 * Fixed by hand rather than computed from the class. CardEntry declares the same number, which
	 * does no harm because the value is checked per class.
	 */
	private static final long serialVersionUID = 557857L;

	private String money;// 充值金额
	private String canTxMoney;// 可提现人民币(元)

	private String accountName;// 账户姓名
	private String bankName;// 开户行
	private String bankNumber;// 银行卡号
	private String isTX;// 提现状态
	/**
	 * bankID is not a constructor parameter and is set only through setBankID, so it stays null
	 * unless set separately.
	 */
	private String bankID;

	private String warningInfo;// 文本显示提示信息，如果为空就不显示
	private String xj;// 现金收入
	private String factxj;// 实际提现现金
	private String stateInfo;// 提现状态文字说明

	public AccountInfoEntry() {
		super();
	}

	/**
	 * Arguments are positional and warningInfo comes before bankNumber, unlike the field order, so
	 * swapping two of these strings still compiles without complaint.
	 */
	public AccountInfoEntry(String money, String canTxMoney,
			String accountName, String bankName, String warningInfo,
			String bankNumber, String isTX, String xj, String factxj,
			String stateInfo) {
		super();
		this.money = money;
		this.canTxMoney = canTxMoney;
		this.accountName = accountName;
		this.bankName = bankName;
		this.warningInfo = warningInfo;
		this.bankNumber = bankNumber;
		this.isTX = isTX;
		this.xj = xj;
		this.factxj = factxj;
		this.stateInfo = stateInfo;
	}

	public String getMoney() {
		return money;
	}

	public String getXj() {
		return xj;
	}

	public void setXj(String xj) {
		this.xj = xj;
	}

	public String getFactxj() {
		return factxj;
	}

	public void setFactxj(String factxj) {
		this.factxj = factxj;
	}

	public String getStateInfo() {
		return stateInfo;
	}

	public void setStateInfo(String stateInfo) {
		this.stateInfo = stateInfo;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCanTxMoney() {
		return canTxMoney;
	}

	public void setCanTxMoney(String canTxMoney) {
		this.canTxMoney = canTxMoney;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getWarningInfo() {
		return warningInfo;
	}

	public void setWarningInfo(String warningInfo) {
		this.warningInfo = warningInfo;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public String getIsTX() {
		return isTX;
	}

	public void setIsTX(String isTX) {
		this.isTX = isTX;
	}

	public String getBankID() {
		return bankID;
	}

	public void setBankID(String bankID) {
		this.bankID = bankID;
	}

}
