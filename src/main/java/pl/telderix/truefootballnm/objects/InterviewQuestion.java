/*
 * Pairs an interview question's identifier with one argument of any type for filling in or
 * answering that question.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

public class InterviewQuestion implements Serializable {

	String questionId;
	Object param;
	
	public InterviewQuestion(String questionId, Object param) {
		this.questionId = questionId;
		this.param = param;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public Object getParam() {
		return param;
	}

	public void setParam(Object param) {
		this.param = param;
	}
	
}
