/*
 * Shows hints fetched from a web service one at a time, stepping through them with Next and
 * Previous buttons. onCreate puts this screen's layout inside the drawer activity's frame
 * container, wires the views, and calls fetchHints, which shows a progress dialog and hands this
 * activity's Handler to the web client. handleMessage then stores the list and shows the entry at
 * display_index. The two click listeners share display_index: they move it, updateUi sets the
 * buttons' enabled states from it, and displayHints writes that entry into the four text views.
 * Back asks for confirmation before ending the app's process.
 */
package com.norrodex.modeltest.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.norrodex.modeltest.R;
import com.norrodex.modeltest.model.Hints;
import com.norrodex.modeltest.webservice.IWebServiceClientFactory;
import com.norrodex.modeltest.webservice.WebServiceClientFactory;

import java.util.ArrayList;
import java.util.List;

public class HintsActivity extends NavDrawarFragmentActivity implements Handler.Callback {

	/**
	 * Built on this activity as its Callback, so web service replies arrive in handleMessage.
	 */
	Handler handlar;
	List<Hints> mHintsList;
	ViewGroup frameLayout;
	ImageButton next_btn;
	ImageButton prev_btn;
	ScrollView scrollview;
	String answ;
	Button testButton;
	TextView edQuestion, edAnswer, edHints, edTags;
	/**
	 * Position of the hint on screen; after the last Next it can equal mHintsList.size(), one past
	 * the final entry.
	 */
	int display_index = 0;
	/**
	 * Shared by fetchHints, which shows it, and handleMessage, which dismisses it on either reply.
	 */
	private ProgressDialog progress;

	String questionLabel = "Quesition:";
	String answerLabel = "Answer:";
	String hintsLabel = "Hints:";

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		frameLayout = (ViewGroup) findViewById(R.id.frame_container);

		// Passing frameLayout as root attaches the inflated layout to it, so the ids looked up
		// below are found inside it.
		getLayoutInflater().inflate(R.layout.activity_main, frameLayout);

		handlar = new Handler(this);
		progress = new ProgressDialog(this);

		edQuestion = (TextView) findViewById(R.id.question);
		edAnswer = (TextView) findViewById(R.id.answer);
		edHints = (TextView) findViewById(R.id.hints);
		edTags = (TextView) findViewById(R.id.caption);
		next_btn = (ImageButton) findViewById(R.id.next2);
		prev_btn = (ImageButton) findViewById(R.id.prev2);
		scrollview = (ScrollView) findViewById(R.id.scrollview1);
		next_btn.setEnabled(true);
		// Previous starts disabled; only the Next listener enables it, and only after the list has
		// arrived.
		prev_btn.setEnabled(false);
		next_btn.setImageDrawable(getResources().getDrawable(
				R.drawable.btn_nxt_custom));
		prev_btn.setImageDrawable(getResources().getDrawable(
				R.drawable.btn_prev_custom));

		// One font from the app assets is shared by all four text views.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"font/SolaimanLipi_22-02-2012.ttf");

		edQuestion.setTypeface(tf);
		edAnswer.setTypeface(tf);
		edHints.setTypeface(tf);
		edTags.setTypeface(tf);

		mDrawerList.setItemChecked(0, true);
		// hide the action bar title
		getActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
		getActionBar().setIcon(android.R.color.transparent);

		// Inflated with no parent, then set as the action bar's custom view in place of the hidden
		// title.
		View mCustomView = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar, null);
		getActionBar().setCustomView(mCustomView);
		getActionBar().setDisplayShowCustomEnabled(true);

		// mHintsList stays null until the RESPONSE_OK message arrives. Next does nothing before
		// then.
		fetchHints();

		next_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					if (mHintsList == null)
						return;
					// Trace with 3 hints: at index 2, Next moves to 3 and updateUi enables Next.
					// Since 3 equals the size, nothing new is shown and Next is disabled, leaving
					// hint 2 on screen.
					display_index++;
					updateUi();
					prev_btn.setEnabled(true);

					if (mHintsList.size() > display_index) {
						displayHints(mHintsList.get(display_index));
					} else if (mHintsList.size() == display_index) {
						next_btn
								.setEnabled(false);
					}

				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		});

		prev_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// Stepping back from 3 to 2 shows hint 2 again and updateUi re-enables Next;
					// reaching 0 disables Previous.
					display_index--;
					updateUi();

					if (mHintsList.size() > display_index) {
						displayHints(mHintsList.get(display_index));
					}
				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		});

	}

	private void updateUi() {
		// Index 0 disables Previous; any other index up to the size enables Next, and at exactly
		// the size the Next listener disables it again right after.
		if (display_index == 0) {
			prev_btn.refreshDrawableState();
			prev_btn.setEnabled(false);

		} else if (display_index <= mHintsList.size()) {
			next_btn.setEnabled(true);

		}

	}

	public void fetchHints() {

		progress.setMessage("Loading...");
		progress.setIndeterminate(true);
		progress.show();

		// The reply comes back through handlar to handleMessage, which reads the list from the
		// message data under this same key.
		WebServiceClientFactory.getInstance().getHttpRequestClient(true)
				.request("hints_data",
						handlar);
	}

	private void displayHints(Hints hints) {

		// Each new hint starts at the top of the scroll view.
		scrollview.smoothScrollTo(0, 0);

		SpannableString content = new SpannableString(questionLabel);
		content.setSpan(new UnderlineSpan(), 0, questionLabel.length(), 0);

		SpannableString content2 = new SpannableString(answerLabel);
		content2.setSpan(new UnderlineSpan(), 0, answerLabel.length(), 0);

		SpannableString content3 = new SpannableString(hintsLabel);
		content3.setSpan(new UnderlineSpan(), 0, hintsLabel.length(), 0);

		// Each field shows its underlined label, a line break, and then the value.
		edQuestion.setText(TextUtils.concat(content, "\n" + hints.getQuestionNo()));
		edAnswer.setText(TextUtils.concat(content2, "\n" + hints.getAnswerNo()));
		edHints.setText(TextUtils.concat(content3, "\n" + hints.getHints()));
		edTags.setText(hints.getTags());
	}

	@Override
	public boolean handleMessage(Message msg) {

		if (msg.what == IWebServiceClientFactory.Response.RESPONSE_OK.getCode()) {

			// The cast is unchecked; the bundle entry replaces any earlier list.
			mHintsList = (ArrayList<Hints>) msg.getData().getSerializable(
					"hints_data");

			if (progress.isShowing())
				progress.dismiss();

			// Shows the hint at the current index, 0 on the first reply.
			displayHints(mHintsList.get(display_index));

		} else if (msg.what == IWebServiceClientFactory.Response.NOT_FOUND.getCode()) {

			if (progress.isShowing())
				progress.dismiss();

			// On NOT_FOUND the list stays null, so Next keeps returning early.
			Toast.makeText(getApplicationContext(), "No data Found",
					Toast.LENGTH_LONG).show();

			
		}
		// Returning false lets the Handler also run its own handleMessage on the message.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Closes the drawer first, then asks before exiting.
			mDrawerLayout.closeDrawer(mDrawerList);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("Confirm");
			builder.setMessage("Are you sure to Exit?");

			builder.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// YES sends the task to the background and then ends this app's
							// process.
							HintsActivity.this.moveTaskToBack(true);
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(1);
							dialog.dismiss();
						}

					});

			builder.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
						}
					});

			AlertDialog alert = builder.create();

			alert.show();

			// The dialog's buttons decide; the key goes no further.
			return true;
		}

		// Any other key gets the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
