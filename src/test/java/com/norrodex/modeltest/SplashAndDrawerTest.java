/*
 * Checks the splash screen and the navigation drawer. The splash fills the category id and name
 * lists of the ConstantFile singleton, from the network when online or from the database when
 * offline. It then starts the drawer screen and finishes, but not while it has been left and is
 * stopped. The drawer test adds one category to those lists and clicks each row, checking which
 * fragment the frame container shows. Each splash launch appends to the singleton lists, so a
 * second launch in the same test doubles their size.
 */
package com.norrodex.modeltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.norrodex.modeltest.db.DatabaseHandler;
import com.norrodex.modeltest.fragment.CurrentAffirsFragment;
import com.norrodex.modeltest.fragment.DifNewsSearchFragment;
import com.norrodex.modeltest.fragment.ModelTestFragment;
import com.norrodex.modeltest.fragment.WholeNewsFragment;
import com.norrodex.modeltest.model.Catagory;
import com.norrodex.modeltest.ui.HintsActivity;
import com.norrodex.modeltest.ui.HomeActivity;
import com.norrodex.modeltest.ui.NavDrawarFragmentActivity;
import com.norrodex.modeltest.util.ConstantFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class SplashAndDrawerTest extends AppTest {

	private static void assertOpensMainScreen(HomeActivity splash) throws Exception {
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(NavDrawarFragmentActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void splashStoresServerCategoriesOnceWithoutId12() throws Exception {
		HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Only ids 1 to 4 end up in the list, in the order given.
		waitFor(() -> ConstantFile.getInstance().xList.size() == 4);
		assertEquals(Arrays.asList("1", "2", "3", "4"), ConstantFile.getInstance().xList_catagory_id);
		assertEquals(Arrays.asList("National", "International", "Sports", "Economy"), ConstantFile.getInstance().xList);

		HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The second launch appends four more names to the singleton lists, making 8, yet the
		// database still counts 4 rows, so the categories are stored only once.
		waitFor(() -> ConstantFile.getInstance().xList.size() == 8);
		assertEquals(4, new DatabaseHandler(first).getCatagoryCount());
		// Both splash instances, not just the last one, must start the drawer screen and finish.
		assertOpensMainScreen(first);
		assertOpensMainScreen(second);
	}

	@Test
	public void offlineSplashReadsCategoriesFromDatabase() throws Exception {
		// The row is saved before going offline. The offline splash has it in the lists right
		// after setup, so these assertions need no wait.
		new DatabaseHandler(org.robolectric.RuntimeEnvironment.getApplication()).addCatagory(new Catagory("7", "Science"));
		goOffline();
		HomeActivity splash = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(Arrays.asList("7"), ConstantFile.getInstance().xList_catagory_id);
		assertEquals(Arrays.asList("Science"), ConstantFile.getInstance().xList);
		assertOpensMainScreen(splash);
	}

	@Test
	public void splashLeftDuringItsWaitOpensTheMainScreenOnlyAfterComingBack() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		// While paused and stopped, the splash sleeps 5.5 s and then the looper is idled so that
		// any posted delayed work runs. Even so, no activity may have been started.
		controller.pause().stop();
		Thread.sleep(5500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(controller.get()).peekNextStartedActivity());
		controller.restart().resume();
		assertOpensMainScreen(controller.get());
	}

	@Test
	public void drawerRowsShowTheirScreens() throws Exception {
		// The drawer lists categories after its four fixed rows, so this one entry makes 5 rows,
		// with Sports at position 4.
		ConstantFile.getInstance().xList_catagory_id.add("3");
		ConstantFile.getInstance().xList.add("Sports");
		NavDrawarFragmentActivity main = Robolectric.buildActivity(NavDrawarFragmentActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
		assertEquals(5, drawer.getAdapter().getCount());
		assertEquals("Sports", drawer.getAdapter().getItem(4));
		// Before any click, the drawer opens on the news fragment.
		assertTrue(shown(main) instanceof WholeNewsFragment);

		shadowOf(drawer).performItemClick(2);
		shadowOf(Looper.getMainLooper()).idle();
		// Row 2 shows the model test, whose question counter fills in asynchronously.
		assertTrue(shown(main) instanceof ModelTestFragment);
		// The questions arrive before the next row is picked.
		waitFor(() -> ((TextView) main.findViewById(R.id.tvwmiddle)).getText().length() > 0);
		shadowOf(drawer).performItemClick(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof CurrentAffirsFragment);
		shadowOf(drawer).performItemClick(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof DifNewsSearchFragment);
		// A category row passes its id and name to DifNewsSearchFragment as arguments.
		assertEquals("3", shown(main).getArguments().getString("catagory_id"));
		assertEquals("Sports", shown(main).getArguments().getString("catagory_name"));

		shadowOf(drawer).performItemClick(0);
		// Row 0 starts HintsActivity instead of swapping the fragment in the container.
		assertEquals(HintsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static Fragment shown(NavDrawarFragmentActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}
}
