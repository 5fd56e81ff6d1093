package com.jalsalia.entity;

import java.io.Serializable;

/**
 * One recharge or pay entry of the settings: its name ("bill", "flow", "card" or "qq") and
 * whether it is shown.
 */
public class SettingsOrderEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private boolean isdisplay;

	public String getName() {
		return name;
	}

	public boolean isIsdisplay() {
		return isdisplay;
	}
}
