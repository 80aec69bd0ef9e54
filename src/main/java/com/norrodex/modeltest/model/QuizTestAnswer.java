/*
 * Holds one option of a quiz question: its text, its serial, a result string and whether the user
 * has checked it.
 */
package com.norrodex.modeltest.model;

/**
 * Model class for a Answer
 * 
 */
public class QuizTestAnswer {

	String ansOption, ans_result, optionserial;
	/**
	 * Defaults to false, so an untouched option reads as unchecked.
	 */
	Boolean P_is_checked = false;

	public void setOptionSerial(String optionSerial) {
		this.optionserial = optionSerial;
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

	public void setans_result(String iscorr) {
		this.ans_result = iscorr;
	}

	public String getans_result() {
		return ans_result;
	}

	public void setischecked(Boolean check) {
		P_is_checked = check;
	}

	public Boolean getischecked() {
		return P_is_checked;
	}

	/**
	 * Joins the checked flag, option text, result and serial with commas, for example
	 * "false,text,result,a"; unset strings print as null.
	 */
	public String toString(){
		return P_is_checked + "," + ansOption + "," + ans_result  + "," + optionserial;
	}

}
