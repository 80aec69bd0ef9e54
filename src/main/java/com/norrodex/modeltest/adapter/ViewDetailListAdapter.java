/*
 * Shows a review list of answered questions, with rows shaded in alternating colours and the given
 * answer coloured by whether it matches the correct one.
 */
package com.norrodex.modeltest.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrodex.modeltest.R;
import com.norrodex.modeltest.model.ViewDetailItem;

import java.util.ArrayList;

public class ViewDetailListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ViewDetailItem> viewDetailItems;

	public ViewDetailListAdapter(Context context,ArrayList<ViewDetailItem> viewDetailItems) {

		this.context = context;
		this.viewDetailItems = viewDetailItems;
	}

	@Override
	public int getCount() {
		return viewDetailItems.size();
	}

	@Override
	public Object getItem(int position) {
		return viewDetailItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated only when no recycled view is passed in. Every field is rewritten
		// below, so a reused row keeps nothing from its last item.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.view_detail_list_item, null);
		}
		// change the row color based on position
        if(position % 2 == 0)
        	{
            // Even positions get light grey and odd positions white, so rows 0, 1 and 2 are grey,
            // white and grey.
            convertView.setBackgroundColor(Color.rgb(246,246,246));
        	} 
        	else
        	{
        		convertView.setBackgroundColor( Color.WHITE );
        	}
		
		TextView txtSerl = (TextView) convertView.findViewById(R.id.mdserial);
		TextView txtQueston = (TextView) convertView.findViewById(R.id.modelQuestion);
		TextView txtGiven = (TextView) convertView.findViewById(R.id.givenAns);
		TextView txtCorrect = (TextView) convertView.findViewById(R.id.correctAns);
		TextView txtGivenAnswer = (TextView) convertView.findViewById(R.id.txtgiven);
		TextView txtCorrectAnswer = (TextView) convertView.findViewById(R.id.txtcorrect);

		final Typeface tf = Typeface.createFromAsset(context.getAssets(),"font/SourceSansPro-Regular.otf");

		txtSerl.setText(viewDetailItems.get(position).getSerial());
		txtQueston.setText(Html.fromHtml(viewDetailItems.get(position).getquest()));
		txtGiven.setText(Html.fromHtml(viewDetailItems.get(position).getgivn()));
		txtCorrect.setText(Html.fromHtml(viewDetailItems.get(position).getcrr()));
		txtGivenAnswer.setText("Given Answer : ");
        txtCorrectAnswer.setText("Correct Answer : ");
		txtSerl.setTypeface(tf);
		txtQueston.setTypeface(tf);
		txtGiven.setTypeface(tf);
		txtCorrect.setTypeface(tf);
		txtGivenAnswer.setTypeface(tf);
		txtCorrectAnswer.setTypeface(tf);
		
		// The texts are compared after HTML rendering, so two answers that differ only in markup
		// count as a match. An exact match shows in dark green and anything else in red.
		if(txtGiven.getText().toString().equals(txtCorrect.getText().toString()))
		{
			txtGiven.setTextColor( context.getResources().getColor(R.color.darkgreen));
		}
		else
		{
			txtGiven.setTextColor( Color.RED );
		}
		
		return convertView;
	}

}
