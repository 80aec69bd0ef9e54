/*
 * Shows a menu with two tappable rows. It inflates the layout, loads one typeface from the app's
 * assets and applies it to both row labels, then makes each row open its own quiz activity.
 */
package com.norrodex.modeltest.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrodex.modeltest.R;
import com.norrodex.modeltest.ui.PractiseQuizActivity;
import com.norrodex.modeltest.ui.TakeATestActivity;

public class CurrentAffirsFragment extends Fragment {
	
	
	/**
	 * Only forwards to the superclass, because the fragment keeps no state of its own.
	 */
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_current_affirs, container, false);
		LinearLayout linearlayoutPractiseQuiz = (LinearLayout) v.findViewById(R.id.llPracticeQuiz);

	   /**************** Create Font type **************/
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"font/SourceSansPro-Regular.otf");
		// Both labels share this one Typeface object, so the font file is read from assets once
		// per view creation.
		TextView practiseQuiz_text = (TextView) v.findViewById(R.id.txtPracticeQuiz);
		practiseQuiz_text.setTypeface(tf);	
		
		// The listener is set on the whole row layout rather than the label, so a tap anywhere in
		// the row opens the practice quiz.
		linearlayoutPractiseQuiz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), PractiseQuizActivity.class);
				startActivity(i);
				
			}
			});
		//Take a test Quiz
		LinearLayout llTakeQuiz = (LinearLayout) v.findViewById(R.id.llTakeQuiz);
		
		/**************** Create Font type **************/
		TextView takeQuiz_text = (TextView) v.findViewById(R.id.txtTakeQuiz);
		takeQuiz_text.setTypeface(tf);
		
			llTakeQuiz.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
				Intent i = new Intent(getActivity(), TakeATestActivity.class);
				startActivity(i);
				
			}
		});
	
	// The view was inflated with attachToRoot false, so the framework attaches it to the
	// container.
	return(v);
	}   
	
}
