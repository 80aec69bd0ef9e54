/*
 * Holds one answer option of a question: its text, a serial label, an int id and a correctness
 * flag that is kept as a string, not a boolean.
 */
package com.norrodex.modeltest.model;

/**
 * Model class for a Answer
 * 
 */
public class Answer {

	public String ansOption,isCorrect;
	String optionserial;
	/**
	 * Defaults to 0 until setAnsId is called.
	 */
	int ansId;

	public void setOptionSerial(String optionSerial){
		this.optionserial=optionSerial;
	}
	public void setansOption(String ansOpt) {
		this.ansOption = ansOpt;
	}
	public String getOptionSerial() {
		return optionserial;
	}
	public String getansOption() {
		return ansOption;
	}
	public void setisCorrect(String iscorr) {
		this.isCorrect = iscorr;
	}
	public String getisCorrect() {
		return isCorrect;
	}
	public int getAnsId() {
		return   ansId;
	}
	public void setAnsId( int ansId) {
		this.ansId = ansId;
	}
	
}
