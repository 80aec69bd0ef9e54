/*
 * Builds the drawer from the fixed rows of a string array followed by the category names held in
 * ConstantFile, and turns a tapped row into a screen. Row 0 starts another activity, while rows 1
 * to 3 and every category row put a fragment into frame_container. fixedRows is set in onCreate
 * and maps a category row back to its index in ConstantFile's two parallel lists, so onCreate must
 * run before displayView.
 */
package com.norrodex.modeltest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrodex.modeltest.R;
import com.norrodex.modeltest.fragment.CurrentAffirsFragment;
import com.norrodex.modeltest.fragment.DifNewsSearchFragment;
import com.norrodex.modeltest.fragment.ModelTestFragment;
import com.norrodex.modeltest.fragment.WholeNewsFragment;
import com.norrodex.modeltest.util.ConstantFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Main screen: a drawer with the fixed rows of nav_drawer_items and then one row per category in
 * ConstantFile. Row 0 opens HintsActivity; every other row shows its fragment in frame_container.
 */
public class NavDrawarFragmentActivity extends FragmentActivity {

	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;
	int fixedRows;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drayer_layout);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		String[] fixed = getResources().getStringArray(R.array.nav_drawer_items);
		// Kept so displayView can subtract it from a category row's position.
		fixedRows = fixed.length;
		List<String> rows = new ArrayList<String>(Arrays.asList(fixed));
		// Category names follow the fixed rows in list order; an empty list leaves only the fixed
		// rows.
		rows.addAll(ConstantFile.getInstance().xList);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, R.id.title, rows));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position);
			}
		});

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// A subclass such as HintsActivity fills frame_container with its own layout.
		if (savedInstanceState == null && getClass() == NavDrawarFragmentActivity.class) {
			// On a restore the fragment manager brings back the fragment that was shown, so row 1
			// is only forced on a fresh start.
			displayView(1);
		}
	}

	void displayView(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			startActivity(new Intent(this, HintsActivity.class));
			break;
		case 1:
			fragment = WholeNewsFragment.newInstance();
			break;
		case 2:
			fragment = ModelTestFragment.newInstance();
			break;
		case 3:
			fragment = new CurrentAffirsFragment();
			break;
		default:
			// For example, with four fixed rows, row 4 gives index 0, which picks the first
			// category's id and name.
			int index = position - fixedRows;
			Bundle args = new Bundle();
			args.putString("catagory_id", ConstantFile.getInstance().xList_catagory_id.get(index));
			args.putString("catagory_name", ConstantFile.getInstance().xList.get(index));
			fragment = DifNewsSearchFragment.newInstance();
			fragment.setArguments(args);
		}
		// Row 0 leaves fragment null, so frame_container keeps what it already shows.
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
		}
		// Runs for every row, row 0 included, so the tapped row is marked and the drawer shuts.
		mDrawerList.setItemChecked(position, true);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Brings the toggle's icon in line with the drawer's state once any restore has run.
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle takes home-button taps to open or close the drawer; other items fall through
		// to the default handling.
		return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}
}
