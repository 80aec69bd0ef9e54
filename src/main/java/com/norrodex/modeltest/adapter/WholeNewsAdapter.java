/*
 * Lists news items with their title, publish date and a feature image loaded by Picasso, and opens
 * the detail screen with a slice of the list when a row or its details label is tapped. While a
 * row is drawn, if the database reports no feature image for the item's category, the same image
 * is also fetched separately and written as a JPEG to external storage on a background thread. The
 * click handlers call collectLimitedNextValue before building the Intent, because they read
 * mWholeNewsListLimited, which that method replaces.
 */
package com.norrodex.modeltest.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.norrodex.modeltest.R;
import com.norrodex.modeltest.config.config;
import com.norrodex.modeltest.db.DatabaseHandler;
import com.norrodex.modeltest.fragment.WholeNewsFragment;
import com.norrodex.modeltest.ui.OneNewsDetailActivity;
import com.norrodex.modeltest.util.ImageViewTarget;
import com.norrodex.modeltest.util.TransformationImage;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class WholeNewsAdapter extends BaseAdapter {

	Context mContext;
	private LayoutInflater inflater = null;
	private ArrayList<WholeNewsFragment.wholeNewsDetail> mWholeNewsList, mWholeNewsListLimited;
	DatabaseHandler db;
	// Picasso holds its Targets weakly; a feature image save stays here from its submission until
	// it ends.
	private final ArrayList<Target> featureImageTargets = new ArrayList<Target>();

	public WholeNewsAdapter(Context context, ArrayList<WholeNewsFragment.wholeNewsDetail> wholeNewsList) {

		mContext = context;
		mWholeNewsList = wholeNewsList;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mWholeNewsList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.activity_wholenews, null);

		// A new DatabaseHandler is made on each getView call and stored in db, replacing the
		// previous one.
		db = new DatabaseHandler(mContext);
		TextView tvtitle = (TextView) vi.findViewById(R.id.txttitle);
		TextView tvdate = (TextView) vi.findViewById(R.id.txtdate);
		TextView tvDetails = (TextView) vi.findViewById(R.id.txtDetails);
		// The txtDetails background must be a GradientDrawable, or this cast fails. Its fill is
		// set to the action bar green on every call.
		GradientDrawable drawable = (GradientDrawable) tvDetails.getBackground(); 
		drawable.setColor( mContext.getResources().getColor( R.color.action_bar_green) );
		ImageView imageView = (ImageView) vi.findViewById(R.id.imageView);
		final ProgressBar progressBar = (ProgressBar) vi.findViewById(R.id.progressBar);

		final Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
				"font/SourceSansPro-Regular.otf");

		tvtitle.setTypeface(tf);
		tvdate.setTypeface(tf);
		tvDetails.setTypeface(tf);

		final WholeNewsFragment.wholeNewsDetail wholenewsList = mWholeNewsList.get(position);
		
		// for categorywise feature image insert into a file
				if (db.getFeature_imgCount(wholenewsList.catagory_id) == 0) 
				{
					// This block runs only when the category's stored feature image count is zero.
					// The image goes to a plain Target rather than a view, so its only use is the
					// file save.
					Picasso.with(mContext).load(config.img_base_url + wholenewsList.feature_img)
							.placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(new Target() {

								@Override
								public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
									// The target removes itself from featureImageTargets as soon
									// as the load ends, so the list holds only saves still in
									// progress. The file write then runs off the main thread.
									featureImageTargets.remove(this);
									new Thread(new Runnable() {
										@Override
										public void run() {
											File baseDir = new File(Environment.getExternalStorageDirectory().getPath());
											File file = new File(baseDir.getPath()
													+ "/" + wholenewsList.feature_img);
											try {
												// The file name comes from the news data, so its
												// canonical path must lie under the storage root
												// plus a separator. A name that resolves anywhere
												// else, such as one with ".." segments, is skipped
												// without writing.
												if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
													return;
												}
												file.createNewFile();
												FileOutputStream ostream = new FileOutputStream(file);
												// The image is written as a JPEG at quality 75. Any
												// exception while creating or writing the file is
												// only printed.
												bitmap.compress(Bitmap.CompressFormat.JPEG, 75, ostream);
												ostream.close();
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}).start();
								}

								@Override
								public void onBitmapFailed(Drawable errorDrawable) {
									featureImageTargets.remove(this);
								}

								@Override
								public void onPrepareLoad(Drawable placeHolderDrawable) {
									// The target is added when the load starts waiting. Removing a
									// target that is not in the list, in either result callback,
									// does nothing.
									featureImageTargets.add(this);
								}
							});
				}

		Target imageViewTarget = new ImageViewTarget(imageView, progressBar);
		// Tagging the view with its target keeps the target reachable for as long as the view is.
		imageView.setTag(imageViewTarget);
		Picasso.with(mContext).load(config.img_base_url + wholenewsList.feature_img)
				.placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder)
				.transform(new TransformationImage(imageView)).into(imageViewTarget);

		String strCurrentDate = wholenewsList.post_date;
		// A parse failure is only printed and leaves newDate null.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date newDate = null;
		try {
			newDate = format.parse(strCurrentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Locale.ENGLISH keeps the month abbreviation the same whatever the device locale. A date
		// that could not be parsed is shown as it came.
		String date = newDate != null ? new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(newDate) : strCurrentDate;

		String first = "Published on: ";
		tvdate.setText(first + date, TextView.BufferType.SPANNABLE);
		Spannable s = (Spannable) tvdate.getText();
		int start = 0;
		// The colour span covers only the 14 characters of the "Published on: " prefix, so the
		// date keeps the default colour.
		int end = first.length();
		s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.date_color)), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvtitle.setText(wholenewsList.title);
		
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike a click on the details label, a row click also sets the selector
				// background before leaving.
				v.setBackgroundResource(R.drawable.list_selector_home);
				collectLimitedNextValue(position,mWholeNewsList.size());
				Intent i = new Intent(mContext, OneNewsDetailActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// news_id is 0, and the category is read from entry 0, which is the clicked item
				// because the slice starts at position.
				i.putExtra("news_id", 0);
				i.putExtra("news_catagory", mWholeNewsListLimited.get(0).catagoryname);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mylist", mWholeNewsListLimited);
				i.putExtras(bundle);
				mContext.startActivity(i);
			}
		});
		
		tvDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collectLimitedNextValue(position,mWholeNewsList.size());
				Intent i = new Intent(mContext, OneNewsDetailActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("news_id", 0);
				i.putExtra("news_catagory", mWholeNewsListLimited.get(0).catagoryname);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mylist", mWholeNewsListLimited);
				i.putExtras(bundle);
				mContext.startActivity(i);
			}
		});
		return vi;
	}

	// Collect limited value to next activity
	public void collectLimitedNextValue(int position, int listsize) {
		// Copies the clicked item and up to nine items after it into a new list of fresh
		// wholeNewsDetail objects. With 25 items, position 3 gives items 3 to 12.
		if (listsize - position >= 10) {
			mWholeNewsListLimited = new ArrayList<WholeNewsFragment.wholeNewsDetail>();

			for (int i = position; i < position + 10; i++) {
				mWholeNewsListLimited.add(new WholeNewsFragment.wholeNewsDetail(mWholeNewsList.get(i).id, mWholeNewsList.get(i).title,
						mWholeNewsList.get(i).short_desc, mWholeNewsList.get(i).detail,mWholeNewsList.get(i).post_date,
						mWholeNewsList.get(i).tag, mWholeNewsList.get(i).catagory_id,
						mWholeNewsList.get(i).catagoryname, mWholeNewsList.get(i).feature_img));
			}

		} else if (listsize - position < 10) 
		{
			// This branch covers the tail where fewer than ten items remain and copies up to the
			// end of the list. With 25 items, position 20 gives items 20 to 24.
			mWholeNewsListLimited = new ArrayList<WholeNewsFragment.wholeNewsDetail>();

			for (int i = position; i < listsize; i++) {
				mWholeNewsListLimited.add(new WholeNewsFragment.wholeNewsDetail(mWholeNewsList.get(i).id, mWholeNewsList.get(i).title,
						mWholeNewsList.get(i).short_desc, mWholeNewsList.get(i).detail, mWholeNewsList.get(i).post_date,
						mWholeNewsList.get(i).tag, mWholeNewsList.get(i).catagory_id,
						mWholeNewsList.get(i).catagoryname, mWholeNewsList.get(i).feature_img));
			}
		}
	}
}
