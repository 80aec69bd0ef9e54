/*
 * Holds a hint text with its tags and the question and answer numbers it belongs to, all as
 * strings set and read through plain accessors, with nothing checked or derived.
 */
package com.norrodex.modeltest.model;

/**
 * Model class for a Hints
 * 
 */
public class Hints {

	private String mHints, mTags, mQuestionNo, mAnswerNo;

	public void setHints(String mHint) {
		this.mHints = mHint;
	}

	public String getHints() {
		return mHints;
	}

	public void setTags(String mTag) {
		this.mTags = mTag;
	}

	public String getTags() {
		return mTags;
	}

	public void setQuestionNo(String mQues) {
		this.mQuestionNo = mQues;
	}

	public String getQuestionNo() {
		return mQuestionNo;
	}

	public void setAnswerNo(String mAns) {
		this.mAnswerNo = mAns;
	}

	public String getAnswerNo() {
		return mAnswerNo;
	}

}
