/*
 * Holds one question with its text, serial, answer, correct and given answers, a convertString
 * value and an optional list of Answer options. It can travel in a Parcel, and the paired
 * writeToParcel and Parcel constructor share one field order.
 */
package com.norrodex.modeltest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Model class for a Question
 * 
 */
public class Question implements Parcelable {

	private String mQuestion, mAnswer, sl, mCorrectAns, givenAns, convertString;
	List<Answer> mQuestAns;
	private int questionId;

	public String getConvertString() {
		return convertString;
	}

	public void setConvertString(String con) {
		convertString = con;
	}

	public Question() {
	}

	/**
	 * The arguments come in a different order from the fields: id, question, answer, correct
	 * answer, given answer, serial, then convertString.
	 */
	public Question(int quesid, String getquestion, String getAnswer,
			String correct, String given, String getsl, String convertString) {
		this.questionId = quesid;
		mQuestion = getquestion;
		sl = getsl;
		mAnswer = getAnswer;
		givenAns = given;
		mCorrectAns = correct;
		this.convertString = convertString;
	}

	/**
	 * Reads in the order writeToParcel writes: id, question, serial, answer, given, correct,
	 * convertString.
	 */
	private Question(Parcel in) {
		questionId = in.readInt();
		mQuestion = in.readString();
		sl = in.readString();
		mAnswer = in.readString();
		givenAns = in.readString();
		mCorrectAns = in.readString();
		convertString = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(questionId);
		dest.writeString(mQuestion);
		dest.writeString(sl);
		dest.writeString(mAnswer);
		dest.writeString(givenAns);
		dest.writeString(mCorrectAns);
		dest.writeString(convertString);
	}

	public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
		public Question createFromParcel(Parcel in) {
			return new Question(in);
		}

		public Question[] newArray(int size) {
			return new Question[size];
		}
	};

	public void setQuestion(String mQuest) {
		this.mQuestion = mQuest;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through here.
	 */
	public void setQuestAnsList(List<Answer> answerList) {
		this.mQuestAns = answerList;
	}

	public List<Answer> getQuestAnsList() {
		return mQuestAns;
	}

	public String getQuestion() {
		return mQuestion;
	}

	public void setAnswer(String mAns) {
		this.mAnswer = mAns;
	}

	/**
	 * Returns the value set by setAnswer.
	 */
	public String getAns() {
		return mAnswer;
	}

	public void setCorrectAns(String corrAns) {
		this.mCorrectAns = corrAns;
	}

	public String getCorrectAns() {
		return mCorrectAns;
	}

	public void setgivenAns(String gvans) {
		this.givenAns = gvans;
	}

	public String getgivenAns() {
		return givenAns;
	}

	public void setsl(String serial) {
		this.sl = serial;
	}

	public String getsl() {
		return sl;
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

}
