package com.jalsalia.self.entity;

import java.util.ArrayList;

/**
 * What App0058 returns for the bank-binding form: the account holder name, the banks and the
 * provinces (Gson target).
 */
public class BindBankInfoEntry {

	private String name;// 账户名
	private ArrayList<BankInfoEntry> bankList;// 可选银行
	private ArrayList<CityEntry> province;// 省份

	public String getName() {
		return name;
	}

	public ArrayList<BankInfoEntry> getBankList() {
		return bankList;
	}

	public ArrayList<CityEntry> getProvince() {
		return province;
	}
}
