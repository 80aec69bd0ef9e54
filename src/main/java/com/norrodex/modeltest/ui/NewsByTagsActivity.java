/*
 * Lists news items for the tag named in the "tagname" extra, loading them in batches of ten as the
 * user scrolls. Before each request the activity writes the tag and an offset into
 * config.CURRENT_NEWS_BY_TAG. Then open shows a progress dialog and asks the web client for
 * "current_news_tag" with this activity's Handler. handleMessage turns each returned item into a
 * row, appends it to the list the adapter holds and refreshes the view. The scroll listener,
 * customLoadMoreDataFromApi and the counters i, listitemcount and lastfatchpage decide when the
 * next offset is requested.
 */
package com.norrodex.modeltest.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.norrodex.modeltest.R;
import com.norrodex.modeltest.adapter.WholeNewsAdapter;
import com.norrodex.modeltest.config.config;
import com.norrodex.modeltest.fragment.WholeNewsFragment;
import com.norrodex.modeltest.model.CurrentNews;
import com.norrodex.modeltest.webservice.IWebServiceClientFactory;
import com.norrodex.modeltest.webservice.WebServiceClientFactory;

import java.util.ArrayList;
import java.util.List;

public class NewsByTagsActivity extends Activity implements Handler.Callback {
	List<CurrentNews> mWholeNewsList;
	ArrayList<WholeNewsFragment.wholeNewsDetail> wholeNewsDetailItems;
	WholeNewsAdapter adapter;

	/**
	 * Static and read once when the class loads, so it keeps the base value while
	 * config.CURRENT_NEWS_BY_TAG is overwritten with tag and offset; the suffixes are never
	 * appended twice.
	 */
	public static String TAG_NEWS_BY_TAG_URL = config.CURRENT_NEWS_BY_TAG;

	ListView list;
	/**
	 * Batch number the scroll listener waits for next; listitemcount is the offset to request,
	 * stepping by 10.
	 */
	int i = 1;
	int listitemcount = 0;
	/**
	 * Highest offset already requested, so no offset is fetched twice.
	 */
	int lastfatchpage = 0;

	Boolean userScrolled = false; // To load more data on scroll if user
									// scrolled
	Handler handlar;
	private ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_view_detail_layout);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(android.R.color.transparent);
		getActionBar().setTitle(getIntent().getStringExtra("tagname"));

		handlar = new Handler(this);
		progress = new ProgressDialog(this);

		list = (ListView) findViewById(R.id.mainListView);
		list.setBackgroundColor(getResources().getColor(
				R.color.home_list_background));
		list.setDivider(null);

		wholeNewsDetailItems = new ArrayList<WholeNewsFragment.wholeNewsDetail>();

		config.CURRENT_NEWS_BY_TAG = TAG_NEWS_BY_TAG_URL +"/"+ getIntent().getStringExtra("tagname") + "/0";

		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					userScrolled = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// request the next batch of 10 once the user has scrolled through the current one
				if (userScrolled
						&& (firstVisibleItem + visibleItemCount) / 10 == i) {
					listitemcount += 10;

					customLoadMoreDataFromApi(listitemcount);
					// A fresh touch scroll is needed before another batch can be requested.
					userScrolled = false;
					i++;
				}
			}

		});

		open();
		// The adapter holds wholeNewsDetailItems itself, which handleMessage appends to, so
		// notifyDataSetChanged shows the new rows.
		adapter = new WholeNewsAdapter(this, wholeNewsDetailItems);
		list.setAdapter(adapter);

	}

	private void customLoadMoreDataFromApi(int page) {

		config.CURRENT_NEWS_BY_TAG = TAG_NEWS_BY_TAG_URL +"/"+ getIntent().getStringExtra("tagname") + "/"+ page;

		// The value is rewritten either way, but a request goes out only for a new, higher offset.
		if (lastfatchpage < page) {
			open();
			lastfatchpage = page;
		}

	}

	public void open() {
		progress.setMessage("Loading...");
		progress.setIndeterminate(true);
		progress.show();

		WebServiceClientFactory
				.getInstance()
				.getHttpRequestClient(true)
				.request("current_news_tag",
						handlar);
	}

	@Override
	public boolean handleMessage(Message msg) {

		if (msg.what == IWebServiceClientFactory.Response.RESPONSE_OK.getCode()) {

			mWholeNewsList = (ArrayList<CurrentNews>) msg.getData()
					.getSerializable(
							"current_news_tag");

			if (progress.isShowing())
				progress.dismiss();

			try {
				// If the "strtext" extra is missing or not a number, Integer.valueOf throws on the
				// first item, so the batch adds nothing and the adapter is not notified.
				for (CurrentNews currentnews : mWholeNewsList) {

					wholeNewsDetailItems
							.add(new WholeNewsFragment.wholeNewsDetail(
									currentnews.getid(),
									currentnews.gettitle(), currentnews
											.getshort_desc(), currentnews
											.getdetails(), currentnews
											.getpostdate(), currentnews
											.gettags(), Integer
											.valueOf(getIntent().getStringExtra(
													"strtext")), getIntent()
											.getStringExtra("strname"), ""));

				}
				adapter.notifyDataSetChanged();

			} catch (Exception e) {

				e.printStackTrace();
			}

		} else if (msg.what == IWebServiceClientFactory.Response.NOT_FOUND.getCode()) {

			if (progress.isShowing())
				progress.dismiss();

			Toast.makeText(getApplicationContext(), "No data Found",
					Toast.LENGTH_LONG).show();
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The action bar's up button acts like Back.
		case android.R.id.home:
			onBackPressed();

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
