/*
 * Runs a timed multiple-choice quiz. A web request fetches the question list, and handleMessage
 * shows the first question and starts a ten-minute countdown. The Prev and Next buttons then step
 * display_index through the list. Each Next stores the chosen option on the question, marks its
 * index right, wrong or skip in the shared questionAns table, and keeps wrongly answered question
 * ids in mistakeQuestList. Stepping past the last question disables Next and adds a Submit button,
 * which tallies the statuses and elapsed time and sends them, with the question list, to
 * ResultShowActivity before finishing.
 */
package com.norrodex.modeltest.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norrodex.modeltest.R;
import com.norrodex.modeltest.config.config;
import com.norrodex.modeltest.db.DatabaseHandler;
import com.norrodex.modeltest.model.QuizTestAnswer;
import com.norrodex.modeltest.model.QuizTestQuestion;
import com.norrodex.modeltest.webservice.IWebServiceClientFactory;
import com.norrodex.modeltest.webservice.WebServiceClientFactory;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own Handler.Callback, so the web client's reply arrives in handleMessage on the
 * thread that built the handler in onCreate.
 */
@SuppressLint({ "SimpleDateFormat", "InflateParams" })
public class TakeATestActivity extends Activity implements Handler.Callback {

	// Base address of the question list service; onCreate appends two path segments to it for
	// config.TAG_TAKEATEST_URL.
	private String take_a_quiz = "http://quizhost.example/api/api/psc_chapter_question_list";
	// Hours, minutes and seconds, each zero-padded to two digits, for the countdown label.
	private static final String FORMAT = "%02d:%02d:%02d";
	Typeface tf;
	TextView edQuestion, tvtimer, tvchapname, tvindex, tvserial;
	long startTime, runTime;
	ImageButton imgNext, imgPrev;
	List<QuizTestAnswer> answerlist, inArr;
	LinearLayout llAns, ll;
	RadioGroup rgAns;
	QuizTestQuestion question;
	Button btnnext, btnsubmit, btn;
	// Count of skipped questions, raised only by the Submit tally.
	int valueOfSkip = 0;
	Handler handler;
	String memtype, id;
	int minutes;
	int seconds;
	// corrAns and corrAnsid are the text and serial of the option marked correct in the question
	// last passed to displayAnswer; count is a scratch key holding a question index as a string.
	String putAns, corrAns, corrAnsid, count;
	String mCountmstk, mCountrevw;
	// Quiz length in minutes, turned into milliseconds by convertmintosec.
	int countdowntime = 0;
	Toast toast;
	// Index of the question on screen; it equals mQuestionsList.size() only while the Submit
	// button is showing. display_index_2 is moved with it at every step, so both hold the same
	// value.
	int display_index = 0;
	int display_index_2 = 0;
	private List<QuizTestQuestion> mQuestionsList;
	// Ids of questions answered wrongly and not corrected since, added once each time a question
	// turns wrong.
	List<String> mistakeQuestList;
	Gson gson;
	CountDownTimer countDownTimer;
	DatabaseHandler db;
	SimpleDateFormat simpleDateFormat;
	Hashtable<String, String> questionAns; // question index and right, wrong or skip
	// Each Next inserts the same questionAns table here at the question's index, so every entry
	// refers to one shared table.
	List<Hashtable<String, String>> myHasTable;
	// Totals filled only by the Submit handler.
	int rightans, wronganswer;
	LinearLayout layout;
	TextView tv;
	ImageView img;
	int exOrchptrId;
	ScrollView scv;
	Type type;
	HashMap<String, String> userInfo;
	String filename;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takeatest);
		// Binds replies to this activity's handleMessage through the Handler.Callback it
		// implements.
		handler = new Handler(this);
		tvchapname = (TextView) findViewById(R.id.chapName);
		tvtimer = (TextView) findViewById(R.id.timer);
		tvindex = (TextView) findViewById(R.id.tvwmiddle);
		tvserial = (TextView) findViewById(R.id.qserial);
		edQuestion = (TextView) findViewById(R.id.modelQuestion);
		imgNext = (ImageButton) findViewById(R.id.next2);
		imgPrev = (ImageButton) findViewById(R.id.prev);
		scv = (ScrollView) findViewById(R.id.scv);
		questionAns = new Hashtable<String, String>();
		myHasTable = new ArrayList<Hashtable<String, String>>();
		mistakeQuestList = new ArrayList<String>();
		rgAns = new RadioGroup(this);
		llAns = (LinearLayout) findViewById(R.id.llAnswer);
		ll = (LinearLayout) findViewById(R.id.llsubmit);
		gson = new Gson();
		exOrchptrId = getIntent().getIntExtra("topic_id", 0);
		// Created before setActionbarTitle runs, which applies this typeface to the title view.
		tf = Typeface.createFromAsset(getAssets(),
				"font/SourceSansPro-Regular.otf");
		edQuestion.setTypeface(tf);
		tvchapname.setTypeface(tf);
		tvtimer.setTypeface(tf);
		tvindex.setTypeface(tf);
		tvchapname.setText(getIntent().getStringExtra("ExamTopic"));
		imgNext.setEnabled(true);
		imgPrev.setEnabled(false);
		imgNext.setImageDrawable(getResources().getDrawable(
				R.drawable.btn_nxt_custom));
		imgPrev.setImageDrawable(getResources().getDrawable(
				R.drawable.btn_prev_custom));
		// Start of the attempt; Submit subtracts it from the current time to get runTime in
		// milliseconds.
		startTime = System.currentTimeMillis();
		// Formats the timestamp put on each mistake record at Submit, with a 12-hour clock field.
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
		getActionBar().setIcon(android.R.color.transparent);
		// The custom view must be set before setActionbarTitle, which looks up its title view
		// inside it.
		getActionBar().setCustomView(R.layout.custom_actionbar);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#4caf50")));
		setActionbarTitle("Current Affirs Quiz");

		db = new DatabaseHandler(this);
		countdowntime = 10;
		tvtimer.setText("00:00:00");
		// Assigned before open() sends the request.
		config.TAG_TAKEATEST_URL = take_a_quiz + "/2/315";
		// Fetches the questions asynchronously; nothing is shown and the timer does not start
		// until handleMessage gets the reply.
		open();
		SimpleDateFormat mdformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date myDate = new Date();
		filename = mdformat.format(myDate);

		layout = new LinearLayout(this);
		tv = new TextView(this);
		img = new ImageView(this);
		toast = new Toast(this);

		// Any change of selection, including a cleared one, disables every option then in the
		// group, so a question can be picked once per visit.
		rgAns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				changeOption(group);
			}
		});

		imgPrev.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					// On the first question there is nothing to go back to, so the click does
					// nothing.
					if (display_index != 0) {
						// At display_index == size the Submit button is showing; stepping back
						// removes it so the last question can be answered again.
						if (display_index == mQuestionsList.size()) {
							ll.removeView(btn);
						}
						display_index--;
						display_index_2--;
						updateUi();
						if (mQuestionsList.size() > display_index) {
							// As on Next, a pick left on the question being left is cleared
							// before the options are rebuilt.
							rgAns.check(View.NO_ID);
							tvindex.setText((display_index + 1) + "/"
									+ mQuestionsList.size());
							scv.smoothScrollTo(0, 0);
							displayQuestion(mQuestionsList.get(display_index));
							displayAnswer(mQuestionsList
									.get(display_index_2));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		imgNext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					// With nothing picked the question is marked skip unless it already has a
					// status; otherwise the pick is stored and judged against corrAns, which still
					// belongs to this question because displayAnswer has not yet run for the next
					// one.
					if (rgAns.getCheckedRadioButtonId() == View.NO_ID) {
						checkifnotans(display_index,
								mQuestionsList.get(display_index));
					} else {
						setgivenAnswerToQuestionList(mQuestionsList
								.get(display_index));

						checkAndfetchAns(display_index);
					}
					// Stepping from the last index, e.g. 9 of 10 questions, makes display_index 10
					// and takes the Submit branch below.
					if (display_index < mQuestionsList.size()) {
						display_index++;
						display_index_2++;
						updateUi();
						imgPrev.setEnabled(true);
						if (mQuestionsList.size() > display_index) {

							// check(NO_ID) fires the change listener while the old options are
							// still the group's children, so its disabling falls on buttons about
							// to be removed rather than on the new ones.
							rgAns.check(View.NO_ID);
							tvindex.setText((display_index + 1) + "/"
									+ mQuestionsList.size());
							scv.smoothScrollTo(0, 0);
							displayQuestion(mQuestionsList.get(display_index));
							displayAnswer(mQuestionsList
									.get(display_index_2));
						} else if (mQuestionsList.size() == display_index) {
							imgNext.setEnabled(false);
							btn = new Button(getApplicationContext());
							btn.setText("Submit");
							btn.setTextColor(getResources().getColor(
									R.color.white));
							btn.setLayoutParams(new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
							btn.setBackgroundColor(getResources().getColor(
									R.color.action_bar_green));
							ll.addView(btn);
							btn.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// val walks the list positions and serves as the status key,
									// so entry n is read for question n; as all entries share one
									// table, each lookup sees the current status of that index.
									// With 3 questions and one revisit there are 4 entries, and
									// key "3" has no status, so it counts nothing.
									int val = 0;
									String last_attempt_date = simpleDateFormat
											.format(System
													.currentTimeMillis()); // current time
									runTime = System.currentTimeMillis()
											- startTime; // time took to finish
															// the model
															// question
									for (Hashtable<String, String> hastble : myHasTable) {
										count = String.valueOf(val);
										if (hastble.get(count) == "wrong") {
											wronganswer++;
										} else if (hastble.get(count) == "right") {
											rightans++;
										} else if (hastble.get(count) == "skip") {
											valueOfSkip++;
										}

										val++;

									}

									// One record per listed mistake, each holding the user id
									// field, the question id and the attempt timestamp.
									JSONArray mistakeArr = new JSONArray();

									try {
										for (int i = 0; i < mistakeQuestList
												.size(); i++) {
											JSONObject mistkObj = new JSONObject();
											mistkObj.put("user_id", id);
											mistkObj.put("qid", mistakeQuestList
													.get(i));
											mistkObj.put("last_attempt_date",
													last_attempt_date);
											mistakeArr.put(mistkObj);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									// finish() follows the start of ResultShowActivity, so the
									// quiz screen leaves the back stack.
									intentTest();
									finish();
								}
							});

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void callCountdown(final int mCountdown) {
		// convertmintosec(10) gives 600000 ms, ticking once a second.
		countDownTimer = new CountDownTimer(convertmintosec(countdowntime),
				1000) {

			public void onTick(long millisUntilFinished) {
				// Each unit subtracts the larger units already counted: 545000 ms gives 0 hours, 9
				// minutes and 545 - 540 = 5 seconds, shown as 00:09:05.
				tvtimer.setText(String.format(
								FORMAT,
								TimeUnit.MILLISECONDS
										.toHours(millisUntilFinished),

								TimeUnit.MILLISECONDS
										.toMinutes(millisUntilFinished)
										- TimeUnit.HOURS
												.toMinutes(TimeUnit.MILLISECONDS
														.toHours(millisUntilFinished)),

								TimeUnit.MILLISECONDS
										.toSeconds(millisUntilFinished)
										- TimeUnit.MINUTES
												.toSeconds(TimeUnit.MILLISECONDS
														.toMinutes(millisUntilFinished))));

			}

			public void onFinish() {
				
			}
		}.start();
	}

	private long convertmintosec(int countdowntime2) {
		return countdowntime2 * 60000;
	}

	private void updateUi() {
		// Only ever disables Prev or enables Next; the Next handler itself enables Prev and
		// disables Next at the end.
		if (display_index == 0) {
			imgPrev.refreshDrawableState();
			imgPrev.setEnabled(false);
		} else if (display_index <= mQuestionsList.size()) {
			imgNext.setEnabled(true);
		}

	}

	private void checkifnotans(int display_index,
			QuizTestQuestion quizTestQuestion) {
		count = String.valueOf(display_index);
		// A question is marked "skip" only if it has no status yet; a question answered before
		// keeps its "right" or "wrong".
		if (!questionAns.containsKey(String.valueOf(display_index))) {
			questionAns.put(count, "skip");
		}
		// Inserts at the question's index, shifting later entries, so a revisited question adds
		// another entry.
		myHasTable.add(display_index, questionAns);
		// corrAns comes from the last displayAnswer call, the question on screen, so skipped
		// questions still carry their correct answer into the results.
		quizTestQuestion.setCorrectAns(corrAns);
		quizTestQuestion.setCorrect_ans_id(corrAnsid);

	}

	public void changeOption(RadioGroup radiogroup) {

		// Children are disabled but stay checked; displayAnswer builds fresh, enabled buttons on
		// the next visit.
		for (int i = 0; i < radiogroup.getChildCount(); i++) {
			radiogroup.getChildAt(i).setEnabled(false); /*
														 * when a radio is
														 * selected the
														 * options become
														 * unclickable
														 */
		}

	}

	public void setgivenAnswerToQuestionList(QuizTestQuestion question) {
		int selectedId = rgAns.getCheckedRadioButtonId();
		// The selected button is found through the activity's view tree, which holds rgAns once
		// displayAnswer has attached it to llAns.
		RadioButton optAns = (RadioButton) findViewById(selectedId);
		if (question.getGivenAns() != optAns.getText()) {
			question.setgivenAns(optAns.getText().toString());
			// The tag is the option serial set in displayAnswer.
			question.setGiven_ans_id(optAns.getTag().toString());
		}
		question.setCorrectAns(corrAns);
		question.setCorrect_ans_id(corrAnsid);
		
	}

	public void checkAndfetchAns(int y) {
		int selectedId = rgAns.getCheckedRadioButtonId();
		RadioButton optAns = (RadioButton) findViewById(selectedId);
		count = String.valueOf(y);
		// The pick is judged by comparing its text with corrAns.
		if (!optAns.getText().toString().equals(corrAns)) {
			// containsValue checks every question's status, not only question y. containsKey is
			// what limits a branch to this question. A question already wrong is listed once.
			if (!questionAns.containsKey(String.valueOf(y))) {
				questionAns.put(count, "wrong");
				mistakeQuestList.add(mQuestionsList.get(y).getquestionid());
			} else if (!"wrong".equals(questionAns.get(count))) {
				questionAns.put(count, "wrong");
				mistakeQuestList.add(mQuestionsList.get(y).getquestionid());
			}
		} else {
			// Example: question 2 answered wrongly lists its id; revisiting it and picking the
			// correct option removes one occurrence of that id and marks it right. remove does
			// nothing if the id is absent.
			if (questionAns.containsValue("wrong")
					&& questionAns.containsKey(String.valueOf(y))) {
				mistakeQuestList.remove(mQuestionsList.get(y).getquestionid());
			}
			questionAns.put(count, "right");
		}
		myHasTable.add(y, questionAns);
	}

	public void intentTest() {
		Intent intent = new Intent(TakeATestActivity.this,
				ResultShowActivity.class);
		// Counts go as strings; timetaken is runTime in milliseconds.
		intent.putExtra("rightans", String.valueOf(rightans));
		intent.putExtra("wronganswer", String.valueOf(wronganswer));
		intent.putExtra("total", String.valueOf(mQuestionsList.size()));
		intent.putExtra("timetaken", String.valueOf(runTime));
		intent.putExtra("topic", "takeatest"); // to show result for model test
		Bundle bundle = new Bundle();
		// The cast holds because handleMessage stores the ArrayList it reads from the reply.
		bundle.putSerializable("mylist", (ArrayList<QuizTestQuestion>) mQuestionsList);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	public void setActionbarTitle(String title) {
		TextView titleTxtView = (TextView) getActionBar().getCustomView()
				.findViewById(R.id.txt_actionbar_title);
		titleTxtView.setText(title);
		titleTxtView.setTypeface(tf);
	}

	public void open() {
		// handleMessage reads the list from the reply bundle under the same "take_quiz" key.
		WebServiceClientFactory.getInstance()
				.getHttpRequestClient(true)
				.request("take_quiz", handler);
	}

	private void displayQuestion(QuizTestQuestion question) {
		tvserial.setText(question.getsl() + ".");
		// Question text is rendered as HTML.
		edQuestion.setText(Html.fromHtml(question.getquestion()));
		tvserial.setTextColor(getResources().getColor(R.color.textcolor));
		edQuestion.setTextColor(getResources().getColor(R.color.textcolor));

	}

	@SuppressLint("NewApi")
	private void displayAnswer(QuizTestQuestion question) {
		// Refills the single group: old options are removed and one new RadioButton is added per
		// answer.
		rgAns.setOrientation(RadioGroup.VERTICAL);
		rgAns.removeAllViews();

		int i = 0;
		for (QuizTestAnswer answer : question.getQuestAnsList()) {

			RadioButton optionAnswer = new RadioButton(getApplicationContext());
			optionAnswer.setTypeface(tf);
			optionAnswer.setText(answer.getansOption());
			optionAnswer.setTag(answer.getOptionSerial());
			optionAnswer.setTextColor(getResources().getColor(R.color.textcolor));
			optionAnswer.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			i++;

			// Every option but the last gets the holobg background; with four options the first
			// three do.
			if (i != question.getQuestAnsList().size())
				optionAnswer.setBackground(getResources().getDrawable(
						R.drawable.holobg));

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
				optionAnswer.setPadding(20, 0, 0, 0);// padding for radio button
														// below API 17

			optionAnswer
					.setButtonDrawable(R.drawable.apptheme_btn_radio_holo_light);// radio
																					// button
																					// drawable

			putAns = answer.getans_result();
			// An option whose result is C, in any case, becomes corrAns; if none is, corrAns keeps
			// the previous question's value.
			if (putAns.equalsIgnoreCase("C")) {
				corrAns = answer.getansOption(); // storing the correct answer
													// to check with the
													// selected
			
				corrAnsid = answer.getOptionSerial();
				
			}
			rgAns.addView(optionAnswer);
		}
		// rgAns is the same RadioGroup instance on every call; only its children are rebuilt, and
		// it is added to llAns once.
		if (rgAns.getParent() == null)
			llAns.addView(rgAns);
	}

	@Override
	protected void onDestroy() {
		// The countdown stops with the screen it counts on.
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button acts like Back; other items go to the superclass.
		boolean handled = false;
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			handled = true;
			break;
		}

		if (handled == false) {
			// the user action was not recognized
			// invoke the superclass to handle it
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A reply that is neither OK nor NOT_FOUND is ignored; returning false lets the Handler
		// run its own handleMessage as well.
		if (msg.what == IWebServiceClientFactory.Response.RESPONSE_OK
				.getCode()) {
			mQuestionsList = (ArrayList<QuizTestQuestion>) msg.getData()
					.getSerializable("take_quiz");
			if (mQuestionsList != null && !mQuestionsList.isEmpty()) {
				// The menu sends no "ExamTopic"; the questions carry their chapter's name.
				tvchapname.setText(mQuestionsList.get(0).getchapter());
				displayQuestion(mQuestionsList.get(display_index));
				displayAnswer(mQuestionsList.get(display_index));
				tvindex.setText((display_index + 1) + "/"
						+ mQuestionsList.size());
				updateUi();
			}
			// Runs for every OK reply, even when the list is null or empty.
			callCountdown(countdowntime);

		} else if (msg.what == IWebServiceClientFactory.Response.NOT_FOUND
				.getCode()) {
			Toast.makeText(getApplicationContext(), "No data Found",
					Toast.LENGTH_LONG).show();
		}
		return false;
	}

}
