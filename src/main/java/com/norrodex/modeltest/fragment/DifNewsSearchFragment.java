/*
 * Lists the news of one category, passed in through the fragment's arguments. With a network, it
 * pages through a web service and rewrites the shared static URL in config with the category and
 * item offset before each request. Each reply arrives through a Handler in handleMessage, which
 * appends the items to the list and stores unseen ones in the local database. Offline, it fills
 * the list once from that database if the category has rows there. onCreate must create the
 * Handler before onCreateView starts the first fetch.
 */
package com.norrodex.modeltest.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.norrodex.modeltest.fragment.WholeNewsFragment.wholeNewsDetail;
import com.norrodex.modeltest.model.CurrentNews;
import com.norrodex.modeltest.webservice.IWebServiceClientFactory;
import com.norrodex.modeltest.webservice.WebServiceClientFactory;

import java.util.ArrayList;
import java.util.List;

public class DifNewsSearchFragment extends Fragment implements Handler.Callback {
	
		
	
	
	public static DifNewsSearchFragment newInstance() {
        return new DifNewsSearchFragment();
    }
	
	
	
	
	ListView list;
	/**
	 * i is the page number the scroll position must reach next, listitemcount is the offset of the
	 * last requested page, and lastfatchpage is the highest offset already fetched.
	 */
	int i = 1, listitemcount = 0 , lastfatchpage = 0;
	WholeNewsAdapter adapter;
	WholeNewsAdapterLocal adapterLocal;
	ArrayList<wholeNewsDetail> wholeNewsDetailItems;
	String catagoryName , catagoryId;
	Boolean userScrolled = false;
	/**
	 * Captured once when the class loads, so it keeps the base URL after config's field is
	 * overwritten with category and offset suffixes.
	 */
	public static String TAG_CURRENT_NEWS_FILTERED_BY_CATAGORY_URL = config.CURRENT_NEWS_FILTERED_BY_CATAGORY_URL;
	List<CurrentNews> mWholeNewsList;
	private ProgressDialog progress;
	private AdView mAdView;
	DatabaseHandler db;
	Handler handlar;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Handler(this) binds to the looper of the thread running onCreate and routes replies to
		// handleMessage.
		handlar = new Handler(this);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		
		/*Inflate the Layout  */
		View v = inflater.inflate(
                R.layout.activity_view_detail_layout, container, false);
		
		
		/* Initialise Database Controller to fatch data from Local DB */
		db = new DatabaseHandler(getActivity());
		progress = new ProgressDialog(getActivity());
		
		mAdView = (AdView) v.findViewById(R.id.adView);
		list = (ListView)v.findViewById(R.id.mainListView);
		list.setBackgroundColor(getResources().getColor(R.color.home_list_background));
		list.setDivider(null);
		
		// Both arguments are required, and the id must be a decimal integer because
		// Integer.valueOf parses it for database lookups.
		catagoryId = getArguments().getString("catagory_id");
		catagoryName = getArguments().getString("catagory_name");
		
		
		wholeNewsDetailItems = new ArrayList<wholeNewsDetail>();
		// First request targets offset 0 of this category, e.g. base + "/5/0" for category 5. A
		// recreated view pages again from there.
		config.CURRENT_NEWS_FILTERED_BY_CATAGORY_URL = TAG_CURRENT_NEWS_FILTERED_BY_CATAGORY_URL + "/" + catagoryId + "/0";
		i = 1;
		listitemcount = 0;
		lastfatchpage = 0;
		
		
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a finger-driven scroll arms loading, so onScroll calls caused by layout
				// changes alone never start a fetch.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					userScrolled = true;
				}

			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Load the next page of 10 items once the user scrolls past the current one
				if (userScrolled
						&& (firstVisibleItem + visibleItemCount) / 10 == i) {

					listitemcount = listitemcount + 10;
					customLoadMoreDataFromApi(listitemcount);
					userScrolled = false;
					i++;
				}
				
			}
		});
		
		
		/* Get Catagory data count with Catagory id */
		int countRow = db.getCurrentNewsCountByCategory(Integer.valueOf(catagoryId));
		/*Check the Network Connection Status*/
		if(isOnline(getActivity()))
		{
			// The online branch shows items through the network adapter, which handleMessage
			// notifies later.
			adapter = new WholeNewsAdapter(getActivity().getApplicationContext(),wholeNewsDetailItems);
			list.setAdapter(adapter);
			fetchCurrentNewsByCatagory();
			mAdView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
		else if(!isOnline(getActivity()) && countRow > 0)
		{
			adapterLocal = new WholeNewsAdapterLocal(getActivity().getApplicationContext(),wholeNewsDetailItems);
			list.setAdapter(adapterLocal);
			mAdView.setVisibility(View.GONE);
			mWholeNewsList = db.getAllCurrentNewsByCategory(Integer.valueOf(catagoryId));
			for (CurrentNews current : mWholeNewsList) {
				  
				wholeNewsDetailItems.add(new wholeNewsDetail(current.getid(), current.gettitle(), current.getshort_desc(), current.getdetails(), current.getpostdate(),current.gettags(),Integer.valueOf(current.getcatagory_id()),current.getcatagory_name(),current.getFeature_img()));
				
			}
			adapterLocal.notifyDataSetChanged();
		}
		
		// Return the Result
		return (v);
	}

	@Override
	public void onPause() {
		// Pause AdView
		if (mAdView != null) {
			mAdView.pause();
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		// resume AdView
		if (mAdView != null) {
			mAdView.resume();
		}

		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Clean up AdView
		if (mAdView != null) {
			mAdView.destroy();
		}

		super.onDestroy();
	}

	
	private void customLoadMoreDataFromApi(int page) {
		
			// The shared URL is rewritten even when the guard below skips the fetch.
			config.CURRENT_NEWS_FILTERED_BY_CATAGORY_URL = TAG_CURRENT_NEWS_FILTERED_BY_CATAGORY_URL + "/" + catagoryId + "/" + page;
			// Offsets only grow: a repeated or smaller offset, such as 10 after 20, sends no
			// request.
			if(lastfatchpage < page ){
				
			
			fetchCurrentNewsByCatagory();
			lastfatchpage = page;
			}
			
		
		
	}

	

	public void fetchCurrentNewsByCatagory() {
		progress.setMessage("Loading...");
		progress.setIndeterminate(true);
		// The dialog is not cancelable, so only handleMessage dismisses it, on an OK or not-found
		// reply.
		progress.setCancelable(false);
		progress.show();
		// The key "news_catagory" names this request and also the Serializable that handleMessage
		// reads from the reply bundle.
		WebServiceClientFactory.getInstance().getHttpRequestClient(true)
				.request("news_catagory", handlar);
		
	}

	

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == IWebServiceClientFactory.Response.RESPONSE_OK.getCode()) {
			mWholeNewsList = (ArrayList<CurrentNews>) msg.getData().getSerializable(
					"news_catagory");
			if (progress.isShowing()) {
				progress.dismiss();
			}
			try {
				 
				// Each reply appends to the list, so pages accumulate in arrival order. The
				// category name stored with each item comes from the argument, not from the item.
				for (CurrentNews currentnews : mWholeNewsList) {
					/*
					 * Enter each news item as a data structure: ID, title,
					 * short description, details, post date, tags,
					 * category ID, category name, feature image
					 */
					wholeNewsDetailItems.add(new wholeNewsDetail(currentnews.getid(), currentnews.gettitle(), currentnews.getshort_desc(), currentnews.getdetails(), currentnews.getpostdate(),currentnews.gettags(),Integer.valueOf(currentnews.getcatagory_id()),catagoryName,currentnews.getFeature_img()));
					// Inserting news into Local Database
					
					if(db.getCurrentNewsCount(Integer.valueOf(catagoryId),currentnews.getid()) <= 0)
					{
						
						// The count by category and item id keeps an item that was stored on an
						// earlier visit or page from being inserted again.
						db.addCurrentNews(currentnews);
					}
					
				
				
					
				}
				 adapter.notifyDataSetChanged();
			}
			// Catch the Exception Error
			catch (Exception e) {
				// A failure, such as a non-numeric category id, is only logged, and items appended
				// before it stay in the list.
				e.printStackTrace();
			}	
			
		}
		else if (msg.what == IWebServiceClientFactory.Response.NOT_FOUND.getCode()) {
			if (progress.isShowing()) {
				progress.dismiss();
			}
			// The fragment may be detached by the time the reply arrives, so the toast needs an
			// attached activity.
			if (getActivity() != null && getActivity().getApplicationContext() != null) {
			    Toast.makeText(getActivity().getApplicationContext(), "Something Worng",
			            Toast.LENGTH_LONG).show();
			}
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	
	/*  Method to check the Network status */
	public boolean isOnline(Context context) {
	    ConnectivityManager cm =
	        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when no network is active, and that case counts as
	    // offline.
	    return (netInfo != null && netInfo.isConnected());
	}	
	
}
