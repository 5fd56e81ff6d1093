package com.jalsalia.jpush;

/**
 * A pushed message waiting to be shown in DialogMsgActivity; show is set once it was shown.
 */
public class MyNotificationMsg {

	private String title;
	private String msg;
	private String type;
	private String url;
	private boolean show;

	public String getTitle() {
		return title;
	}

	public String getMsg() {
		return msg;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
