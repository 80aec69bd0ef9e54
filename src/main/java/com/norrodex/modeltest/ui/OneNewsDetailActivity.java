/*
 * Shows one news item from a list passed in the launching intent, with previous and next buttons
 * moving newsIndex through that list and redrawing every view through displayOneNews. onCreate
 * sets up the action bar, a download prompt with one coloured phrase, and a two-sided advert card
 * held in a fragment container. flipCard swaps the card's front and back fragments, and
 * onBackStackChanged keeps mShowingBack in line with the back stack. newsIndex and newslist are
 * shared by the button handlers, updateUi and shareNews, so onCreate must fill both before any of
 * those run.
 */
package com.norrodex.modeltest.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.norrodex.modeltest.R;
import com.norrodex.modeltest.config.config;
import com.norrodex.modeltest.fragment.WholeNewsFragment;
import com.norrodex.modeltest.util.ImageViewTarget;
import com.norrodex.modeltest.util.TransformationImage;
import com.norrodex.modeltest.util.URLImageParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the back-stack listener so the flip flag follows system back presses as well as taps
 * on the flip button.
 */
@SuppressLint("NewApi")
public class OneNewsDetailActivity extends Activity implements
		FragmentManager.OnBackStackChangedListener {
	ImageButton btnnext, btnprev;
	/**
	 * Position in newslist of the item on screen. It starts from the news_id extra and moves by
	 * one per button tap.
	 */
	int newsIndex = 0;
	TextView tvdate, tvtitle, tvdetail, tvcaption;
	LinearLayout lltagname;
	List<WholeNewsFragment.wholeNewsDetail> newslist;
	ImageView imgNews;
	ScrollView scrollview;
	HorizontalScrollView horizontalsv;
	ProgressBar mProgressBar;
	Typeface tf;

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_newsdetail);
		
		
		// Loaded once here and reused by setActionbarTitle and the text views, so it must be set
		// before the first setActionbarTitle call.
		tf = Typeface.createFromAsset(getAssets(),"font/SourceSansPro-Regular.otf");
		TextView downloadHeader=(TextView)findViewById(R.id.txt_dowmload_header);
		downloadHeader.setText("আপনি কি চাকরীর প্রস্তুতি নিচ্ছেন?");
		
		TextView downloadText = (TextView) findViewById(R.id.txt_dowmload);
		downloadText.setTypeface(tf);		
		String textPremium = "যে কোন চাকরীর প্রস্তুতির জন্য এখনই Download করুন QuizPrep App ।\nDownload করতে ";
		String nextText = " এই লিংকে ";
		String endstr = "  ক্লিক করুন ।";
		// BufferType.SPANNABLE makes getText return a Spannable, which the cast below needs so the
		// text can be coloured in place.
		downloadText.setText(textPremium + nextText+endstr, TextView.BufferType.SPANNABLE);
		Spannable s = (Spannable) downloadText.getText();
		// The colour span covers exactly nextText, starting where textPremium ends. If textPremium
		// were 10 chars and nextText 11, chars 10 to 21 get blueweb. Keep the concatenation order
		// above in step with these offsets.
		int startText = textPremium.length();
		int endText = startText + nextText.length();
		s.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.blueweb)), startText, endText, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// The whole text view is the click target, not just the coloured phrase.
		downloadText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri
						.parse("https://play.google.com/store/apps/details?id=APP_PACKAGE_ID&hl=en");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		});
		// On first creation the card front is placed. After recreation the fragment manager
		// restores whichever side was shown, so only the flag is rebuilt: any back-stack entry
		// means the back is showing.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(R.id.container, new CardFrontFragment()).commit();
		} else {
			mShowingBack = getFragmentManager().getBackStackEntryCount() > 0;
		}

		getFragmentManager().addOnBackStackChangedListener(this);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// Clearing DISPLAY_SHOW_TITLE leaves the custom view as the only place the title appears.
		getActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
		getActionBar().setIcon(android.R.color.transparent);
		getActionBar().setCustomView(R.layout.custom_actionbar);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#4caf50")));
		// The custom view must already be set, because setActionbarTitle looks up its title view.
		setActionbarTitle(getIntent().getStringExtra("news_catagory"));
		tvtitle = (TextView) findViewById(R.id.txttitle);
		tvdate = (TextView) findViewById(R.id.txtdate);
		tvdetail = (TextView) findViewById(R.id.txtdetail);
		tvcaption = (TextView) findViewById(R.id.caption);
		tvdate.setTypeface(tf);
		tvdetail.setTypeface(tf);
		tvcaption.setTypeface(tf);

		btnprev = (ImageButton) findViewById(R.id.prev2);
		btnnext = (ImageButton) findViewById(R.id.next2);
		scrollview = (ScrollView) findViewById(R.id.scrollview1);
		horizontalsv = (HorizontalScrollView) findViewById(R.id.scrollview2);
		lltagname = (LinearLayout) findViewById(R.id.lltag);
		imgNews = (ImageView) findViewById(R.id.imageView);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

		// news_id is used as an index into mylist, not as an item id, and defaults to 0.
		newsIndex = getIntent().getIntExtra("news_id", 0);
		newslist = getIntent().getExtras().getParcelableArrayList("mylist");

		// Initial button state from the start position: in a list of 5, index 0 gives prev off and
		// next on, and index 4 gives prev on and next off. A one-item list disables both.
		if (newsIndex == 0 && newslist.size() != 1) {
			btnprev.setEnabled(false);
			btnnext.setEnabled(true);
		} else if (newsIndex == 0 && newslist.size() == 1) {
			btnprev.setEnabled(false);
			btnnext.setEnabled(false);
		} else if (newsIndex + 1 == newslist.size()) {
			btnprev.setEnabled(true);
			btnnext.setEnabled(false);
		} else {
			btnprev.setEnabled(true);
			btnnext.setEnabled(true);
		}
		btnnext.setImageDrawable(getResources().getDrawable(R.drawable.btn_nxt_custom));
		btnprev.setImageDrawable(getResources().getDrawable(R.drawable.btn_prev_custom));
		displayOneNews(newslist.get(newsIndex));

		btnnext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The index moves first, then updateUi and the branches below show the new
					// item. Reaching the last index, such as 4 in a list of 5, turns next off.
					newsIndex++;
					updateUi();
					if (btnprev.isEnabled() == false) {
						btnprev.setEnabled(true);
					}
					// Both branches show the item at the new index; only the second, for the last
					// index, also disables next.
					if (newslist.size() > newsIndex
							&& newslist.size() != newsIndex + 1) {
						displayOneNews(newslist.get(newsIndex));
					} else if (newslist.size() > newsIndex
							&& newslist.size() == newsIndex + 1) {
						displayOneNews(newslist.get(newsIndex));
						btnnext.setEnabled(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		btnprev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// updateUi turns prev off again once the index is back at 0.
					newsIndex = newsIndex - 1;
					updateUi();
					if (newslist.size() > newsIndex) {
						displayOneNews(newslist.get(newsIndex));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		View btnFlip = findViewById(R.id.btn_flip);
		btnFlip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				flipCard();
			}
		});

	}

	/**
	 * True while the card back is on screen. flipCard reads it to choose between popping and
	 * pushing.
	 */
	private boolean mShowingBack = false;

	/**
	 * Going from front to back replaces the container with CardBackFragment under flip animations
	 * and adds a back-stack entry. Going back to front pops that entry, which plays the reverse
	 * animation pair, and onBackStackChanged then clears the flag.
	 */
	private void flipCard() {
		if (mShowingBack) {
			getFragmentManager().popBackStack();

		}
 else {
			mShowingBack = true;
			getFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.animator.card_flip_right_in,
							R.animator.card_flip_right_out,
							R.animator.card_flip_left_in,
							R.animator.card_flip_left_out)
					.replace(R.id.container, new CardBackFragment())
					.addToBackStack(null).commit();
		}
	}

	/**
	 * The framework can recreate a fragment only if it is a public static class with a no-argument
	 * constructor, as this one is. It only inflates the front advert layout.
	 */
	public static class CardFrontFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			return inflater.inflate(R.layout.fragment_front_advertise,
					container, false);
		}
	}

	public static class CardBackFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			return inflater.inflate(R.layout.fragment_back_advertise,
					container, false);
		}
	}

	/**
	 * Runs after both pushes and pops, including system back, so the flag always matches the
	 * stack.
	 */
	@Override
	public void onBackStackChanged() {
		mShowingBack = (getFragmentManager().getBackStackEntryCount() > 0);

	}

	/**
	 * Redraws every news view for one item. It scrolls both scroll views to the start, formats the
	 * date, renders the detail HTML with images loaded by URLImageParser, rebuilds the tag labels
	 * and starts the feature image load.
	 */
	private void displayOneNews(WholeNewsFragment.wholeNewsDetail news) {
		scrollview.smoothScrollTo(0, 0);
		horizontalsv.smoothScrollTo(0, 0);
		String strCurrentDate = news.post_date;

		// post_date is expected in the pattern "yyyy-MM-dd hh:mm:ss". It is shown re-formatted as
		// "dd MMM yyyy", or as it came when it does not match.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date newDate = null;
		try {
			newDate = format.parse(strCurrentDate);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		format = new SimpleDateFormat("dd MMM yyyy");
		String date = newDate != null ? format.format(newDate) : strCurrentDate;
		String first="Published on: ";
		tvdate.setText(first+date, TextView.BufferType.SPANNABLE);
		Spannable s = (Spannable)tvdate.getText();
		// Only the "Published on: " prefix gets date_color; the date after it keeps the default
		// colour.
		int start = 0;
		int end = first.length();
		s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.date_color)), start, end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		
		
		
		
		tvtitle.setText(news.title);
		URLImageParser p = new URLImageParser(tvdetail, OneNewsDetailActivity.this);
		// The parser supplies the drawables for img tags in the detail HTML, so pictures in the
		// body are drawn inside tvdetail.
		Spanned htmlSpan = Html.fromHtml(news.detail,p,null);
		tvdetail.setText(htmlSpan);
		tvcaption.setText(news.catagoryname);
		tvcaption.setTag(news.catagoryname);
		setActionbarTitle(news.catagoryname);
		// Cleared first so the previous item's tags are not left beside the new ones.
		lltagname.removeAllViews();
		// One label per comma-separated tag; a tap lists that tag's news.
		if (news.tag != null) {
			for (String label : news.tag.split(",")) {
				// Trimmed, so "exam, jobs" gives the labels "exam" and "jobs". It is final so the
				// click listener can capture it.
				final String tag = label.trim();
				TextView tagView = new TextView(this);
				tagView.setText(tag);
				tagView.setPadding(16, 8, 16, 8);
				tagView.setBackgroundResource(R.drawable.tags_rounded_corners);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 8, 0);
				tagView.setLayoutParams(params);
				tagView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OneNewsDetailActivity.this, NewsByTagsActivity.class);
						intent.putExtra("tagname", tag);
						// The category id and name travel with the tag, so the tag list opens
						// within the same category.
						intent.putExtra("strtext", String.valueOf(news.catagory_id));
						intent.putExtra("strname", news.catagoryname);
						startActivity(intent);
					}
				});
				lltagname.addView(tagView);
			}
		}
		// Picasso holds targets only weakly. Keeping the target as the image view's tag holds a
		// strong reference until the load finishes.
		Target target = new ImageViewTarget(imgNews, mProgressBar);
		imgNews.setTag(target);
		Picasso.with(this).load(config.img_base_url+news.feature_img)
		.placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder)
		.transform(new TransformationImage(imgNews)).into(target);

	}

	/**
	 * Sets the button states for the new index. It never turns next off; the next handler does
	 * that at the last index.
	 */
	private void updateUi() {

		if (newsIndex == 0) {

			btnprev.refreshDrawableState();
			btnprev.setEnabled(false);
			btnnext.setEnabled(true);
		} else if (newsIndex + 1 < newslist.size()) {

			btnnext.setEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_quiz_action, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home acts as back and the share item builds a share intent; any other item goes to the
		// superclass.
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.action_share:
			shareNews();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
			break;

		}
		return retValue;
	}

	/**
	 * Returns true only when there is an active network that reports itself connected. No active
	 * network gives false.
	 */
	public boolean isOnline(Context con) {
		ConnectivityManager cm = (ConnectivityManager) 
		con.getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo netInfo = cm.getActiveNetworkInfo();
	if (netInfo != null && netInfo.isConnected()) {
		return true;
	}
	return false;

	}
	/**
	 * Needs the custom action bar view and tf, both set in onCreate. Both must be in place
	 * before the first call.
	 */
	public void setActionbarTitle(String title) {
		TextView titleTxtView = (TextView) 
				getActionBar().getCustomView().findViewById(
				R.id.txt_actionbar_title);
		titleTxtView.setText(title);
		titleTxtView.setTypeface(tf);
	}
	/**
	 * Builds a link from the current item's URL-encoded title and its id. If no app accepts
	 * ACTION_SEND, the resolved list is empty and nothing is started.
	 */
	public void shareNews() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		String shareBody ="http://quizprep.example/news/details/"
				+ Uri.encode(newslist.get(newsIndex).title)
				+ "/"
				+ newslist.get(newsIndex).id;
		PackageManager pm = getApplicationContext().getPackageManager();
		List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent,
				0);
		Iterator<ResolveInfo> iterator = activityList.iterator();
		// Only the first resolved share target decides what gets shared
		if (iterator.hasNext()) {
			// When that first target is the named activity, only the site link is sent instead of
			// the item link.
			if ("com.facebook.katana.ShareLinkActivity"
					.equals(iterator.next().activityInfo.name)) {
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						"http://www.quizprep.example");
				startActivity(Intent.createChooser(shareIntent, "Share"));
			} else {
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share News");
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

				startActivity(Intent.createChooser(shareIntent, "Share"));
			}
		}

	}

}
