package com.norrodex.modeltest.util;

import java.util.List;

/**
 * Passes a quiz list's scores and question lists back to the screen that hosts it.
 */
public interface DataTransferInterface {

	void setValues(int wrong, int right);

	void setReviewList(List<String> mRList);

	void setMistakeList(List<String> mMList);
}
