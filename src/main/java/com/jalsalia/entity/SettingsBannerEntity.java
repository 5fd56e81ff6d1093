package com.jalsalia.entity;

import java.io.Serializable;

/**
 * One banner of the home carousel: the image (a URL, or a drawable id written as text for the
 * built-in ones), the link it opens and its action ("0" or empty: open the link, "1": data recharge).
 */
public class SettingsBannerEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String action;
	private String image;
	private String link;
	private String title;

	public String getAction() {
		return action;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}
}
