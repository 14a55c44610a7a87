/*
 * Shows the diary journal as a two-page ViewPager, with a DiaryJournalPageFragment for the current
 * trial on page 0 and one for archived trials on page 1; each fragment is told its page type by
 * its position.
 */
package com.renmetro.fodmap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.renmetro.fodmap.Fragments.DiaryJournalPageFragment;

public class DiaryJournalActivity extends FragmentActivity {

    private final String LOG_TAG = this.getClass().getName();

    private ViewPager viewPager;
    private DiaryJournalPagerAdapter pagerAdapter;
    private PagerTitleStrip viewPagerTitleStrip;

    // Define constants for viewpager items
    public static final int DIARY_CURRENT_TRIAL_PAGE = 0;
    /**
     * These values double as pager positions, since getItem passes the position straight to
     * setPageType.
     */
    public static final int DIARY_ARCHIVED_TRIAL_PAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_journal);

        // Enable home button
        this.getActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new DiaryJournalPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.diaryJournalViewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position){
            }
        });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.diary_journal, menu);
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finish activity
                this.finish();
                consumed = true;
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    /**
     * Viewpager adapter class that handles DiaryJournalPageFragment instances
     */
    public class DiaryJournalPagerAdapter extends FragmentPagerAdapter {

        public DiaryJournalPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position){
            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position
            // yet, so each page is built once here.
            DiaryJournalPageFragment fragmentToLoad = new DiaryJournalPageFragment();
            fragmentToLoad.setPageType(position);

            return fragmentToLoad;
        }

        @Override
        public int getCount() {
            // Number of pages we want
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Just return the relevant page titles for the viewpager
            return position == DIARY_CURRENT_TRIAL_PAGE ? getResources().getString(R.string.diaryJournalCurrentPageTitle) : getResources().getString(R.string.diaryJournalArchivedPageTitle);
        }
    }


}
