/*
 * Runs a six-page tutorial in a ViewPager, with a row of dot buttons and Previous, Next and Done
 * items in the action bar. Every page change goes through the OnPageChangeListener. It highlights
 * the matching dot, invalidates the options menu so onPrepareOptionsMenu recomputes which items
 * show, and rewrites the "n of 6" title. Back is disabled, so Done is the way out.
 */
package com.renmetro.fodmap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.renmetro.fodmap.Fragments.TutorialPageFragment;

import java.util.ArrayList;

public class TutorialActivity extends FragmentActivity 
{
	private final String LOG_TAG = this.getClass().getName();
	
	/**
	 * One constant sets the adapter's page count, the menu's last-page checks and the title, so
	 * changing it keeps all of them in step.
	 */
	private static final int TUTORIAL_NUMBER_OF_PAGES = 6;
	private TutorialFragmentAdapter adapter; 
	private ViewPager viewPager;
	private LinearLayout pageControlView; 
	/**
	 * Dots are stored in page order, so list index i is the dot for pager position i.
	 */
	private ArrayList<ImageButton> pageControlButtons = new ArrayList<ImageButton>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
	
		this.adapter = new TutorialFragmentAdapter(getSupportFragmentManager());
		
		// get reference to the viewPager
		this.viewPager = (ViewPager) this.findViewById(R.id.tutorialViewPager);
		this.viewPager.setAdapter(this.adapter);
		
		// get reference to the pageControl view
		this.pageControlView = (LinearLayout) this.findViewById(R.id.tutorialPageControlView);
		// The adapter must already be built, because the dot count comes from adapter.getCount().
		this.initializePageControlView();

		// The listener only retitles on page changes, so the starting page's title is set here.
		this.setTitle(String.format("1 of %d", TUTORIAL_NUMBER_OF_PAGES));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tutorial, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		MenuItem previousMenuItem = menu.findItem(R.id.action_tutorial_previous);
		// Previous shows on every page after the first, Next on every page but the last, and Done
		// only on the last. On index 5 of 6 this shows Previous and Done.
		if (viewPager.getCurrentItem() > 0) {
			previousMenuItem.setVisible(true);
		} else {
			previousMenuItem.setVisible(false);
		}
		
		MenuItem nextMenuItem = menu.findItem(R.id.action_tutorial_next);
		if (viewPager.getCurrentItem() != (TUTORIAL_NUMBER_OF_PAGES - 1)) {
			nextMenuItem.setVisible(true);
		} else {
			nextMenuItem.setVisible(false);
		}

		MenuItem doneMenuItem = menu.findItem(R.id.action_tutorial_done);
		if (viewPager.getCurrentItem() == (TUTORIAL_NUMBER_OF_PAGES - 1)) {
			doneMenuItem.setVisible(true);
		} else {
			doneMenuItem.setVisible(false);
		}
		
		return super.onPrepareOptionsMenu(menu);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts true so the three tutorial items report themselves handled, and only unknown
		// items defer to the superclass.
		boolean retVal = true;
		
		switch (item.getItemId()) {
		case R.id.action_tutorial_done:
			this.finish();
			break;
		
		case R.id.action_tutorial_next:
			// onPrepareOptionsMenu hides Next on the last page and Previous on the first, so these
			// steps stay within 0 to 5.
			this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + 1);
			break;
		
		case R.id.action_tutorial_previous:
			this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
			break;
			
		default:
			retVal = super.onOptionsItemSelected(item);
		}
		
		return retVal;
	}
	
	/**
	 * Omitting the super call makes Back do nothing.
	 */
	@Override
	public void onBackPressed() {
		// disable back button
	}
	
	private void initializePageControlView() {
		final int pagesCount = this.adapter.getCount();
		for (int i = 0; i  < pagesCount; i++) {

			ImageButton pageControlButton = new ImageButton(this);
			// The pager starts on page 0, so only the first dot begins selected.
			if (i == 0) {
				pageControlButton.setBackgroundResource(R.drawable.page_circle_selected);
			} else {
				pageControlButton.setBackgroundResource(R.drawable.page_circle);
			}
			
			final float scale = this.getResources().getDisplayMetrics().density;
			// Sizes are in dp scaled by density. At density 2.0 this gives a 12 px side margin and
			// a 16 px dot.
			int pageControlMargin = (int) (6 * scale);
			int buttonSize = (int) (8 * scale);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
			params.setMargins(pageControlMargin, 0, pageControlMargin, 0);
			pageControlButton.setLayoutParams(params);
						
			// The listener captures a final copy of the loop index, so each dot jumps to its own
			// page.
			final int selectedItemIndex = i;
			pageControlButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(selectedItemIndex);				
				}
			});
			
			this.pageControlView.addView(pageControlButton);
			this.pageControlButtons.add(pageControlButton);
		}
		
		this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// Runs for swipes as well as for jumps made by the dots or menu items, so dots, menu
			// and title are updated in this one place.
			@Override
			public void onPageSelected(int index) {
				// check list of buttons and update background
				for (int i = 0; i < pageControlButtons.size(); i++) {
					ImageButton button = pageControlButtons.get(i);
					if (i == index) {
						button.setBackgroundResource(R.drawable.page_circle_selected);
					} else {
						button.setBackgroundResource(R.drawable.page_circle);
					}
				}
				
				// invaldiate the action bar / options menu
				invalidateOptionsMenu();
				
				// update the title
				setTitle(String.format("%d of %d", viewPager.getCurrentItem() + 1, TUTORIAL_NUMBER_OF_PAGES));				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				return;				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				return;				
			}
		});
	}

	/**
	 * Builds a TutorialPageFragment for each position and passes the index under "position".
	 * FragmentPagerAdapter only calls getItem for positions whose fragment isn't already held by
	 * the fragment manager.
	 */
	public class TutorialFragmentAdapter extends FragmentPagerAdapter 
	{
	
		public TutorialFragmentAdapter(FragmentManager fm) {
			super(fm);
		}
	
		@Override
		public Fragment getItem(int position) {
			TutorialPageFragment fragment = new TutorialPageFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("position",  position);			
			fragment.setArguments(bundle);
			return fragment;
		}
	
		@Override
		public int getCount() {
			return TUTORIAL_NUMBER_OF_PAGES;
		}
	
	}
}
