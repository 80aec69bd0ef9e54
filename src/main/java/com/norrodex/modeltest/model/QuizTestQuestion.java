/*
 * Holds one quiz question: its serial, string id, text, hints, subject, chapter or exam, the
 * correct and given answer as both text and id, the user id, its QuizTestAnswer options and a
 * checked flag. The short constructor builds a question for display with its options. The long one
 * rebuilds a stored answer record and fills the id fields and the checked flag. Questions can
 * travel in a Parcel through the matching writeToParcel and Parcel constructor.
 */
package com.norrodex.modeltest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Model class for a Question
 * 
 */
public class QuizTestQuestion implements Parcelable {

	int sl;
	/**
	 * All ids are strings here; only sl is numeric.
	 */
	String qid, question, subject, subject_id, chapter_or_exam,
			chapter_or_exam_id, hints, convertString, correct_ans,
			correct_ans_id, given_ans, given_ans_id, user_id;
	List<QuizTestAnswer> mQuestAns;
	/**
	 * Boxed flag that defaults to false; setischecked stores whatever Boolean it gets, null
	 * included.
	 */
	Boolean P_is_checked = false;

	public QuizTestQuestion() {
	}

	/**
	 * Keeps the option list by reference; the answer, subject and user fields stay unset.
	 */
	public QuizTestQuestion(int getsl, String quesid, String getquestion,
			List<QuizTestAnswer> mQuestAns, String gethints) {
		this.sl = getsl;
		this.qid = quesid;
		this.question = getquestion;
		this.mQuestAns = mQuestAns;
		this.hints = gethints;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, with correct_ans and
	 * given_ans coming before their ids.
	 */
	private QuizTestQuestion(Parcel in) {
		sl = in.readInt();
		qid = in.readString();
		question = in.readString();
		subject = in.readString();
		subject_id = in.readString();
		chapter_or_exam = in.readString();
		chapter_or_exam_id = in.readString();
		hints = in.readString();
		correct_ans = in.readString();
		given_ans = in.readString();
		correct_ans_id = in.readString();
		given_ans_id = in.readString();
		user_id = in.readString();
	}

	/**
	 * given and correct go into given_ans_id and correct_ans_id, not the answer-text fields. i = 1
	 * sets the checked flag, and any other value, such as 0 or 2, clears it.
	 */
	public QuizTestQuestion(String exid, String exname, int getsl,
			String quesid, String getquestion, String gethints, String given,
			String correct, int i, String convertString, String user) {
		this.chapter_or_exam_id = exid;
		this.chapter_or_exam = exname;
		this.sl = getsl;
		this.qid = quesid;
		this.question = getquestion;
		this.hints = gethints;
		this.given_ans_id = given;
		this.correct_ans_id = correct;
		if (i == 1)
			P_is_checked = true;
		else
			P_is_checked = false;
		this.convertString = convertString;
		this.user_id = user;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(sl);
		dest.writeString(qid);
		dest.writeString(question);
		dest.writeString(subject);
		dest.writeString(subject_id);
		dest.writeString(chapter_or_exam);
		dest.writeString(chapter_or_exam_id);
		dest.writeString(hints);
		dest.writeString(correct_ans);
		dest.writeString(given_ans);
		dest.writeString(correct_ans_id);
		dest.writeString(given_ans_id);
		dest.writeString(user_id);
	}

	public static final Parcelable.Creator<QuizTestQuestion> CREATOR = new Parcelable.Creator<QuizTestQuestion>() {
		public QuizTestQuestion createFromParcel(Parcel in) {
			return new QuizTestQuestion(in);
		}

		public QuizTestQuestion[] newArray(int size) {
			return new QuizTestQuestion[size];
		}
	};

	public void setsl(int msl) {
		this.sl = msl;
	}

	public void setquestion(String mquestion) {
		this.question = mquestion;
	}

	public void setsubject(String msubject) {
		this.subject = msubject;
	}

	public void setsubjectid(String msubjectid) {
		this.subject_id = msubjectid;
	}

	public void setchapterOrexam(String mchapter) {
		this.chapter_or_exam = mchapter;
	}

	public void setchapterOrexamid(String mchapter_id) {
		this.chapter_or_exam_id = mchapter_id;
	}

	public void sethints(String mhints) {
		this.hints = mhints;
	}

	public void setQuestAnsList(List<QuizTestAnswer> answerList) {
		this.mQuestAns = answerList;
	}

	public void setCorrectAns(String mCorrAns) {
		this.correct_ans = mCorrAns;
	}

	public void setgivenAns(String mgivenAns) {
		this.given_ans = mgivenAns;
	}

	/**
	 * Returns the text set by setCorrectAns, not the id the long constructor fills;
	 * getCorrect_ans_id returns that id.
	 */
	public String getCorrectAns() {
		return correct_ans;
	}

	public String getGivenAns() {
		return given_ans;
	}

	public List<QuizTestAnswer> getQuestAnsList() {
		return mQuestAns;
	}

	public int getsl() {
		return sl;
	}

	public String getquestion() {
		return question;
	}

	public String getsubject() {
		return subject;
	}

	public String getsubjectid() {
		return subject_id;
	}

	/**
	 * Returns chapter_or_exam, which holds the exam name when the long constructor built the
	 * object.
	 */
	public String getchapter() {
		return chapter_or_exam;
	}

	public String getchapterid() {
		return chapter_or_exam_id;
	}

	public String gethints() {
		return hints;
	}

	public void setischecked(Boolean check) {
		P_is_checked = check;
	}

	public Boolean getischecked() {
		return P_is_checked;
	}

	public void setconvertString(String con) {
		this.convertString = con;
	}

	public String getconvertString() {
		return convertString;
	}

	/**
	 * Sets qid, the string id that both constructors also fill.
	 */
	public void setquestionid(String quesid) {
		this.qid = quesid;
	}

	public String getquestionid() {
		return qid;
	}

	public String getCorrect_ans_id() {
		return correct_ans_id;
	}

	public void setCorrect_ans_id(String correct_ans_id) {
		this.correct_ans_id = correct_ans_id;
	}

	public String getGiven_ans_id() {
		return given_ans_id;
	}

	public void setGiven_ans_id(String given_ans_id) {
		this.given_ans_id = given_ans_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
