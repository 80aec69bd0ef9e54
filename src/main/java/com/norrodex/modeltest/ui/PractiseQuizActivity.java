/*
 * Shows practice quiz questions in a list, with a running right and wrong count in the header.
 * onCreate first looks for cached questions in the local database under fixed keys. If any exist,
 * it rebuilds them from their stored JSON answer strings; otherwise it starts a web request whose
 * reply reaches handleMessage through the handler. handleMessage sorts the fetched questions, adds
 * them numbered to subItem, which the adapter shows, and then replaces the cached rows. The
 * adapter reports scores back through setValues.
 */
package com.norrodex.modeltest.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrodex.modeltest.R;
import com.norrodex.modeltest.adapter.PrectisQuizAdapter;
import com.norrodex.modeltest.config.config;
import com.norrodex.modeltest.db.DatabaseHandler;
import com.norrodex.modeltest.model.QuizTestAnswer;
import com.norrodex.modeltest.model.QuizTestQuestion;
import com.norrodex.modeltest.util.DataTransferInterface;
import com.norrodex.modeltest.webservice.IWebServiceClientFactory;
import com.norrodex.modeltest.webservice.WebServiceClientFactory;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Handler.Callback receives the web reply, and DataTransferInterface lets the adapter push score
 * totals back.
 */
@SuppressLint("InflateParams")
public class PractiseQuizActivity extends Activity implements Handler.Callback,
		DataTransferInterface {

	Handler handler;
	PrectisQuizAdapter adapter;
	ListView list;
	private List<QuizTestQuestion> mTopicList;
	/**
	 * Backing list shared with the adapter. It is filled in place, so the adapter must be notified
	 * after each change.
	 */
	private ArrayList<QuizTestQuestion> subItem;
	private ProgressDialog progress;
	TextView tvheader;
	DatabaseHandler db;
	Gson gson;
	String wrong, right;
	Type type;
	ArrayList<QuizTestAnswer> answerlist;

	/**
	 * Base request URL; onCreate appends two path segments to it.
	 */
	private String practice_test = "http://quizprep.example/api/api/psc_chapter_all_question";
	HashMap<String, String> userInfo;
	SimpleDateFormat simpleDateFormat;
	Typeface tf;
	ArrayList<QuizTestAnswer> inArr;

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
		// Created on the main thread, so handleMessage runs on the UI thread and may touch views.
		handler = new Handler(this);
		list = (ListView) findViewById(R.id.list_view);
		subItem = new ArrayList<QuizTestQuestion>();

		tvheader = (TextView) findViewById(R.id.topic);
		progress = new ProgressDialog(this);
		db = new DatabaseHandler(this);
		gson = new Gson();
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
		getActionBar().setIcon(android.R.color.transparent);
		getActionBar().setCustomView(R.layout.custom_actionbar);
		getActionBar().setDisplayShowCustomEnabled(true);
		tf = Typeface.createFromAsset(getAssets(),"font/SourceSansPro-Regular.otf");
		setActionbarTitle("Practice Quiz");
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		// These key values must match the request URL set below and the rows read, deleted and added
		// below. Otherwise the cache check and the fetched data drift apart.
		int countRow = db.getQuestionAnswerCount(315, 1, "2");

		if (countRow > 0) {

			mTopicList = db.getAllQuestionAnswer(1, "2");
			for (QuizTestQuestion quesans : mTopicList) {

				// Each cached row stores its answers as a JSON array string, which is parsed back
				// into QuizTestAnswer objects here.
				type = new TypeToken<ArrayList<QuizTestAnswer>>() {
				}.getType();
				answerlist = gson.fromJson(quesans.getconvertString(), type);
				quesans.setQuestAnsList(answerlist);

			}
			// Numbers the questions from 1 in the order they are read; the third row gets number
			// 3.
			int i = 1;
			for (QuizTestQuestion xminfo : mTopicList) {

				subItem.add(new QuizTestQuestion(i, xminfo.getquestionid(),
						xminfo.getquestion(), xminfo.getQuestAnsList(), xminfo
								.gethints()));
				i++;
			}

		} else {
			// Set before fetchTopicList starts the request.
			config.TAG_PRACTICE_TEST_URL = practice_test + "/" + "2" + "/"
					+ "315";
			fetchTopicList();
		}
		
		// Created after both branches. In the fetch branch subItem is still empty here and is
		// filled later in handleMessage.
		adapter = new PrectisQuizAdapter(this, subItem, this);
		list.setAdapter(adapter);
		tvheader.setTypeface(tf);
		tvheader.setText(" Right :" + "0" + "                              Wrong :"
				+ "0");

	}

	public void setActionbarTitle(String title)
	{
		TextView titleTxtView=(TextView)getActionBar().getCustomView().findViewById(R.id.txt_actionbar_title);
		titleTxtView.setText(title);
		titleTxtView.setTypeface(tf);
		
	}
	/**
	 * Shows an indeterminate progress dialog, which handleMessage dismisses on OK and NOT_FOUND
	 * replies.
	 */
	private void fetchTopicList() {
		progress.setMessage("Loading...");
		progress.setIndeterminate(true);
		progress.show();

		WebServiceClientFactory.getInstance().getHttpRequestClient(true)
				.request("all_question", handler);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
			break;

		}
		return retValue;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == IWebServiceClientFactory.Response.RESPONSE_OK.getCode()) {

			mTopicList = (ArrayList<QuizTestQuestion>) msg.getData()
					.getSerializable("all_question");
			// Sorts descending by sl. Integer.compare exists only from API 19, so older devices
			// compare Integer objects instead.
			Collections.sort(mTopicList, new Comparator<QuizTestQuestion>()
			{
			    @Override
			    public int compare(QuizTestQuestion v1,QuizTestQuestion v2)
			    {
			        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
			        {
			            return Integer.compare(v2.getsl(), v1.getsl());
			        }
			        else
			        {
			            return Integer.valueOf(v2.getsl()).compareTo(Integer.valueOf(v1.getsl()));
			        }
			    }
			});

			try
			{

				int i = 1;
				for (QuizTestQuestion topic : mTopicList) {

					subItem.add(new QuizTestQuestion(i, topic.getquestionid(),
							topic.getquestion(), topic.getQuestAnsList(), topic
									.gethints()));
					i++;

				}
				// Tells the adapter about the rows just added to subItem.
				adapter.notifyDataSetChanged();
				// Old rows for these keys are deleted only after the new list is on screen, and
				// are then rewritten row by row.
				if (db.getQAtopicCount(1, "2") > 0) 
				{
					db.deleteQuestionAnswer(1, "2");
				}
				

				for (QuizTestQuestion qAns : mTopicList) {
					// Each answer is copied with only its result, option text, serial and checked
					// flag, and the copies are stored as JSON. The cache branch in onCreate parses
					// this string back.
					inArr = new ArrayList<QuizTestAnswer>();
					for (QuizTestAnswer QAns : qAns.getQuestAnsList()) {
						QuizTestAnswer QAns2 = new QuizTestAnswer();
						QAns2.setans_result(QAns.getans_result());
						QAns2.setansOption(QAns.getansOption());
						QAns2.setOptionSerial(QAns.getOptionSerial());
						QAns2.setischecked(QAns.getischecked());
						inArr.add(QAns2);
					}
					String answerString = gson.toJson(inArr);
					// The two calls differ only in the 1 or 0 taken from getischecked.
					if (qAns.getischecked()) {
						db.addQuestionAnswer(new QuizTestQuestion(qAns
								.getchapterid(), qAns.getchapter(), qAns
								.getsl(), qAns.getquestionid(), qAns
								.getquestion(), qAns.gethints(), "", "", 1,
								answerString, "2"), 1);
					} else {
						db.addQuestionAnswer(new QuizTestQuestion(qAns
								.getchapterid(), qAns.getchapter(), qAns
								.getsl(), qAns.getquestionid(), qAns
								.getquestion(), qAns.gethints(), "", "", 0,
								answerString, "2"), 1);
					}

				}
				if (progress.isShowing()) {
					progress.dismiss();
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();

			}
		} else if (msg.what == IWebServiceClientFactory.Response.NOT_FOUND.getCode()) {
			if (progress.isShowing()) {
				progress.dismiss();

			}
			if (getApplicationContext() != null) {
				Toast.makeText(getApplicationContext(), "No data Found",
						Toast.LENGTH_LONG).show();
			}

		}

		// Returning false lets the Handler go on to its own handleMessage.
		return false;

	}

	@Override
	public void setValues(int setwrong, int setright) {

		wrong = String.valueOf(setwrong);
		right = String.valueOf(setright);
		tvheader.setText("Right :" + right + "                         "
				+ "Wrong :" + wrong);
	}

	@Override
	public void setReviewList(List<String> mRList) {

	}

	@Override
	public void setMistakeList(List<String> mMList) {

	}

}
