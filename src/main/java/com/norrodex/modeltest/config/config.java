/*
 * Holds the app's server endpoint addresses and data tag strings as public static fields that
 * other classes read directly. For example, the news adapter prefixes img_base_url to each feature
 * image name. The fields are not final, so any code may reassign them at runtime.
 */
package com.norrodex.modeltest.config;

public class config {
	public static String QUESTION_URL  	= "http://quizhost.example/api/api/current_world_quiz";
	public static String HINTS_URL  	= "http://quizhost.example/api/api/current_world";
	public static String CATAGORY_URL  	= "http://quizhost.example/api/api/current_news_category";
	public static String CURRENT_NEWS_URL  	= "http://quizhost.example/api/api/current_news_update";
	public static String CURRENT_NEWS_FILTERED_BY_CATAGORY_URL  	= "http://quizhost.example/api/api/current_news_filtered_by_category";
	public static String CURRENT_NEWS_BY_TAG  	= "http://quizhost.example/api/api/current_news_by_tag";

	public static String TAG_QUESTION_URL  	= "question_data";
	public static String TAG_HINTS_URL  	= "hints_data";
	/**
	 * It is joined to an image file name by plain concatenation, so it must end with a slash.
	 */
	public static String img_base_url = "http://quizhost.example/asset/news/";
	public static String TAG_PRACTICE_TEST_URL  	= "http://quizhost.example/api/api/psc_chapter_all_question";
	public static String TAG_TAKEATEST_URL  	= "http://quizhost.example/api/api/psc_chapter_question_list";
	public static String TAG_PREV_EXAM_QUIZ_URL  	= "http://quizhost.example/api/api/psc_prev_exam_ques";
	public static String TAG_MODEL_TEST_QUESTION_URL  	= "http://quizhost.example/api/api/mtest_ques";
}
