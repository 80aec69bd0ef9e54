/*
 * Checks the news lists, the news detail and the by-tag list through the main drawer. Online tests
 * wait with waitFor for network replies and load more pages by faking a scroll to the end of the
 * list. Offline tests first put rows in the database through store, then cut the network with
 * goOffline. Row 1 shows all news and row 4 the first category placed in ConstantFile; the detail
 * and tag screens are built from the intents the lists start.
 */
package com.norrodex.modeltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrodex.modeltest.adapter.WholeNewsAdapter;
import com.norrodex.modeltest.config.config;
import com.norrodex.modeltest.db.DatabaseHandler;
import com.norrodex.modeltest.fragment.CurrentAffirsFragment;
import com.norrodex.modeltest.fragment.WholeNewsFragment;
import com.norrodex.modeltest.model.CurrentNews;
import com.norrodex.modeltest.ui.NavDrawarFragmentActivity;
import com.norrodex.modeltest.ui.NewsByTagsActivity;
import com.norrodex.modeltest.ui.OneNewsDetailActivity;
import com.norrodex.modeltest.util.ConstantFile;
import com.norrodex.modeltest.webservice.IWebServiceClientFactory;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;

public class NewsTest extends AppTest {

	/**
	 * Row 1 is shown on a fresh start, so only other rows need a click.
	 */
	private static NavDrawarFragmentActivity openMain(int drawerRow) {
		NavDrawarFragmentActivity main = Robolectric.buildActivity(NavDrawarFragmentActivity.class).setup().get();
		if (drawerRow != 1) {
			shadowOf((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(drawerRow);
		}
		return main;
	}

	/**
	 * The list is looked up on each poll, since the shown fragment and its view can be replaced
	 * while waiting.
	 */
	private static ListView newsList(NavDrawarFragmentActivity main, int count) throws Exception {
		waitFor(() -> {
			ListView list = (ListView) main.findViewById(R.id.mainListView);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
		});
		return (ListView) main.findViewById(R.id.mainListView);
	}

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Reports a touch scroll whose last visible row is the last item; for example, with 10 items
	 * it gives first 5, 5 visible and 10 in total.
	 */
	private static void scrollToEnd(ListView list) {
		AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		listener.onScroll(list, list.getAdapter().getCount() - 5, 5, list.getAdapter().getCount());
	}

	/** Puts another screen over the shown news list and comes back, so the list's view is made anew. */
	private static void recreateShownView(NavDrawarFragmentActivity main) {
		main.getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, new CurrentAffirsFragment()).addToBackStack(null).commit();
		// Idling runs the committed transaction before the pop, and idling again lets the pop take
		// effect.
		shadowOf(Looper.getMainLooper()).idle();
		main.getSupportFragmentManager().popBackStack();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Each stored row gets the category id, the name "Cat" plus that id, and the title "Stored "
	 * plus the news id.
	 */
	private static void store(int id, String category, String postdate) {
		new DatabaseHandler(RuntimeEnvironment.getApplication()).addCurrentNews(new CurrentNews(id, category,
				"Cat" + category, "Stored " + id, "short", "<p>body</p>", postdate, "stored.jpg"));
	}

	@Test
	public void allNewsShowsFirstPageStoresItAndLoadsMoreOnScroll() throws Exception {
		NavDrawarFragmentActivity main = openMain(1);
		// The first page is ten items, and each page is also written to the database.
		ListView list = newsList(main, 10);
		assertEquals("Teachers recruitment test held", rowText(list, 0, R.id.txttitle));
		assertEquals("Published on: 17 Nov 2026", rowText(list, 0, R.id.txtdate));
		assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
		assertEquals(10, new DatabaseHandler(main).getCurrentNewsCount());

		// Scrolling to the end asks for the next page, taking both the list and the database to
		// twenty.
		scrollToEnd(list);
		newsList(main, 20);
		assertEquals(20, new DatabaseHandler(main).getCurrentNewsCount());

		// A row's feature image is saved though garbage is collected while it loads.
		File saved = new File(Environment.getExternalStorageDirectory(), "news10.jpg");
		// Deleting the file and clearing Picasso's cached copy make getView start a fresh load.
		// The gc on each poll checks that the save still completes after a collection.
		saved.delete();
		Picasso.with(main).invalidate(config.img_base_url + "news10.jpg");
		list.getAdapter().getView(0, null, list);
		waitFor(() -> {
			System.gc();
			return saved.exists();
		});
	}

	@Test
	public void newsListsPageFromTheirStartWhenTheirViewIsMadeAnew() throws Exception {
		// After its view is made anew, each list shows ten items again and a scroll brings back
		// the same next page. The category list stops at twelve.
		ConstantFile.getInstance().xList_catagory_id.add("1");
		ConstantFile.getInstance().xList.add("National");
		NavDrawarFragmentActivity main = openMain(1);
		scrollToEnd(newsList(main, 10));
		newsList(main, 20);
		recreateShownView(main);
		scrollToEnd(newsList(main, 10));
		newsList(main, 20);

		shadowOf((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(4);
		scrollToEnd(newsList(main, 10));
		newsList(main, 12);
		recreateShownView(main);
		scrollToEnd(newsList(main, 10));
		newsList(main, 12);
	}

	@Test
	public void postDateInAnotherPatternIsShownAsItCame() throws Exception {
		// A date the adapter can't reformat appears unchanged, both in the row and in the detail
		// screen.
		ArrayList<WholeNewsFragment.wholeNewsDetail> items = new ArrayList<WholeNewsFragment.wholeNewsDetail>();
		items.add(new WholeNewsFragment.wholeNewsDetail(5, "Odd date", "short", "<p>body</p>", "2026-11-17",
				"exam", 1, "National", "news5.jpg"));
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		list.setAdapter(new WholeNewsAdapter(RuntimeEnvironment.getApplication(), items));
		assertEquals("Published on: 2026-11-17", rowText(list, 0, R.id.txtdate));
		list.getAdapter().getView(0, null, list).performClick();
		OneNewsDetailActivity detail = Robolectric.buildActivity(OneNewsDetailActivity.class, nextStarted()).setup().get();
		assertEquals("Published on: 2026-11-17", ((TextView) detail.findViewById(R.id.txtdate)).getText().toString());
	}

	@Test
	public void offlineAllNewsShowsStoredNewsNewestFirstWithoutAd() throws Exception {
		// Stored news is ordered by postdate, newest first, so March comes before January; the ad
		// view is hidden offline.
		store(1, "1", "2026-01-05 10:00:00");
		store(2, "2", "2026-03-05 10:00:00");
		goOffline();
		NavDrawarFragmentActivity main = openMain(1);
		ListView list = newsList(main, 2);
		assertEquals("Stored 2", rowText(list, 0, R.id.txttitle));
		assertEquals("Stored 1", rowText(list, 1, R.id.txttitle));
		assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void categoryRowShowsThatCategoryOnlineAndPagesIt() throws Exception {
		ConstantFile.getInstance().xList_catagory_id.add("1");
		ConstantFile.getInstance().xList.add("National");
		NavDrawarFragmentActivity main = openMain(4);
		ListView list = newsList(main, 10);
		scrollToEnd(list);
		newsList(main, 12);
		// All twelve rows of category 1 are stored under that category.
		assertEquals(12, new DatabaseHandler(main).getCurrentNewsCountByCategory(1));
	}

	@Test
	public void offlineCategoryRowShowsThatCategorysStoredNews() throws Exception {
		// Only category 1's rows show, the February one first.
		store(1, "1", "2026-01-05 10:00:00");
		store(2, "2", "2026-03-05 10:00:00");
		store(3, "1", "2026-02-05 10:00:00");
		ConstantFile.getInstance().xList_catagory_id.add("1");
		ConstantFile.getInstance().xList.add("National");
		goOffline();
		ListView list = newsList(openMain(4), 2);
		assertEquals("Stored 3", rowText(list, 0, R.id.txttitle));
		assertEquals("Stored 1", rowText(list, 1, R.id.txttitle));
	}

	@Test
	public void failedRequestShowsSomethingWrong() throws Exception {
		// The proxy port is pointed at a port just freed, so requests through it fail and the list
		// shows a Something Wrong toast. The old value is put back in finally.
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			openMain(1);
			waitFor(() -> "Something Wrong".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}

		// A failed reply that comes after the list was left is dropped.
		ShadowToast.reset();
		NavDrawarFragmentActivity main = openMain(1);
		// The news fragment is the Handler.Callback for its replies. It is kept so that a reply
		// can still be handed to it after row 3 has replaced it.
		Handler.Callback news = (Handler.Callback) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		shadowOf((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(3);
		// Idling lets the replacement commit before the late reply is handed over.
		shadowOf(Looper.getMainLooper()).idle();
		news.handleMessage(Message.obtain(null, IWebServiceClientFactory.Response.NOT_FOUND.getCode()));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappedNewsShowsItsItemsWithImagesFlipDownloadAndShare() throws Exception {
		ListView list = newsList(openMain(1), 10);
		// Titles are read first so the detail can be matched against rows 8 and 9, the last two
		// rows of the page.
		String eighth = rowText(list, 8, R.id.txttitle);
		String ninth = rowText(list, 9, R.id.txttitle);
		list.getAdapter().getView(8, null, list).performClick();
		OneNewsDetailActivity detail = Robolectric.buildActivity(OneNewsDetailActivity.class, nextStarted()).setup().get();

		TextView title = (TextView) detail.findViewById(R.id.txttitle);
		View prev = detail.findViewById(R.id.prev2), next = detail.findViewById(R.id.next2);
		assertEquals(eighth, title.getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.txtdate)).getText().toString().startsWith("Published on: "));
		// The detail starts at the tapped row, so prev is off there. The ninth row is the last one
		// loaded, so next turns off on it.
		assertFalse(prev.isEnabled());
		next.performClick();
		assertEquals(ninth, title.getText().toString());
		assertFalse(next.isEnabled());
		prev.performClick();
		assertEquals(eighth, title.getText().toString());
		assertFalse(prev.isEnabled());

		TextView body = (TextView) detail.findViewById(R.id.txtdetail);
		waitFor(() -> {
			Spanned text = (Spanned) body.getText();
			ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
			// The body's one inline image counts as loaded once its span is 80 pixels wide.
			return images.length == 1 && images[0].getDrawable().getBounds().width() == 80;
		});
		waitFor(() -> detail.findViewById(R.id.progressBar).getVisibility() == View.GONE);

		detail.findViewById(R.id.btn_flip).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Flip adds one entry to the detail's own back stack.
		assertEquals(1, detail.getFragmentManager().getBackStackEntryCount());

		detail.findViewById(R.id.txt_dowmload).performClick();
		Intent store = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Download opens a view intent whose host is play.google.com.
		assertEquals("play.google.com", store.getData().getHost());

		// A share target is registered so the chooser has something to offer; the shared text
		// holds the title Uri-encoded.
		ResolveInfo share = new ResolveInfo();
		share.activityInfo = new ActivityInfo();
		share.activityInfo.name = "a.Share";
		shadowOf(detail.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
		detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(Uri.encode(eighth)));
	}

	@Test
	public void tagOfANewsItemListsThatTagsNewsPagedByTen() throws Exception {
		ListView list = newsList(openMain(1), 10);
		list.getAdapter().getView(0, null, list).performClick();
		OneNewsDetailActivity detail = Robolectric.buildActivity(OneNewsDetailActivity.class, nextStarted()).setup().get();
		LinearLayout tags = (LinearLayout) detail.findViewById(R.id.lltag);
		// The tag bar has two children and the second is the tag itself. Its intent carries the
		// tag, the category id and the category name.
		assertEquals(2, tags.getChildCount());
		assertEquals("bangladesh", ((TextView) tags.getChildAt(1)).getText().toString());
		tags.getChildAt(1).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals("bangladesh", intent.getStringExtra("tagname"));
		assertEquals("1", intent.getStringExtra("strtext"));
		assertEquals("National", intent.getStringExtra("strname"));

		NewsByTagsActivity byTag = Robolectric.buildActivity(NewsByTagsActivity.class, intent).setup().get();
		ListView tagged = (ListView) byTag.findViewById(R.id.mainListView);
		// The tag list pages by ten: the first page fills ten rows and the scroll adds five more.
		waitFor(() -> tagged.getAdapter().getCount() == 10);
		scrollToEnd(tagged);
		waitFor(() -> tagged.getAdapter().getCount() == 15);
	}
}
