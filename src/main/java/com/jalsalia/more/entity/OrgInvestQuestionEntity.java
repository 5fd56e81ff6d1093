package com.jalsalia.more.entity;

/**
 * One question as App0067 returns it.
 */
public class OrgInvestQuestionEntity {

	private String ID;
	private String title;
	private String type;

	public String getID() {
		return ID;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}
}
