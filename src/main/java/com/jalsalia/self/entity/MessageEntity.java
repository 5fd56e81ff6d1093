/*
 * Read-only message row with no setters, so fields are filled only reflectively and otherwise stay
 * null, 0 or false.
 */
package com.jalsalia.self.entity;

/**
 * One row of the message center (App0047).
 */
public class MessageEntity {

	private String addTime;
	private int ID;
	private String title;
	private boolean isViewed;

	public String getAddTime() {
		return addTime;
	}

	public int getID() {
		return ID;
	}

	public String getTitle() {
		return title;
	}

	public boolean isViewed() {
		return isViewed;
	}
}
