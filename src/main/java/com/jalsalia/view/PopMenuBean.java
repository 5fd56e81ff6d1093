package com.jalsalia.view;

/**
 * One entry of a PopMenu: icon, text and a count shown beside it when above 0.
 */
public class PopMenuBean {

	private int iconRes;
	private String text;
	private int badgeCount;

	public PopMenuBean(int iconRes, String text) {
		this(iconRes, text, 0);
	}

	public PopMenuBean(int iconRes, String text, int badgeCount) {
		this.iconRes = iconRes;
		this.text = text;
		this.badgeCount = badgeCount;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getText() {
		return text;
	}

	public int getBadgeCount() {
		return badgeCount;
	}
}
