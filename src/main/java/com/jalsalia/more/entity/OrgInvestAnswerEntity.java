package com.jalsalia.more.entity;

/**
 * One answer as App0067 returns it; fID is the id of its question.
 */
public class OrgInvestAnswerEntity {

	private String ID;
	private String fID;
	private String title;
	private String type;

	public String getID() {
		return ID;
	}

	public String getfID() {
		return fID;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}
}
