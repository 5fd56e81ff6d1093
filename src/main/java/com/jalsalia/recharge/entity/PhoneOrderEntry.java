package com.jalsalia.recharge.entity;

import java.io.Serializable;

/**
 * A phone, data or QQ recharge order as App0009 returns it (Gson target), passed on as the extra
 * "phoneEntry".
 */
public class PhoneOrderEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _cardid;
	private String _cardname;
	private String _number;
	private String _orderno;
	private String _parvalue;
	private String _phone;
	private String _price;
	private String _status;

	public String get_cardid() {
		return _cardid;
	}

	public String get_cardname() {
		return _cardname;
	}

	public String get_number() {
		return _number;
	}

	public String get_orderno() {
		return _orderno;
	}

	public String get_parvalue() {
		return _parvalue;
	}

	public String get_phone() {
		return _phone;
	}

	public String get_price() {
		return _price;
	}

	public String get_status() {
		return _status;
	}
}
