package com.jalsalia.self.entity;

import java.io.Serializable;

/**
 * One message of the message center (App0049); Content is HTML. Passed to
 * MessageDetailActivity as the extra "messageDetail".
 */
public class MessageDetailEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String addTime;
	private String content;
	private String title;

	public String getAddTime() {
		return addTime;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}
}
