/*
 * Serializable image entry, or a list of entries plus the selected index.
 */
package com.cyratec.module.account;

import java.io.Serializable;
import java.util.List;

public class AccountBean implements Serializable {

	public String imageUrl;
	public int index;

	public List<AccountBean> list;

}
