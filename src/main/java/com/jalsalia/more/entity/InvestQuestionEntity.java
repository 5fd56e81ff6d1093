/*
 * Holds one questionnaire question as plain get/set fields: its id, title, answers and the id of
 * the checked answer; type can only be set here, not read.
 */
package com.jalsalia.more.entity;

import java.util.List;

/**
 * One questionnaire question with its answers and the id of the answer the user checked.
 */
public class InvestQuestionEntity {

	private String id;
	private String title;
	private String type;
	private List<InvestAnswerEntity> answers;
	/**
	 * Stays null until setCheckedID is called, and the getter returns whatever was stored.
	 */
	private String checkedID;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public List<InvestAnswerEntity> getAnswers() {
		return answers;
	}

	public void setAnswers(List<InvestAnswerEntity> answers) {
		this.answers = answers;
	}

	public String getCheckedID() {
		return checkedID;
	}

	public void setCheckedID(String checkedID) {
		this.checkedID = checkedID;
	}
}
