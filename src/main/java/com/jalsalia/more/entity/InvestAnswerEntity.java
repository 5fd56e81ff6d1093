package com.jalsalia.more.entity;

/**
 * One answer of a questionnaire question; Fid is the id of its question.
 */
public class InvestAnswerEntity {

	private String id;
	private String fid;
	private String title;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
