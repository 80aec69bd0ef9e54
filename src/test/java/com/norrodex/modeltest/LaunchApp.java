package com.norrodex.modeltest;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrodex.modeltest.ui.HomeActivity;
import com.norrodex.modeltest.ui.NavDrawarFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a user would, against the stand-in server: the splash screen, then the main
 * screen it opens, printing what each shows. Run by the README's start command, not by the tests.
 */
public class LaunchApp extends AppTest {

	@Test
	public void launch() throws Exception {
		HomeActivity splash = Robolectric.buildActivity(HomeActivity.class).setup().get();
		System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.splash_text)).getText());
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

		NavDrawarFragmentActivity main = Robolectric.buildActivity(NavDrawarFragmentActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		ListAdapter rows = ((ListView) main.findViewById(R.id.list_slidermenu)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("Drawer row " + i + ": " + rows.getItem(i));
		}
		ListView news = (ListView) main.findViewById(R.id.mainListView);
		waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() > 0);
		for (int i = 0; i < news.getAdapter().getCount(); i++) {
			TextView title = (TextView) news.getAdapter().getView(i, null, news).findViewById(R.id.txttitle);
			System.out.println("News: " + title.getText());
		}
	}
}
