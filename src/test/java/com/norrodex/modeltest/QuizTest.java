/*
 * Drives the quiz screens under Robolectric. Drawer row 3 leads to two buttons that start the
 * practice quiz and the timed test. The practice list marks each pick and keeps a running score,
 * and a second launch shows the same five questions at once. The test walks four questions with
 * Next and Prev and then sends a result intent on. The helpers read text by id, reach the option
 * group inside the answer container, and read the mark drawn at the end of an option.
 */
package com.norrodex.modeltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrodex.modeltest.model.QuizTestQuestion;
import com.norrodex.modeltest.ui.NavDrawarFragmentActivity;
import com.norrodex.modeltest.ui.PractiseQuizActivity;
import com.norrodex.modeltest.ui.ResultShowActivity;
import com.norrodex.modeltest.ui.TakeATestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class QuizTest extends AppTest {

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static RadioGroup options(View parent) {
		// The RadioGroup must be the first child of llAnswer, or this cast fails.
		return (RadioGroup) ((ViewGroup) parent.findViewById(R.id.llAnswer)).getChildAt(0);
	}

	/** The id of the drawable at the end of an option, 0 when it has none. */
	private static int mark(RadioGroup options, int option) {
		// Index 2 of getCompoundDrawables is the right-hand drawable. The shadow reports the
		// resource it was created from, so it can be compared with R.drawable.ok or
		// R.drawable.error.
		Drawable end = ((RadioButton) options.getChildAt(option)).getCompoundDrawables()[2];
		return end == null ? 0 : shadowOf(end).getCreatedFromResId();
	}

	@Test
	public void menuRowsOpenPracticeQuizAndTest() {
		NavDrawarFragmentActivity main = Robolectric.buildActivity(NavDrawarFragmentActivity.class).setup().get();
		// Idling the main looper lets the fragment for row 3 commit, so that llPracticeQuiz and
		// llTakeQuiz exist before they are clicked.
		shadowOf((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(3);
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.llPracticeQuiz).performClick();
		// getNextStartedActivity removes the intent it returns, so the next assertion sees only
		// the test launch.
		assertEquals(PractiseQuizActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.llTakeQuiz).performClick();
		assertEquals(TakeATestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static ListView openPractice() throws Exception {
		PractiseQuizActivity practice = Robolectric.buildActivity(PractiseQuizActivity.class).setup().get();
		ListView list = (ListView) practice.findViewById(R.id.list_view);
		// Two or more laid-out rows are needed, because the practice test reads both the first and
		// the second child.
		waitFor(() -> list.getChildCount() > 1);
		return list;
	}

	@Test
	public void practiceQuizMarksRightAndWrongPicksShowsHintAndCounts() throws Exception {
		ListView list = openPractice();
		// The adapter holds all five questions, even though only the laid-out rows are children of
		// the list.
		assertEquals(5, list.getAdapter().getCount());
		View first = list.getChildAt(0), second = list.getChildAt(1);
		assertEquals("1.)", text(first, R.id.qserial));
		assertEquals("What hit a new high?", text(first, R.id.modelQuestion));
		assertEquals(View.GONE, first.findViewById(R.id.tvhint).getVisibility());

		// Option 1 is the right answer to the first question. Picking it marks it ok, disables the
		// other options and reveals the hint.
		options(first).getChildAt(1).performClick();
		assertEquals(R.drawable.ok, mark(options(first), 1));
		assertFalse(options(first).getChildAt(0).isEnabled());
		assertEquals(View.VISIBLE, first.findViewById(R.id.tvhint).getVisibility());
		assertEquals("Money sent home.", text(first, R.id.tvhint));
		// The regex accepts any run of spaces between the two counts.
		assertTrue(text((View) list.getParent(), R.id.topic).matches("Right :1 +Wrong :0"));

		options(second).getChildAt(0).performClick(); // "Tax rate"; "Policy rate" is right
		// A wrong pick is marked error and the right option is marked ok beside it. The untouched
		// option 2 has no end drawable, so mark returns 0.
		assertEquals(R.drawable.error, mark(options(second), 0));
		assertEquals(R.drawable.ok, mark(options(second), 1));
		assertEquals(0, mark(options(second), 2));
		assertTrue(text((View) list.getParent(), R.id.topic).matches("Right :1 +Wrong :1"));
	}

	@Test
	public void practiceQuizOpensFromTheCacheTheSecondTime() throws Exception {
		// The first launch fills the cache, so the second launch is checked without any wait.
		openPractice();
		PractiseQuizActivity again = Robolectric.buildActivity(PractiseQuizActivity.class).setup().get();
		ListView list = (ListView) again.findViewById(R.id.list_view);
		assertEquals(5, list.getAdapter().getCount());
		// getView with a null convert view builds the row directly, whether or not the list has
		// been laid out.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("What hit a new high?", text(first, R.id.modelQuestion));
		assertEquals(4, options(first).getChildCount());
	}

	@Test
	public void testCountsRightWrongAndSkippedAnswersAndShowsTheResult() throws Exception {
		TakeATestActivity test = Robolectric.buildActivity(TakeATestActivity.class).setup().get();
		// The counter reads 1/4 once all four test questions are loaded and the first one is
		// shown.
		waitFor(() -> text(test.getWindow().getDecorView(), R.id.tvwmiddle).equals("1/4"));
		View screen = test.getWindow().getDecorView();
		assertEquals("Current Affairs", text(screen, R.id.chapName));
		assertEquals("Where did the book fair begin?", text(screen, R.id.modelQuestion));
		// The timer starts at ten minutes. The regex also accepts 09:ss, in case a second passes
		// before the read.
		assertTrue(text(screen, R.id.timer).matches("00:(10:00|09:\\d\\d)"));

		options(screen).getChildAt(0).performClick(); // right
		test.findViewById(R.id.next2).performClick();
		// A pick left behind by Prev neither blocks Next nor turns the first answer into a skip.
		options(screen).getChildAt(0).performClick();
		test.findViewById(R.id.prev).performClick();
		assertEquals("1/4", text(screen, R.id.tvwmiddle));
		test.findViewById(R.id.next2).performClick();
		assertEquals("2/4", text(screen, R.id.tvwmiddle));
		test.findViewById(R.id.next2).performClick(); // skipped
		assertEquals("3/4", text(screen, R.id.tvwmiddle));
		options(screen).getChildAt(0).performClick(); // wrong
		test.findViewById(R.id.next2).performClick();
		options(screen).getChildAt(1).performClick(); // right
		test.findViewById(R.id.next2).performClick();
		((ViewGroup) test.findViewById(R.id.llsubmit)).getChildAt(0).performClick();

		Intent result = shadowOf(test).getNextStartedActivity();
		assertEquals(ResultShowActivity.class.getName(), result.getComponent().getClassName());
		// Question 1 right, 2 skipped, 3 wrong and 4 right give 2 right, 1 wrong and 4 in total.
		// All three are passed as strings.
		assertEquals("2", result.getStringExtra("rightans"));
		assertEquals("1", result.getStringExtra("wronganswer"));
		assertEquals("4", result.getStringExtra("total"));
		assertEquals("takeatest", result.getStringExtra("topic"));
		// Index 1 is the second, skipped question, so its given answer stays null while its
		// correct answer is still carried.
		QuizTestQuestion skipped = (QuizTestQuestion) ((ArrayList<?>) result.getSerializableExtra("mylist")).get(1);
		assertNull(skipped.getGivenAns());
		assertEquals("Ocean treaty", skipped.getCorrectAns());
		// The test screen finishes once it has started the result screen.
		assertTrue(test.isFinishing());
	}
}
