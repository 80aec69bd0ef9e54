/*
 * Runs a timed multiple-choice quiz screen. Questions come from a web request when a network is
 * connected, or otherwise from the SQLite cache, and each web reply is also written to that cache.
 * Questions are shown one at a time. Next needs a picked option; it stores the pick and a right or
 * wrong mark for the current index, then advances, while Prev steps back. Once the last question
 * is answered, a Submit button appears that tallies the marks and passes the counts, elapsed time
 * and question list to the result screen. displayAnswer must run for a question before its pick is
 * checked, because it sets corrAns.
 */
package com.norrodex.modeltest.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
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
import com.google.gson.reflect.TypeToken;
import com.norrodex.modeltest.R;
import com.norrodex.modeltest.db.DatabaseHandler;
import com.norrodex.modeltest.model.Answer;
import com.norrodex.modeltest.model.Question;
import com.norrodex.modeltest.ui.ResultShowActivity;
import com.norrodex.modeltest.webservice.IWebServiceClientFactory;
import com.norrodex.modeltest.webservice.WebServiceClientFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class ModelTestFragment extends Fragment implements Handler.Callback {
	private List<Question> mQuestionsList;
	Handler handler;
	Toast toast;
	Button btnnext;
	/**
	 * Index of the question on screen. It runs from 0 to the list size; it equals the size only
	 * after the last question is answered and Submit is shown.
	 */
	int display_index = 0;
	/**
	 * Moves in step with display_index on every Next and Prev, so the two always hold the same
	 * value; the options are drawn from this one.
	 */
	int display_index_2 = 0;
	TextView edQuestion;
	TextView tv;
	ImageView img;
	RadioGroup rgAns;
	String putAns;
	/**
	 * Text of the correct option of the question shown last, set by displayAnswer. Checking a pick
	 * compares against it, so it must belong to the question being answered.
	 */
	String corrAns;
	Button btn;
	private static final String FORMAT = "%02d:%02d:%02d";
	int seconds;
	int minutes;
	TextView tvtimer;
	/**
	 * Wall-clock start in milliseconds, set in onCreateView; Submit subtracts it to get the time
	 * taken.
	 */
	long start;
	Button btnsubmit;
	String count;
	long runTime;
	int rightans = 0, wronganswer = 0;
	/**
	 * Entry i is looked up with key String.valueOf(i) when tallying. Every entry added is the same
	 * questionAns table.
	 */
	List<Hashtable<String, String>> myHasTable;
	/**
	 * Maps a question index, as a string, to "right" or "wrong".
	 */
	Hashtable<String, String> questionAns;
	LinearLayout layout;
	TextView tvserial;
	LinearLayout llAns;
	LinearLayout ll;
	ScrollView scv;
	ImageButton imgPrev, imgNext;
	Typeface tf;
	DatabaseHandler db;
	Gson gson;
	List<Answer> inArr;
	Type type;
	List<Answer> answerlist;
	TextView tvindex;
	Question question;
	CountDownTimer countDownTimer;

	public static ModelTestFragment newInstance() {
		return new ModelTestFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }
		@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.activity_quiz, container,
				false);

		handler = new Handler(this);
		tvtimer = (TextView) v.findViewById(R.id.timer);
		tvindex = (TextView) v.findViewById(R.id.tvwmiddle);
		tvserial = (TextView) v.findViewById(R.id.qserial);
		edQuestion = (TextView) v.findViewById(R.id.modelQuestion);
		imgNext = (ImageButton) v.findViewById(R.id.next2);
		imgPrev = (ImageButton) v.findViewById(R.id.prev);
		scv = (ScrollView) v.findViewById(R.id.scv);
		questionAns = new Hashtable<String, String>();
		myHasTable = new ArrayList<Hashtable<String, String>>();
		rgAns = new RadioGroup(getActivity());
		llAns = (LinearLayout) v.findViewById(R.id.llAnswer);
		ll = (LinearLayout) v.findViewById(R.id.llsubmit);
		tf = Typeface.createFromAsset(getActivity().getAssets(),
				"font/SolaimanLipi_22-02-2012.ttf");
		edQuestion.setTypeface(tf);
		imgNext.setEnabled(true);
		imgPrev.setEnabled(false);
		imgNext.setImageDrawable(getResources().getDrawable(
				R.drawable.btn_nxt_custom));
		imgPrev.setImageDrawable(getResources().getDrawable(
				R.drawable.btn_prev_custom));
		start = System.currentTimeMillis();
		gson = new Gson();
		// data fetching from question & answer table in sqlite
		db = new DatabaseHandler(getActivity());
		// Offline, the cache is read only when this count is above zero; otherwise no question is
		// shown.
		int countRow = db.getCatagoryCount();
		
		if (isOnline(getActivity().getApplicationContext())) {
			open();
		} else if (!isOnline(getActivity().getApplicationContext())
				&& countRow > 0) {
			mQuestionsList = db.getAllQuestionAnswer();
			for (Question quesans : mQuestionsList) {
				// Each cached row keeps its options as a JSON array string, which Gson turns back
				// into the option list the display code iterates.
				type = new TypeToken<ArrayList<Answer>>() {
				}.getType();
				answerlist = gson.fromJson(quesans.getConvertString(), type);
				quesans.setQuestAnsList(answerlist);
			}
			if (mQuestionsList != null && !mQuestionsList.isEmpty()) {
				displayQuestion(mQuestionsList.get(display_index));
				displayAnswer(mQuestionsList.get(display_index));
				tvindex.setText((display_index + 1) + "/"
						+ mQuestionsList.size());
				updateUi();
			}
		}

		// countdown timer (10 minutes)
		countDownTimer = new CountDownTimer(600000, 1000) {
			public void onTick(long millisUntilFinished) {
				tvtimer.setText(String.format(FORMAT, TimeUnit.MILLISECONDS
						.toHours(millisUntilFinished), TimeUnit.MILLISECONDS
						.toMinutes(millisUntilFinished)
						- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
								.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS
						.toSeconds(millisUntilFinished)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millisUntilFinished))));
			}

			public void onFinish() {

			}

		}.start();

		layout = new LinearLayout(getActivity());
		tv = new TextView(getActivity());
		img = new ImageView(getActivity());
		toast = new Toast(getActivity());

		rgAns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				changeOption(group);
			}
		});
		imgPrev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (display_index != 0) {
						// At this index the Submit button exists, so stepping back from the end
						// takes it away again.
						if (display_index == mQuestionsList.size()) {
							ll.removeView(btn);
						}
						display_index--;
						display_index_2--;
						// Once the index is nonzero this re-enables Next, which was disabled when
						// Submit appeared.
						updateUi();
						if (mQuestionsList.size() > display_index) {
							// As on Next, a pick left on the question being left is cleared
							// before the options are rebuilt.
							rgAns.check(View.NO_ID);
							tvindex.setText((display_index + 1) + "/"
									+ mQuestionsList.size());
							scv.smoothScrollTo(0, 0);
							displayQuestion(mQuestionsList.get(display_index));
							displayAnswer(mQuestionsList.get(display_index_2));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		imgNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Picking an option disables the group through changeOption, so a question is
					// answered once. Advancing without a pick only shows a toast.
					if (rgAns.getCheckedRadioButtonId() == View.NO_ID) {
						Toast.makeText(getActivity().getApplicationContext(),
								"Not Checked", Toast.LENGTH_SHORT).show();
					} else {
						setgivenAnswerToQuestionList(mQuestionsList
								.get(display_index));
						// Runs after setgivenAnswerToQuestionList, because both read the same
						// checked button and corrAns before the options are rebuilt.
						checkAndfetchAns(display_index);

						if (display_index < mQuestionsList.size()) {
							display_index++;
							display_index_2++;
							updateUi();
							imgPrev.setEnabled(true);
							if (mQuestionsList.size() > display_index) {
								// Clearing the check fires changeOption on the old buttons;
								// displayAnswer then replaces them with enabled ones.
								rgAns.check(View.NO_ID);
								tvindex.setText(display_index + 1 + "/"
										+ mQuestionsList.size());
								scv.smoothScrollTo(0, 0);
								displayQuestion(mQuestionsList.get(display_index));
								displayAnswer(mQuestionsList
										.get(display_index_2));
							} else if (mQuestionsList.size() == display_index) {
								imgNext.setEnabled(false);
								btn = new Button(getActivity()
										.getApplicationContext());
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
										// val walks 0, 1, 2… in step with the list, so entry val
										// is read with key "val"; each mark adds one to its
										// counter.
										int val = 0;
										runTime = System.currentTimeMillis()
												- start;
										for (@SuppressWarnings("rawtypes")
										Hashtable hastble : myHasTable) {
											count = String.valueOf(val);
											if (hastble.get(count) == "wrong") {
												++wronganswer;
											} else if (hastble.get(count) == "right") {
												++rightans;
											}
											val++;
										}
										intentTest();
										// Closing the host activity after starting the result
										// screen means Back does not return to a finished quiz.
										getActivity().finish();
									}
								});
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		return v;
	}

	@Override
	public void onDestroyView() {
		// The countdown stops with the view it counts on.
		countDownTimer.cancel();
		super.onDestroyView();
	}

	/**
	 * Only toggles buttons. At index 0 Prev is turned off; anywhere up to the list size Next is
	 * turned back on.
	 */
	private void updateUi() {
		if (display_index == 0) {
			imgPrev.refreshDrawableState();
			imgPrev.setEnabled(false);
		} else if (display_index <= mQuestionsList.size()) {
			imgNext.setEnabled(true);
		}
	}



	/**
	 * Disables every option in the group, so the first pick on a question can't be changed there.
	 */
	public void changeOption(RadioGroup rg) {
		for (int i = 0; i < rg.getChildCount(); i++) {

			rg.getChildAt(i).setEnabled(false);
		}
	}

	/**
	 * Copies the picked option's text into the question as its given answer and stamps it with
	 * corrAns, so the result screen sees both.
	 */
	public void setgivenAnswerToQuestionList(Question q) {
		int selectedId = rgAns.getCheckedRadioButtonId();
		RadioButton optAns = (RadioButton) getActivity().findViewById(
				selectedId);
		if (q.getgivenAns() != optAns.getText()) {
			q.setgivenAns(optAns.getText().toString());

		}
		q.setCorrectAns(corrAns);
	}

	/**
	 * On a mismatch, index y always ends as "wrong". An absent key is put directly; a present key
	 * holding "right" is overwritten because the table then contains "right"; a present "wrong"
	 * stays. A match always writes "right". The table is then inserted into myHasTable at position
	 * y.
	 */
	public void checkAndfetchAns(int y) {
		int selectedId = rgAns.getCheckedRadioButtonId();
		RadioButton optAns = (RadioButton) getActivity().findViewById(
				selectedId);
		count = String.valueOf(y);
		if (!optAns.getText().toString().equals(corrAns)) {
			if (!questionAns.containsKey(String.valueOf(y))) {
				questionAns.put(count, "wrong");
			} else if (questionAns.containsValue("right")
					&& questionAns.containsKey(String.valueOf(y))) {
				questionAns.put(count, "wrong");
			}

		} else {
			questionAns.put(count, "right");

		}
		myHasTable.add(y, questionAns);

	}

	/**
	 * All values go as strings. "timetaken" is in milliseconds, and the cast needs mQuestionsList
	 * to be an ArrayList.
	 */
	public void intentTest() {

		Intent intent = new Intent(getActivity(), ResultShowActivity.class);

		intent.putExtra("rightans", String.valueOf(rightans));
		intent.putExtra("wronganswer", String.valueOf(wronganswer));
		intent.putExtra("timetaken", String.valueOf(runTime));
		intent.putExtra("total", String.valueOf(mQuestionsList.size()));
		intent.putExtra("topic", "modeltest");
		Bundle bundle = new Bundle();
		bundle.putSerializable("mylist", (ArrayList<Question>) mQuestionsList);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	/**
	 * The reply comes back through handleMessage on this fragment's handler.
	 */
	public void open() {

		WebServiceClientFactory.getInstance()
				.getHttpRequestClient(true)
				.request("question_data", handler);

	}

	private void displayQuestion(Question question) {

		tvserial.setText(question.getsl() + ".");

		edQuestion.setText(question.getQuestion());
	}

	@SuppressLint("NewApi")
	private void displayAnswer(Question question) {

		rgAns.setOrientation(RadioGroup.VERTICAL);
		// The one group is reused, so the previous question's buttons are removed before new ones
		// are added.
		rgAns.removeAllViews();
		int i = 0;
		for (Answer answer : question.getQuestAnsList()) {
			RadioButton optionAnswer = new RadioButton(getActivity()
					.getApplicationContext());
			optionAnswer.setTypeface(tf);
			optionAnswer.setText(answer.ansOption);
			optionAnswer.setTextColor(getResources().getColor(R.color.black));
			optionAnswer.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			i++;
			// i counts from 1, so every option but the last gets the holobg background.
			if (i != question.getQuestAnsList().size()) {
				optionAnswer.setBackground(getResources().getDrawable(
						R.drawable.holobg));
			}
			optionAnswer.setPadding(20, 0, 0, 0);
			optionAnswer
					.setButtonDrawable(R.drawable.apptheme_btn_radio_holo_light);
			putAns = answer.isCorrect;
			// A flag of "C" in any case marks the correct option; if several carry it, the last
			// one wins.
			if (putAns.equalsIgnoreCase("C")) {

				corrAns = answer.ansOption;
			}
			rgAns.addView(optionAnswer);
		}

		// rgAns is the same group on every call; it is added to llAns once.
		if (rgAns.getParent() == null)
			llAns.addView(rgAns);

	}

	@Override
	public boolean handleMessage(Message msg) {
		// A successful reply is shown first and then cached, replacing any rows already stored, so
		// the cache holds only the latest set.
		if (msg.what == IWebServiceClientFactory.Response.RESPONSE_OK.getCode()) {
			mQuestionsList = (ArrayList<Question>) msg.getData()
					.getSerializable("question_data");
			if (mQuestionsList.size() != 0) {
				// A reply that comes after the screen was left is only cached.
				if (getActivity() != null) {
					displayQuestion(mQuestionsList.get(display_index));
					displayAnswer(mQuestionsList.get(display_index));
					tvindex.setText((display_index + 1) + "/"
							+ mQuestionsList.size());
					updateUi();
				}
				if (db.getQuestionAnswerCount() > 0) {
					db.deleteQuestionAnswer();
				}

				for (Question qAns : mQuestionsList) {
					inArr = new ArrayList<Answer>();
					// Each option is copied field by field into a fresh Answer, and the list is
					// stored as one JSON string per question; the offline path parses this form
					// back.
					for (Answer QAns : qAns.getQuestAnsList()) {
						Answer QAns2 = new Answer();
						QAns2.setansOption(QAns.getansOption());
						QAns2.setisCorrect(QAns.getisCorrect());
						QAns2.setOptionSerial(QAns.getOptionSerial());
						QAns2.setAnsId(QAns.getAnsId());
						inArr.add(QAns2);
					}
					String answerString = gson.toJson(inArr);

					db.addQuestion(new Question(qAns
							.getQuestionId(), qAns.getQuestion(), qAns
							.getAns(), qAns.getCorrectAns(), qAns.getgivenAns(),
							qAns.getsl(), answerString));

				}

			}

		} else if (msg.what == IWebServiceClientFactory.Response.NOT_FOUND
				.getCode() && getActivity() != null) {
			Toast.makeText(getActivity().getApplicationContext(),
					"No data Found", Toast.LENGTH_LONG).show();
		}
		// Returning false leaves the message unmarked as handled.
		return false;
	}

	/**
	 * True only when there is an active network and it reports connected; no active network gives
	 * false.
	 */
	public boolean isOnline(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();

	}

}
