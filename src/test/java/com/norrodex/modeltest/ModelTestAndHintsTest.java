/*
 * Drives the model test, its result screen and the hints screen through the main drawer with
 * Robolectric, against the server started by AppTest. Network replies arrive on other threads, so
 * each online step waits with waitFor, while offline steps only idle the main looper. Result
 * screens are built straight from hand-made intents to check each row's text and colour, and the
 * hints test checks paging and the exit dialog.
 */
package com.norrodex.modeltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrodex.modeltest.db.DatabaseHandler;
import com.norrodex.modeltest.model.Catagory;
import com.norrodex.modeltest.model.Question;
import com.norrodex.modeltest.model.QuizTestQuestion;
import com.norrodex.modeltest.ui.HintsActivity;
import com.norrodex.modeltest.ui.NavDrawarFragmentActivity;
import com.norrodex.modeltest.ui.ResultShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ModelTestAndHintsTest extends AppTest {

	/**
	 * Reads a view's text as a String; the view must exist, or this throws a NullPointerException.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Row 2 opens the model test. The counter reading 1/5 shows that the five questions have
	 * arrived and the first is on screen.
	 */
	private static NavDrawarFragmentActivity openModelTest() throws Exception {
		NavDrawarFragmentActivity main = Robolectric.buildActivity(NavDrawarFragmentActivity.class).setup().get();
		shadowOf((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(2);
		waitFor(() -> main.findViewById(R.id.tvwmiddle) != null && text(main, R.id.tvwmiddle).equals("1/5"));
		return main;
	}

	/**
	 * The current question's RadioGroup is the first child of llAnswer.
	 */
	private static RadioGroup options(Activity activity) {
		return (RadioGroup) ((ViewGroup) activity.findViewById(R.id.llAnswer)).getChildAt(0);
	}

	@Test
	public void modelTestAsksEachQuestionAndSubmitsTheCountsToTheResult() throws Exception {
		NavDrawarFragmentActivity main = openModelTest();
		assertEquals("Which river does the Padma bridge cross?", text(main, R.id.modelQuestion));
		// The clock starts at ten minutes and may already have ticked below it.
		assertTrue(text(main, R.id.timer).matches("00:(10:00|09:\\d\\d)"));
		assertEquals(5, new DatabaseHandler(main).getAllQuestionAnswer().size());
		// Each question is cached together with its JSON form, which holds its answer options.
		assertTrue(new DatabaseHandler(main).getAllQuestionAnswer().get(0).getConvertString().contains("\"ansOption\":\"Padma\""));

		// Tapping next with nothing chosen only shows a toast and keeps the counter on the first
		// question.
		main.findViewById(R.id.next2).performClick();
		assertEquals("Not Checked", ShadowToast.getTextOfLatestToast());
		assertEquals("1/5", text(main, R.id.tvwmiddle));

		// Each entry is the option index picked for one question, in question order.
		int[] picks = { 0, 1, 1, 0, 1 }; // the second is wrong
		for (int pick : picks) {
			options(main).getChildAt(pick).performClick();
			// Picking one option disables the other, so an answer can't be changed.
			assertFalse(options(main).getChildAt(pick == 0 ? 1 : 0).isEnabled());
			main.findViewById(R.id.next2).performClick();
		}
		// After the fifth question next is off; the submit button is llsubmit's first child.
		assertFalse(main.findViewById(R.id.next2).isEnabled());
		((ViewGroup) main.findViewById(R.id.llsubmit)).getChildAt(0).performClick();

		Intent result = shadowOf(main).getNextStartedActivity();
		assertEquals(ResultShowActivity.class.getName(), result.getComponent().getClassName());
		// Four right and one wrong follow from the picks above; the counts travel as strings.
		assertEquals("4", result.getStringExtra("rightans"));
		assertEquals("1", result.getStringExtra("wronganswer"));
		assertEquals("5", result.getStringExtra("total"));
		assertEquals("modeltest", result.getStringExtra("topic"));
		// The answered list keeps each question's given and correct answer, checked here for the
		// wrong second one.
		ArrayList<?> answered = (ArrayList<?>) result.getSerializableExtra("mylist");
		assertEquals("Belem", ((Question) answered.get(1)).getCorrectAns());
		assertEquals("Paris", ((Question) answered.get(1)).getgivenAns());
		// Submitting also finishes the test screen.
		assertTrue(main.isFinishing());
	}

	@Test
	public void modelTestLeftBeforeItsQuestionsArriveStillCachesThem() throws Exception {
		// Switching to row 3 before the reply arrives must not stop the five questions from being
		// cached.
		NavDrawarFragmentActivity main = Robolectric.buildActivity(NavDrawarFragmentActivity.class).setup().get();
		ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
		shadowOf(drawer).performItemClick(2);
		main.getSupportFragmentManager().executePendingTransactions();
		shadowOf(drawer).performItemClick(3);
		main.getSupportFragmentManager().executePendingTransactions();
		waitFor(() -> new DatabaseHandler(main).getQuestionAnswerCount() == 5);
	}

	@Test
	public void offlineModelTestShowsCachedQuestions() throws Exception {
		// The first, online run fills the cache. The offline activity must then show it with no
		// network reply, so idling the looper is enough.
		NavDrawarFragmentActivity main = openModelTest();
		new DatabaseHandler(main).addCatagory(new Catagory("1", "National"));
		goOffline();
		NavDrawarFragmentActivity offline = Robolectric.buildActivity(NavDrawarFragmentActivity.class).setup().get();
		shadowOf((ListView) offline.findViewById(R.id.list_slidermenu)).performItemClick(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/5", text(offline, R.id.tvwmiddle));
		assertEquals("Which river does the Padma bridge cross?", text(offline, R.id.modelQuestion));
		assertEquals(4, options(offline).getChildCount());
	}

	private static View resultRow(ResultShowActivity result, int position) {
		ListView rows = (ListView) result.findViewById(R.id.view_detail);
		return rows.getAdapter().getView(position, null, rows);
	}

	/**
	 * A timetaken of 125000 ms is shown as 02:05, and total is the list size.
	 */
	private static Intent resultIntent(String topic, ArrayList<?> questions) {
		Intent intent = new Intent().putExtra("rightans", "1").putExtra("wronganswer", "1")
				.putExtra("total", String.valueOf(questions.size())).putExtra("timetaken", "125000")
				.putExtra("topic", topic);
		intent.putExtra("mylist", questions);
		return intent;
	}

	@Test
	public void modelTestResultShowsCountsTimeAndEachAnswer() {
		ArrayList<Question> questions = new ArrayList<Question>();
		questions.add(new Question(1, "Capital?", null, "Dhaka", "Dhaka", "1", null));
		questions.add(new Question(2, "River?", null, "Meghna", "Padma", "2", null));
		ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class,
				resultIntent("modeltest", questions)).setup().get();
		assertEquals("Right : 1", text(result, R.id.correct));
		assertEquals("Wrong : 1", text(result, R.id.wrong));
		assertEquals("Total : 2", text(result, R.id.total));
		assertEquals("Time taken : 02:05", text(result, R.id.timer));

		View right = resultRow(result, 0), wrong = resultRow(result, 1);
		assertEquals("2", ((TextView) wrong.findViewById(R.id.mdserial)).getText().toString());
		assertEquals("River?", ((TextView) wrong.findViewById(R.id.modelQuestion)).getText().toString());
		assertEquals("Padma", ((TextView) wrong.findViewById(R.id.givenAns)).getText().toString());
		assertEquals("Meghna", ((TextView) wrong.findViewById(R.id.correctAns)).getText().toString());
		// A given answer that differs from the correct one is shown in red; a matching one is
		// shown in dark green.
		assertEquals(Color.RED, ((TextView) wrong.findViewById(R.id.givenAns)).getCurrentTextColor());
		assertEquals(result.getResources().getColor(R.color.darkgreen),
				((TextView) right.findViewById(R.id.givenAns)).getCurrentTextColor());
	}

	@Test
	public void testResultShowsASkippedQuestionWithoutAnswer() {
		// The skipped question never gets a given answer, so its row must show an empty string.
		QuizTestQuestion answered = new QuizTestQuestion(1, "501", "Fair?", null, null);
		answered.setgivenAns("Dhaka");
		answered.setCorrectAns("Dhaka");
		QuizTestQuestion skipped = new QuizTestQuestion(2, "502", "Treaty?", null, null);
		skipped.setCorrectAns("Ocean treaty");
		ArrayList<QuizTestQuestion> questions = new ArrayList<QuizTestQuestion>();
		questions.add(answered);
		questions.add(skipped);
		ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class,
				resultIntent("takeatest", questions)).setup().get();
		assertEquals(2, ((ListView) result.findViewById(R.id.view_detail)).getAdapter().getCount());
		assertEquals("Dhaka", ((TextView) resultRow(result, 0).findViewById(R.id.givenAns)).getText().toString());
		assertEquals("", ((TextView) resultRow(result, 1).findViewById(R.id.givenAns)).getText().toString());
		assertEquals("Ocean treaty", ((TextView) resultRow(result, 1).findViewById(R.id.correctAns)).getText().toString());
	}

	@Test
	public void hintsShowOneAtATimeInsideTheDrawerAndBackAsksToExit() throws Exception {
		NavDrawarFragmentActivity main = Robolectric.buildActivity(NavDrawarFragmentActivity.class).setup().get();
		// Row 0 only starts HintsActivity, so the test builds that activity from the started
		// intent.
		shadowOf((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(0);
		HintsActivity hints = Robolectric.buildActivity(HintsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		waitFor(() -> text(hints, R.id.answer).endsWith("Dhaka"));
		assertEquals("Quesition:\nWhat is the capital of Bangladesh?", text(hints, R.id.question));
		assertEquals("geography", text(hints, R.id.caption));
		// HintsActivity shows the drawer but puts no fragment into frame_container, and its row 0
		// is checked.
		assertNull(hints.getSupportFragmentManager().findFragmentById(R.id.frame_container));
		assertTrue(((ListView) hints.findViewById(R.id.list_slidermenu)).isItemChecked(0));

		View prev = hints.findViewById(R.id.prev2), next = hints.findViewById(R.id.next2);
		assertFalse(prev.isEnabled());
		// Three taps reach the fourth hint. One more reaches the last hint, where next turns off,
		// and prev then goes back to the fourth.
		for (int i = 0; i < 3; i++) {
			next.performClick();
		}
		assertTrue(text(hints, R.id.answer).endsWith("Water lily"));
		next.performClick();
		assertFalse(next.isEnabled());
		prev.performClick();
		assertTrue(next.isEnabled());
		assertTrue(text(hints, R.id.answer).endsWith("Water lily"));

		// A full back press is a down event and an up event; it opens the exit dialog instead of
		// finishing.
		hints.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		hints.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to Exit?", shadowOf(exit).getMessage().toString());
		assertFalse(hints.isFinishing());
		// The negative button closes the dialog and keeps the screen open.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(hints.isFinishing());
	}
}
