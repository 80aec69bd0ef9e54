/*
 * Shows a scrolling list of current news, loaded ten rows at a time from a web service when a
 * network is up, or read from the local database cache when offline. onCreateView picks the mode,
 * builds the list and starts the first fetch. A scroll listener then asks for the next offset each
 * time the user drags past another block of ten rows. Web replies reach handleMessage through the
 * Handler made in onCreate; it appends rows to the shared list, stores unseen items in the
 * database and refreshes the adapter. The static config.CURRENT_NEWS_URL is rewritten before each
 * fetch.
 */
package com.norrodex.modeltest.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrodex.modeltest.R;
import com.norrodex.modeltest.adapter.WholeNewsAdapter;
import com.norrodex.modeltest.adapter.WholeNewsAdapterLocal;
import com.norrodex.modeltest.config.config;
import com.norrodex.modeltest.db.DatabaseHandler;
import com.norrodex.modeltest.model.CurrentNews;
import com.norrodex.modeltest.webservice.IWebServiceClientFactory;
import com.norrodex.modeltest.webservice.WebServiceClientFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Handler.Callback so web-service replies posted to handlar run handleMessage on the
 * thread that created the Handler.
 */
public class WholeNewsFragment extends Fragment implements Handler.Callback{

	WholeNewsAdapter adapter;
	/**
	 * Backing list shared by whichever adapter is set; both the offline branch and handleMessage
	 * append to it.
	 */
	ArrayList<wholeNewsDetail> wholeNewsDetailItems;
	WholeNewsAdapterLocal adapterLocal;
	List<CurrentNews> mWholeNewsList;

	ListView list;
	Handler handlar;
	private static ProgressDialog progress;
	DatabaseHandler db;
	/**
	 * Read once when the class is initialised, before any load rewrites config.CURRENT_NEWS_URL,
	 * so offsets are always appended to the base URL and not to an already suffixed one.
	 */
	public static String TAG_NEWS_URL = config.CURRENT_NEWS_URL;
	/**
	 * Set only by a touch scroll, so onScroll calls caused by layout alone never start a load.
	 */
	Boolean userScrolled = false;
	/**
	 * i is the next block of ten rows that triggers a load, listitemcount is the offset last
	 * requested and lastfatchpage is the highest offset already fetched.
	 */
	int i = 1;
	int listitemcount = 0;
	int lastfatchpage = 0;
	private AdView mAdView;

	public static WholeNewsFragment newInstance() {
		return new WholeNewsFragment();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replies to requests made with this Handler are routed to handleMessage.
		handlar = new Handler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.activity_view_detail_layout, container, false);
		wholeNewsDetailItems = new ArrayList<WholeNewsFragment.wholeNewsDetail>();

		mAdView = (AdView) v.findViewById(R.id.adView);
		progress = new ProgressDialog(getActivity());
		progress.setMessage("Loading...");
		progress.setIndeterminate(true);
		progress.setCancelable(false);
		db = new DatabaseHandler(getActivity());
		list = (ListView) v.findViewById(R.id.mainListView);

		list.setBackgroundColor(getResources().getColor(R.color.white));
		list.setDivider(null);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Points the shared URL at offset 0 for the first fetch; later loads overwrite it. A
		// recreated view pages again from there.
		config.CURRENT_NEWS_URL = TAG_NEWS_URL+"/"+0;
		// The paging counters must start in step with the offset-0 URL set just above.
		i = 1;
		listitemcount = 0;
		lastfatchpage = 0;

		list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					userScrolled = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {

				// Example: with the first visible row at index 6 and 4 rows visible, (6+4)/10 = 1
				// equals i, so offset 10 is requested and i becomes 2. The next load then waits
				// until the sum reaches 20 to 29.
				if (userScrolled
						&& (firstVisibleItem + visibleItemCount) / 10 == i) {
					listitemcount = listitemcount + 10;
					customLoadMoreDataFromApi(listitemcount);
					// Cleared so that one drag causes at most one load.
					userScrolled = false;
					++i;
				}

			}
		});

		// Cached row count, used only to decide whether the offline branch has anything to show.
		int countRow = db.getCurrentNewsCount();
		// Online wins even when cached rows exist; offline with an empty cache sets no adapter and
		// the list stays empty.
		if (isOnline(getActivity())) {
			adapter = new WholeNewsAdapter(
					getActivity().getApplicationContext(),
					wholeNewsDetailItems);
			list.setAdapter(adapter);
			fetchWholeNews();
			mAdView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			// A NoClassDefFoundError from the ads library is printed and swallowed so the news
			// list still shows.
			try{
				mAdView.loadAd(adRequest);
			}
			catch (java.lang.NoClassDefFoundError e)
			{
				e.printStackTrace();
			}
		} else if (!isOnline(getActivity()) && countRow > 0) {
			adapterLocal = new WholeNewsAdapterLocal(
					getActivity().getApplicationContext(),
					wholeNewsDetailItems);
			list.setAdapter(adapterLocal);
			mAdView.setVisibility(View.GONE);
			// Offline rows come straight from the database and are converted like network rows;
			// Integer.valueOf throws on a non-numeric category id.
			mWholeNewsList = db.getAllCurrentNews();
			for (CurrentNews current : mWholeNewsList) {
				wholeNewsDetailItems.add(new wholeNewsDetail(current.getid(),
						current.gettitle(), current.getshort_desc(),
						current.getdetails(), current.getpostdate(), current
						.gettags(), Integer.valueOf(current
						.getcatagory_id()), current.getcatagory_name(), current.getFeature_img()));
			}
			adapterLocal.notifyDataSetChanged();
		}

		return v;
	}

	/** Called when the fragment is paused */
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		// Dismissed on pause so the dialog does not stay over a fragment that is no longer active.
		if (progress != null) {
			progress.dismiss();
		}
		super.onPause();
	}

	/** Called when the fragment is resumed */
	@Override
	public void onResume() {
		if (mAdView != null) {
			mAdView.resume();
		}
		super.onResume();
	}

	/** Called before the fragment is destroyed */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * page is a row offset (10, 20, 30 and so on), not a page number. The URL is rewritten every
	 * time, but a fetch runs only for an offset above the last one fetched and only while online,
	 * so a repeated offset never reloads.
	 */
	private void customLoadMoreDataFromApi(int page) {
		config.CURRENT_NEWS_URL = TAG_NEWS_URL+"/"+page;
		if (lastfatchpage < page
				&& isOnline(getActivity())) {
			fetchWholeNews();
			lastfatchpage = page;
		}
	}

	public void fetchWholeNews() {

		// Showing it only when hidden avoids repeated show calls for back-to-back loads.
		if(progress != null && !progress.isShowing()) {
			progress.show();
		}
		// The request and handleMessage use the same key, "current_news_data".
		WebServiceClientFactory.getInstance()
				.getHttpRequestClient(true)
				.request("current_news_data", handlar);

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only RESPONSE_OK and NOT_FOUND are handled; any other code does nothing here.
		if (msg.what == IWebServiceClientFactory.Response.RESPONSE_OK.getCode()) {
			mWholeNewsList = (ArrayList<CurrentNews>) msg.getData()
					.getSerializable("current_news_data");
			if (progress != null) {
				progress.dismiss();
			}
			try {
				// Items are appended in the order received. An exception in the loop, for example
				// from Integer.valueOf on a non-numeric category id, ends the loop and skips the
				// refresh below.
				for (CurrentNews currentnews : mWholeNewsList) {
					wholeNewsDetailItems.add(new wholeNewsDetail(currentnews
							.getid(), currentnews.gettitle(), currentnews
							.getshort_desc(), currentnews.getdetails(),
							currentnews.getpostdate(), currentnews.gettags(),
							Integer.valueOf(currentnews.getcatagory_id()),
							currentnews.getcatagory_name(),currentnews.getFeature_img()));
					// Inserts only ids that are not cached yet, so fetching the same offset again
					// never duplicates database rows.
					if (db.getWholeCurrentNewsCount(currentnews.getid()) == 0) {
						db.addCurrentNews(currentnews);
					}

				}
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (msg.what == IWebServiceClientFactory.Response.NOT_FOUND.getCode()) {
			if (progress != null) {
				progress.dismiss();
			}
			// The reply can arrive after the fragment has detached, when getActivity() returns
			// null.
			if (getActivity() != null && getActivity().getApplicationContext() != null)
				Toast.makeText(getActivity().getApplicationContext(),
						"Something Wrong", Toast.LENGTH_LONG).show();
		}
		// Returning false lets the Handler also run its own handleMessage, which does nothing for
		// a plain Handler.
		return false;
	}


	public boolean isOnline(Context con) {
		ConnectivityManager cm = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, and that counts as
		// offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Flat row handed to the adapters, with the category id already parsed to int. The Parcel
	 * constructor must read the fields in exactly the order writeToParcel writes them.
	 */
	public final static class wholeNewsDetail implements Parcelable {
		public int id;
		public String title, short_desc, detail, post_date, tag;
		public int catagory_id;
		public String catagoryname,feature_img;

		public wholeNewsDetail(int id, String title, String short_desc,
							   String detail, String post_date, String tag, int catagory_id,
							   String catagoryname, String feature_img) {
			this.id = id;
			this.title = title;
			this.short_desc = short_desc;
			this.detail = detail;
			this.post_date = post_date;
			this.tag = tag;
			this.catagory_id = catagory_id;
			this.catagoryname = catagoryname;
			this.feature_img = feature_img;

		}

		private wholeNewsDetail(Parcel in) {
			id = in.readInt();
			title = in.readString();
			short_desc = in.readString();
			detail = in.readString();
			post_date = in.readString();
			tag = in.readString();
			catagory_id = in.readInt();
			catagoryname = in.readString();
			feature_img = in.readString();

		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeString(title);
			dest.writeString(short_desc);
			dest.writeString(detail);
			dest.writeString(post_date);
			dest.writeString(tag);
			dest.writeInt(catagory_id);
			dest.writeString(catagoryname);
			dest.writeString(feature_img);
		}

		/**
		 * Creator required by the Parcelable contract; it rebuilds rows from a Parcel.
		 */
		public static final Parcelable.Creator<wholeNewsDetail> CREATOR = new Parcelable.Creator<wholeNewsDetail>() {
			public wholeNewsDetail createFromParcel(Parcel in) {
				return new wholeNewsDetail(in);
			}

			public wholeNewsDetail[] newArray(int size) {
				return new wholeNewsDetail[size];
			}
		};

	}
}
