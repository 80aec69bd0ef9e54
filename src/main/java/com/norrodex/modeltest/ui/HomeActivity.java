/*
 * Splash screen that slides two texts into place, waits five seconds on a background thread, then
 * opens NavDrawarFragmentActivity and finishes. While it waits, it fills the category id and name
 * lists in the ConstantFile singleton. When online, it requests categories from the web service,
 * and handleMessage appends them and stores new ones in the local database; when offline, it
 * copies any categories already in that database. onStop and onRestart stop and restart the wait
 * through the shared thread field.
 */
package com.norrodex.modeltest.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.norrodex.modeltest.R;
import com.norrodex.modeltest.db.DatabaseHandler;
import com.norrodex.modeltest.model.Catagory;
import com.norrodex.modeltest.util.ConstantFile;
import com.norrodex.modeltest.webservice.IWebServiceClientFactory;
import com.norrodex.modeltest.webservice.WebServiceClientFactory;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends Activity implements Handler.Callback {

	List<Catagory> mCatagoryList;
	DatabaseHandler db;
	Handler handler;
	Thread thread;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		handler = new Handler(this);
		setContentView(R.layout.activity_home);
		getActionBar().hide();

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"font/SCRIPTBL.TTF");

		TextView splashText = (TextView) findViewById(R.id.splash_text);
		splashText.setTypeface(tf);
		// Slides the title down from 599 pixels above its place over one second; setFillAfter
		// keeps it at the end position.
		TranslateAnimation mAnimation = new TranslateAnimation(0,
				0, -599, 0);

		mAnimation.setDuration(1000);
		mAnimation.setFillAfter(true);
		mAnimation.setRepeatCount(0);
		mAnimation.setRepeatMode(Animation.RESTART);
		splashText.setAnimation(mAnimation);

		TextView marqueeText = (TextView) findViewById(R.id.splash_marque_text);
		marqueeText.setTypeface(tf);
		// Slides the second text in from 599 pixels to the left.
		TranslateAnimation mAnimation1 = new TranslateAnimation(-599,
				0, 0, 0);

		mAnimation1.setDuration(1000);
		mAnimation1.setFillAfter(true);
		mAnimation1.setRepeatCount(0);
		mAnimation1.setRepeatMode(Animation.RESTART);
		marqueeText.setAnimation(mAnimation1);

		// show the splash for a while, then open the main screen
		thread = new Thread() {

			@Override
			public void run() {
		
				try {
					// An interrupt during this sleep throws InterruptedException, which skips
					// startActivity and finish; onStop relies on that.
					sleep(5000);
					startActivity(new Intent(getApplicationContext(),
							NavDrawarFragmentActivity.class));
					finish();
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

			}
		};

		thread.start();

		db = new DatabaseHandler(this);
		// Read before the online check but used only offline; being offline with an empty table
		// leaves the lists unfilled.
		int countRow = db.getCatagoryCount();
		if (isOnline(getApplicationContext())) {
			fetchcatagory();
		} else if (!isOnline(getApplicationContext()) && countRow > 0) {

			mCatagoryList = db.getCatagoryList();
			for (Catagory catagory : mCatagoryList) {
				ConstantFile.getInstance().xList_catagory_id.add(catagory
						.getid());
				ConstantFile.getInstance().xList.add(catagory.getname());
			}

		}
	}

	/**
	 * Leaving the splash, by Back or for another app, stops its wait, so the main screen does not
	 * open behind the user.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		thread.interrupt();
	}

	/**
	 * Coming back to the splash waits again, on a new thread that runs the same body.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// The old Thread is passed as the Runnable, so its run body executes; sleep is static and
		// pauses the new thread, which is the one onStop will interrupt.
		thread = new Thread(thread);
		thread.start();
	}

	private void fetchcatagory() {

		WebServiceClientFactory
				.getInstance()
				.getHttpRequestClient(true)
				.request("catatgory_data",
						handler);
	}

	@Override
	public boolean handleMessage(Message msg) {

		if (msg.what == IWebServiceClientFactory.Response.RESPONSE_OK.getCode()) {

			try {

				mCatagoryList = (ArrayList<Catagory>) msg.getData()
						.getSerializable(
								"catatgory_data");
				for (Catagory ctg : mCatagoryList) {

					// The category with id 12 is left out of both lists and the database.
					if (!ctg.getid().equalsIgnoreCase("12")) {
						ConstantFile.getInstance().xList_catagory_id.add(ctg
								.getid());
						ConstantFile.getInstance().xList.add(ctg.getname());

						// Stores the category only when the count for its numeric id is zero; a
						// non-numeric id throws here, and the catch ends the loop for the
						// remaining categories.
						if (db.getCatagoryCount(Integer.valueOf(ctg.getid())) == 0) {

							db.addCatagory(ctg);
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (msg.what == IWebServiceClientFactory.Response.NOT_FOUND.getCode()) {
			Toast.makeText(getApplicationContext(), "No data Found",
					Toast.LENGTH_LONG).show();
		}

		return false;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Online means an active network exists and reports itself connected; no active network
		// counts as offline.
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

}
