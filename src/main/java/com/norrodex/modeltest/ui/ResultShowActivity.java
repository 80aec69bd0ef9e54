/*
 * Fills the result screen from the launching intent. The three count extras are shown as they
 * came, a millisecond duration is shown as minutes and seconds, and a serialized list becomes one
 * ViewDetailItem per question for ViewDetailListAdapter. The topic extra decides how each list
 * element is cast.
 */
package com.norrodex.modeltest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norrodex.modeltest.R;
import com.norrodex.modeltest.adapter.ViewDetailListAdapter;
import com.norrodex.modeltest.model.Question;
import com.norrodex.modeltest.model.QuizTestQuestion;
import com.norrodex.modeltest.model.ViewDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a model test ("modeltest", a list of Question) or of a test ("takeatest", a list of
 * QuizTestQuestion): the counts, the time taken, and one row per question.
 */
public class ResultShowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		Intent intent = getIntent();

		((TextView) findViewById(R.id.correct)).setText(getString(R.string.correct) + " : " + intent.getStringExtra("rightans"));
		((TextView) findViewById(R.id.wrong)).setText(getString(R.string.wrong) + " : " + intent.getStringExtra("wronganswer"));
		((TextView) findViewById(R.id.total)).setText("Total : " + intent.getStringExtra("total"));
		// timetaken must be a decimal millisecond string; for example, "125000" gives 125 seconds,
		// shown as 02:05.
		long seconds = Long.parseLong(intent.getStringExtra("timetaken")) / 1000;
		((TextView) findViewById(R.id.timer)).setText(getString(R.string.timetaken)
				+ String.format(" : %02d:%02d", seconds / 60, seconds % 60));

		ArrayList<ViewDetailItem> items = new ArrayList<ViewDetailItem>();
		// Any topic other than "modeltest", null included, reads the list as QuizTestQuestion.
		boolean modelTest = "modeltest".equals(intent.getStringExtra("topic"));
		// Every element must be of the type the topic chose, or its cast throws.
		for (Object item : (List<?>) intent.getSerializableExtra("mylist")) {
			if (modelTest) {
				Question q = (Question) item;
				// Given and correct answers pass through orEmpty, so a skipped question shows a
				// blank answer rather than null.
				items.add(new ViewDetailItem(q.getsl(), q.getQuestion(), null,
						orEmpty(q.getgivenAns()), null, orEmpty(q.getCorrectAns())));
			} else {
				QuizTestQuestion q = (QuizTestQuestion) item;
				items.add(new ViewDetailItem(String.valueOf(q.getsl()), q.getquestion(), null,
						orEmpty(q.getGivenAns()), null, orEmpty(q.getCorrectAns())));
			}
		}
		((ListView) findViewById(R.id.view_detail)).setAdapter(new ViewDetailListAdapter(this, items));
	}

	/**
	 * A skipped question has no given answer.
	 */
	private static String orEmpty(String text) {
		return text == null ? "" : text;
	}
}
