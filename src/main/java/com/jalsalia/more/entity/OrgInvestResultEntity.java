/*
 * Holds a questionnaire reply as two separate lists, questions and answers, with plain accessors;
 * nothing here links an answer to its question, and either list stays null until set.
 */
package com.jalsalia.more.entity;

import java.util.List;

/**
 * 组织问卷返回的问题、答案
 */
public class OrgInvestResultEntity {
    private List<OrgInvestQuestionEntity> question;
    private List<OrgInvestAnswerEntity> answer;

    public List<OrgInvestQuestionEntity> getQuestion() {
        return question;
    }

    public void setQuestion(List<OrgInvestQuestionEntity> question) {
        this.question = question;
    }

    public List<OrgInvestAnswerEntity> getAnswer() {
        return answer;
    }

    public void setAnswer(List<OrgInvestAnswerEntity> answer) {
        this.answer = answer;
    }
}
