/*
 * Renders a practice quiz as list rows, one question per row, with its options built as radio
 * buttons in a new RadioGroup each time the row is drawn. The answered state is stored in the
 * question and answer models. Picking an option marks both as checked, locks the group, sets ok or
 * error icons and shows the hint. Running right and wrong totals and the missed question IDs are
 * kept on the adapter across all rows and sent to the DataTransferInterface after every answer. A
 * redrawn row rebuilds its locked, marked state from the stored flags without counting the answer
 * again.
 */
package com.norrodex.modeltest.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrodex.modeltest.R;
import com.norrodex.modeltest.model.QuizTestAnswer;
import com.norrodex.modeltest.model.QuizTestQuestion;
import com.norrodex.modeltest.util.DataTransferInterface;

import java.util.ArrayList;
import java.util.List;

public class PrectisQuizAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater = null;
	private ArrayList<QuizTestQuestion> data;
	DataTransferInterface dtInterface;
	String corrAns;
	String putAns;
	int ansPos = 0;
	/**
	 * These totals cover all questions in this adapter, and each answer adds to exactly one of
	 * them. Nothing in this class resets them.
	 */
	int rightans = 0;
	int wronganswer = 0;
	/**
	 * mistakeQuestList gathers the question ID of each wrong answer, in the order the answers were
	 * given.
	 */
	List<String> reviewQuestList, mistakeQuestList;
 
	public PrectisQuizAdapter(Activity a, ArrayList<QuizTestQuestion> d,DataTransferInterface dTInterface) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dtInterface = dTInterface;
		reviewQuestList = new ArrayList<String>();
		mistakeQuestList = new ArrayList<String>();
		
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * There is one view type per question, with at least 1 because the adapter needs a positive
	 * count. Together with getItemViewType returning the position, this means a recycled row is
	 * only handed back to the same position.
	 */
	public int getViewTypeCount() {
		return data.size() > 0 ? data.size() : 1;
	}
 
	@Override
	public int getItemViewType(int position) {
        return position;    
	}

	@SuppressLint("InflateParams")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (convertView == null)
			vi = inflater.inflate(R.layout.activity_practice_quiz, null);

		TextView tvsl = (TextView) vi.findViewById(R.id.qserial);
		TextView tvquest = (TextView) vi.findViewById(R.id.modelQuestion);
		final TextView tvhints = (TextView) vi.findViewById(R.id.tvhint);
		LinearLayout llans = (LinearLayout) vi.findViewById(R.id.llAnswer);
		// A new group is made on every call, so options never carry over from another question;
		// only the row layout is reused.
		final RadioGroup rgAns = new RadioGroup(activity);
		final Typeface tf = Typeface.createFromAsset(activity.getAssets(), "font/SourceSansPro-Regular.otf");
		tvsl.setTypeface(tf);
		tvquest.setTypeface(tf);
		tvhints.setTypeface(tf);
		tvsl.setText("" + data.get(position).getsl() + ".)");
		tvquest.setText(Html.fromHtml(data.get(position).getquestion()));
		tvhints.setText(data.get(position).gethints());
		tvhints.setTag( position );		
		rgAns.setOrientation(LinearLayout.VERTICAL);
		rgAns.removeAllViews();

		int i = 0;
            
		for (QuizTestAnswer answer : data.get(position).getQuestAnsList()) {
			RadioButton optionAnswer = new RadioButton(activity);
			optionAnswer.setTypeface(tf);
			optionAnswer.setText(answer.getansOption());
			optionAnswer.setTextColor(activity.getResources().getColor(R.color.textcolor));
			optionAnswer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));			
				// On API 17 and below, each option gets a 100-pixel left padding.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		            optionAnswer.setPadding(100, 0, 0, 0);
		        }			
			optionAnswer.setButtonDrawable(R.drawable.apptheme_btn_radio_holo_light);
			// The tag is the option's index in getQuestAnsList. The listener and both helper
			// methods use it to map a checked button back to its answer model.
			optionAnswer.setTag( i++ );
			
			// After the post-increment, i is the index plus one, so every option but the last gets
			// the holobg background. With four options, indexes 0 to 2 get it and index 3 does
			// not.
			if (i!= data.get(position).getQuestAnsList().size()) 
			{			
			optionAnswer.setBackground(activity.getResources().getDrawable(R.drawable.holobg));
			}
			
			// An option whose result is "C", in any case, is the correct one.
			putAns = answer.getans_result();
			if (putAns.equalsIgnoreCase("C")) 
	        {
	        	corrAns=answer.getansOption();
	        	ansPos =  (Integer) optionAnswer.getTag();
	        	
	        }
			rgAns.addView(optionAnswer);
		}

		llans.removeAllViews();		

		boolean isHintsDisplay = false;
									
		// This loop restores an earlier answer. When the question is flagged checked, every option
		// is disabled and the chosen one is checked again and marked ok or error. On a wrong
		// choice, each correct option is also marked ok.
		for (int i1 = 0; i1 < rgAns.getChildCount(); i1++) 
		{	
			
			if (data.get(position).getischecked() )			
			{			
				if(data.get(position).getQuestAnsList().get(i1).getischecked() )				
				{	
				
					isHintsDisplay = true;
					
					rgAns.getChildAt(i1).setEnabled(false);
					
					((RadioButton) rgAns.getChildAt(i1)).setChecked(true);
					
					if (data.get(position).getQuestAnsList().get(i1).getans_result().equalsIgnoreCase("C")) 
					{							
						((RadioButton) rgAns.getChildAt(i1)).setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ok, 0);
					} 
					else if (!data.get(position).getQuestAnsList().get(i1).getans_result().equalsIgnoreCase("C"))
					{						
						((RadioButton) rgAns.getChildAt(i1)).setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.error, 0);
						
						for (int j = 0; j < rgAns.getChildCount(); j++) {
							RadioButton btn = (RadioButton) rgAns.getChildAt(j);
							if (data.get(position).getQuestAnsList().get(j).getans_result().equalsIgnoreCase("C")) {
								btn.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ok, 0);
							}
						}
					}					
				}
				else
				{
					rgAns.getChildAt(i1).setEnabled(false);
				}
			}
		}
			
			// The hint is shown only when a stored answer was found for this question.
			if(isHintsDisplay)
			{
				 tvhints.setVisibility(View.VISIBLE);
			}
			else
			{
				tvhints.setVisibility(View.GONE);
			}	
		
		llans.addView(rgAns);
		rgAns.setTag(position);
		// The listener is attached only after the restoring setChecked calls, so rebuilding an
		// answered row does not count the answer a second time.
		rgAns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int which = -1;
				Object obj = group.getTag();
				if (obj instanceof Integer) {
					which = (Integer) obj;
				}

				if (which > -1) {
					int selectedId = group.getCheckedRadioButtonId();
					// The checked button is looked up through the activity by its generated ID,
					// then mapped to its answer by its index tag.
					RadioButton optAns = (RadioButton) activity.findViewById(selectedId);
					int optionIndex = (Integer) optAns.getTag();
					data.get(position).getQuestAnsList().get(optionIndex).setischecked(true);
					data.get(position).setischecked(true);							
						
				for (int i = 0; i < group.getChildCount(); i++) 
				{
					// Disabling every option locks the question after one pick, so the UI cannot
					// add a second answer to the totals.
					group.getChildAt(i).setEnabled(false);
				}	
								
				// Icons are set first, then the totals are updated, and only then are the new
				// totals and the mistake list sent out.
				changeOption(group,position);													
				checkAndfetchAns(group, position);
				dtInterface.setValues(wronganswer, rightans);	
				dtInterface.setMistakeList(mistakeQuestList);
				
				// Both tags were set to the same position in this getView call, so the hint
				// appears once an option is picked.
				if(which == (Integer) tvhints.getTag() )
				 {
					tvhints.setVisibility(View.VISIBLE);
				 }
				 else
				 {
					tvhints.setVisibility(View.GONE);
				 }							
				}
							
			}
		});
		return vi;
	}

	/**
	 * Marks the checked option with the ok icon if its result is "C", otherwise with error. On an
	 * error it also puts ok on every correct option, so the right answer is visible.
	 */
	public void changeOption(RadioGroup radiogroup,final int position) {

		int selectedId = radiogroup.getCheckedRadioButtonId();
		RadioButton optAns = (RadioButton) activity.findViewById(selectedId);
		int optionIndex = (Integer) optAns.getTag();
		if (data.get(position).getQuestAnsList().get(optionIndex).getans_result().equalsIgnoreCase("C")) 
		{			
			optAns.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ok, 0);			
			
		} else if (!data.get(position).getQuestAnsList().get(optionIndex).getans_result().equalsIgnoreCase("C")) 
			{
			
				optAns.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.error, 0);		
			for (int j = 0; j < radiogroup.getChildCount(); j++) 
			{
				RadioButton btn = (RadioButton) radiogroup.getChildAt(j);
				if (data.get(position).getQuestAnsList().get(j).getans_result().equalsIgnoreCase("C")) 
				{
					btn.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ok, 0);
				}
			}
		}
	}

	/**
	 * Adds one to rightans for a "C" result; otherwise it adds one to wronganswer and appends the
	 * question ID to mistakeQuestList. For example, two right picks and one wrong pick leave the
	 * totals at 2 and 1.
	 */
	public void checkAndfetchAns(RadioGroup radiogroup, final int position) {

		int selectedId = radiogroup.getCheckedRadioButtonId();
		RadioButton optAns = (RadioButton) activity.findViewById(selectedId);
		int optionIndex = (Integer) optAns.getTag();
	
		if (data.get(position).getQuestAnsList().get(optionIndex).getans_result().equalsIgnoreCase("C"))
		{
			rightans = rightans + 1;
		} 
		else if (!data.get(position).getQuestAnsList().get(optionIndex).getans_result().equalsIgnoreCase("C"))
		{
			wronganswer = wronganswer + 1;
			mistakeQuestList.add(data.get(position).getquestionid());
		}
	}

}
