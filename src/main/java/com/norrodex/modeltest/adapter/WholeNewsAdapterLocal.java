/*
 * Binds a list of news entries to list rows, and opens a detail screen when a row is tapped.
 * getView fills each row with the title, a reformatted publication date whose prefix is coloured,
 * and a feature image that Picasso loads into a target that also drives the row's progress bar. A
 * tap calls collectLimitedNextValue to copy up to ten entries, starting at the tapped one, into
 * mWholeNewsListLimited. The intent then reads that slice, so the copy must happen before the
 * intent is built.
 */
package com.norrodex.modeltest.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.norrodex.modeltest.fragment.WholeNewsFragment;
import com.norrodex.modeltest.ui.OneNewsDetailActivity;
import com.norrodex.modeltest.util.ImageViewTarget;
import com.norrodex.modeltest.util.TransformationImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class WholeNewsAdapterLocal extends BaseAdapter {

	Context mContext;
	private ArrayList<WholeNewsFragment.wholeNewsDetail> mWholeNewsList;
	/**
	 * Rebuilt on every row tap by collectLimitedNextValue and null until the first tap.
	 */
	private ArrayList<WholeNewsFragment.wholeNewsDetail> mWholeNewsListLimited;

	private static LayoutInflater inflater = null;

	/**
	 * The caller's list is kept by reference, so getCount and getView see later changes to it.
	 */
	public WholeNewsAdapterLocal(Context context, ArrayList<WholeNewsFragment.wholeNewsDetail> wholenewsDetailsList) {
		mContext = context;
		mWholeNewsList = wholenewsDetailsList;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return mWholeNewsList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is reused as it is; a layout is inflated only when no view is supplied.
		if (convertView == null)
			vi = inflater.inflate(
					R.layout.activity_wholenews,
					null);
		TextView tvtitle = (TextView) vi.findViewById(R.id.txttitle);
		TextView tvdate = (TextView) vi.findViewById(R.id.txtdate);
		ImageView imageView = (ImageView)vi.findViewById(R.id.imageView);
		ProgressBar progressBar = (ProgressBar) vi.findViewById(R.id.progressBar);

		WholeNewsFragment.wholeNewsDetail wholenews = mWholeNewsList.get(position);


		// Storing the target as the view's tag keeps it referenced for as long as the row view
		// lives.
		Target imageViewTarget = new ImageViewTarget(imageView, progressBar);

		// Use the target to load the image:
		// Note also the use of custom placeholder and error drawable.
		imageView.setTag(imageViewTarget);
		String img_url = wholenews.feature_img;

		// The full image address is img_base_url followed by feature_img. The same placeholder
		// drawable is shown while loading and on failure.
		Picasso.with(mContext)
				.load(config.img_base_url+img_url)
				.placeholder(R.mipmap.placeholder)
				.error(R.mipmap.placeholder).transform(new TransformationImage(imageView))
				.into(imageViewTarget);

		String strCurrentDate = wholenews.post_date;

		// A post_date that fails to parse leaves newDate null, and the raw string is shown
		// instead.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date newDate = null;
		try {
			newDate = format.parse(strCurrentDate);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		// Locale.ENGLISH keeps month abbreviations in English whatever the device locale is.
		format = new SimpleDateFormat("dd MMM yyyy",Locale.ENGLISH);
		// Fall back to the raw value when the date could not be parsed
		String date = newDate != null ? format.format(newDate) : strCurrentDate;


		String first  = "Published on: ";
		tvdate.setText(first + date, TextView.BufferType.SPANNABLE);
		// The SPANNABLE buffer type makes getText return a Spannable, so this cast succeeds.
		Spannable s = (Spannable)tvdate.getText();
		int start = 0;
		// Only the 14-character prefix "Published on: " gets the date colour; the date after it
		// stays unstyled.
		int end = first.length();
		s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.date_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvtitle.setText(wholenews.title);
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setBackgroundResource(R.drawable.list_selector_home);
				// The slice starts at the tapped entry, so index 0 is that entry, which matches
				// the news_id of 0 and the category read from get(0).
				collectLimitedNextValue(position, mWholeNewsList.size());
				Intent i = new Intent(mContext, OneNewsDetailActivity.class);
				// Lets startActivity work when mContext is not an Activity.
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

	// Copies up to 10 items starting at the clicked position
	public void collectLimitedNextValue(int clickedPosition, int listSize){

		// For example, with listSize 25 a tap at position 3 copies entries 3 to 12, while a tap at
		// 20 leaves only 5 entries and takes the second branch, copying 20 to 24. Each copy is a
		// new wholeNewsDetail built field by field.
		if(listSize   - clickedPosition >= 10) {
			mWholeNewsListLimited = new ArrayList<WholeNewsFragment.wholeNewsDetail>();
			for (int i = clickedPosition; i < clickedPosition + 10; i++) {
				mWholeNewsListLimited.add(new WholeNewsFragment.wholeNewsDetail(
						mWholeNewsList.get(i).id,
						mWholeNewsList.get(i).title,
						mWholeNewsList.get(i).short_desc,
						mWholeNewsList.get(i).detail,
						mWholeNewsList.get(i).post_date,
						mWholeNewsList.get(i).tag,
						mWholeNewsList.get(i).catagory_id,
						mWholeNewsList.get(i).catagoryname,
						mWholeNewsList.get(i).feature_img));
			}
		}else if(listSize   - clickedPosition < 10){
			// Fewer than ten entries remain, so everything from the tapped position to the end of
			// the list is copied.
			mWholeNewsListLimited = new ArrayList<WholeNewsFragment.wholeNewsDetail>();
			for (int i = clickedPosition; i < listSize; i++) {
				mWholeNewsListLimited.add(new WholeNewsFragment.wholeNewsDetail(
						mWholeNewsList.get(i).id,
						mWholeNewsList.get(i).title,
						mWholeNewsList.get(i).short_desc,
						mWholeNewsList.get(i).detail,
						mWholeNewsList.get(i).post_date,
						mWholeNewsList.get(i).tag,
						mWholeNewsList.get(i).catagory_id,
						mWholeNewsList.get(i).catagoryname,
						mWholeNewsList.get(i).feature_img));
			}

		}
	}

}
