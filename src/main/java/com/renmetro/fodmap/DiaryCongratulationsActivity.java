package com.renmetro.fodmap;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renmetro.fodmap.Fragments.DiaryCongratulationsButtonFragment;
import com.renmetro.fodmap.Helpers.DiaryHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Shows four pager pages, a rotating starburst and bobbing stars, and shows one of three status
 * views depending on how far the diary challenge has progressed.
 */
public class DiaryCongratulationsActivity extends FragmentActivity {
	
	/**
	 * Log tag whereby the name of this class is used to identify messages
	 * produced by it in Logcat's output.
	 */
	private final String LOG_TAG = getClass().getName();
	
	/**
	 * View pager adapter for displaying the different diary congratulations button pages
	 */
	public class DiaryCongratulationsPagerAdapter extends FragmentStatePagerAdapter {

		// Variables
		private Context context;
		private ArrayList<Fragment> fragments;
		
		/**
		 * Constructor; creates a new instance of this class
		 * @param context
		 * @param fm
		 */
		public DiaryCongratulationsPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments) {
			super(fm);
			this.context = context;
			this.fragments = fragments;
		}
		
		/*
		 * Override getItem so that we can set the fragment to the appropriate page index.
		 * (non-Javadoc)
		 * @see android.support.v4.app.FragmentStatePagerAdapter#getItem(int)
		 */
		@Override
		public Fragment getItem(int index) {
			// Every fragment in the list must be a DiaryCongratulationsButtonFragment or this cast
			// throws. The same stored instance is returned each time, with its position reset to
			// the index.
			DiaryCongratulationsButtonFragment fragment = (DiaryCongratulationsButtonFragment)fragments.get(index);
			fragment.setPosition(index);
			return fragment;
		}

		@Override
		public int getCount() {
			// The page count follows the list passed in, which is four pages from onCreate.
			return fragments.size();
		}
		
		/**
		 * Returns the page title when this method is called by its parent view pager
		 */
		@Override
		public CharSequence getPageTitle(int position) {
        	String[] pageTitles = context.getResources().getStringArray(R.array.diaryCongratulationsPages);
			// The diaryCongratulationsPages array needs at least getCount() entries (four here) or
			// this throws ArrayIndexOutOfBoundsException.
			return pageTitles[position];
		}
		
		/**
		 * Returns the position of the fragment when this method is called by its parent view pager;
		 * delegates to the superclass with {@link #POSITION_NONE}.
		 */
		@Override
		public int getItemPosition(Object object) {
		    return super.getItemPosition(POSITION_NONE);
		}
	}
	
	/**
	 * View pager
	 */
	private ViewPager viewPager;
	
	/**
	 * View pager adapter
	 */
	private DiaryCongratulationsPagerAdapter adapter;
	
	/**
	 * Starburst image view
	 */
	private ImageView starburstImageView;
	
	/**
	 * Star layout which serves as a container for the stars 
	 */
	private RelativeLayout starLayout;
	
	/**
	 * Small star resource identifiers
	 */
	private static ArrayList<Integer> smallStarResourceIdentifiers = new ArrayList<Integer>(Arrays.asList(R.id.diaryCongratulationsStarSmall1, R.id.diaryCongratulationsStarSmall2, R.id.diaryCongratulationsStarSmall3, R.id.diaryCongratulationsStarSmall4, R.id.diaryCongratulationsStarSmall5));
	
	/**
	 * Medium star resource identifiers
	 */
	private static ArrayList<Integer> mediumStarResourceIdentfiers = new ArrayList<Integer>(Arrays.asList(R.id.diaryCongratulationsStar1, R.id.diaryCongratulationsStar2));
	
	/**
	 * Large star resource identifiers
	 */
	private static ArrayList<Integer> largeStarResourceIdentifiers = new ArrayList<Integer>(Arrays.asList(R.id.diaryCongratulationsStarLarge1, R.id.diaryCongratulationsStarLarge2));
	
	/**
	 * Positions for large star positions X & Y in % of the display size
	 */
	private static ArrayList<Pair<Float, Float>> largeStarPositions = new ArrayList<Pair<Float, Float>>(Arrays.asList(Pair.create(26f, 28f), Pair.create(74f, 14f)));
	
	/**
	 * Positions for medium star positions X & Y in % of the display size
	 */
	private static ArrayList<Pair<Float, Float>> mediumStarPositions = new ArrayList<Pair<Float, Float>>(Arrays.asList(Pair.create(14f, 14f), Pair.create(70f, 30f)));
	
	/**
	 * Positions for small star positions X & Y in % of the display size
	 */
	private static ArrayList<Pair<Float, Float>> smallStarPositions = new ArrayList<Pair<Float, Float>>(Arrays.asList(Pair.create(30f, 14f), Pair.create(83f, 28f), Pair.create(16f, 28f), Pair.create(60f, 30f), Pair.create(64f, 20f)));
	
	/**
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_diary_congratulations);
		// Show the Up button in the action bar.
		setupActionBar();
		
		// Set up buttons
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		// Four pages are built, so the page title array must supply at least four titles.
		for(int buttonIndex=0; buttonIndex<4; buttonIndex++){
			DiaryCongratulationsButtonFragment fragment = new DiaryCongratulationsButtonFragment();
			fragments.add(fragment);
		}
		
		// Set the adapter
		adapter = new DiaryCongratulationsPagerAdapter(this, getSupportFragmentManager(), fragments);
		viewPager = (ViewPager)findViewById(R.id.diaryCongratulationsPagerView);
		viewPager.setAdapter(adapter);
		
		// Set up starburst image view & rotation animation
		starburstImageView = (ImageView)findViewById(R.id.diaryCongratulationsStarburstImageView);
        // Pivots at 60% of the image width and 50% of its height. A full turn takes 30 s, repeats
        // forever and has no easing because of the linear interpolator.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(30000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Start animation for starburst image view        
        starburstImageView.startAnimation(rotateAnimation);
        
        // Set up the stars
        starLayout = (RelativeLayout)findViewById(R.id.diaryCongratulationsStarLayout);
        
        // Get window size
        Display display = getWindowManager().getDefaultDisplay();
        // Star margins are percentages of the whole display size, not of the star layout, so they
        // assume the layout spans roughly the full display.
        Point size = new Point();
        display.getSize(size);
		
        // Set positions for each of the large stars
        int starIndex = 0;
		for(Integer largeStarResource : largeStarResourceIdentifiers){
			// These parameters have no rules, so each star sits at the layout's top-left and the
			// margins alone place it. Any layout params set in XML are replaced.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Each position list must have at least as many entries as its identifier list, or
			// get() throws. For example, 26% of a 1080 px wide display is 280.8, which rounds to a
			// 281 px left margin.
			layoutParams.leftMargin = Math.round((largeStarPositions.get(starIndex).first/100) * size.x);
			layoutParams.topMargin = Math.round((largeStarPositions.get(starIndex).second/100) * size.y);
			((ImageView)starLayout.findViewById(largeStarResource)).setLayoutParams(layoutParams);
			// Add animation to star
			addAnimationToStar(((ImageView)starLayout.findViewById(largeStarResource)));
			starIndex++;
		}
		// Reset so each size group reads its own position list from the start.
		starIndex = 0;
		// Set positions for each of the medium stars
		for(Integer mediumStarResource : mediumStarResourceIdentfiers){
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = Math.round((mediumStarPositions.get(starIndex).first/100) * size.x);
			layoutParams.topMargin = Math.round((mediumStarPositions.get(starIndex).second/100) * size.y);
			((ImageView)starLayout.findViewById(mediumStarResource)).setLayoutParams(layoutParams);
			// Add animation to star
			addAnimationToStar(((ImageView)starLayout.findViewById(mediumStarResource)));
			starIndex++;
		}
		// Reset again for the small star positions.
		starIndex = 0;
		// Set positions for each of the small stars
		for(Integer smallStarResource : smallStarResourceIdentifiers){
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = Math.round((smallStarPositions.get(starIndex).first/100) * size.x);
			layoutParams.topMargin = Math.round((smallStarPositions.get(starIndex).second/100) * size.y);
			((ImageView)starLayout.findViewById(smallStarResource)).setLayoutParams(layoutParams);
			// Add animation to star
			addAnimationToStar(((ImageView)starLayout.findViewById(smallStarResource)));
			starIndex++;
		}
		
		// Hide all contextual layouts
		((ViewGroup)findViewById(R.id.diaryCongratulationsStarLayout)).setVisibility(View.GONE);
		((ViewGroup)findViewById(R.id.diaryCongratsMessageView)).setVisibility(View.GONE);
		((ViewGroup)findViewById(R.id.diaryCongratsInProgressView)).setVisibility(View.GONE);
		((ViewGroup)findViewById(R.id.diaryCongratsGetStartedView)).setVisibility(View.GONE);
		
		// Enable in-progress view if diary has a start date and we certainly haven't completed the 7 day challenge
		if(AppConfig.getSharedConfig().getChallengeStartDate() != null && DiaryHelper.getCurrentChallengeDayIndex() <= 7){
			((ViewGroup)findViewById(R.id.diaryCongratsInProgressView)).setVisibility(View.VISIBLE);
		// Enable star layout if we've completed 7 days of the diary challenge
		}else if(DiaryHelper.getCurrentChallengeDayIndex() > 7){
			((ViewGroup)findViewById(R.id.diaryCongratulationsStarLayout)).setVisibility(View.VISIBLE);
			((ViewGroup)findViewById(R.id.diaryCongratsMessageView)).setVisibility(View.VISIBLE);
		// Otherwise, if user hasn't started the daily challenge, let them get started
		}else{
			((ViewGroup)findViewById(R.id.diaryCongratsGetStartedView)).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Adds a constant up and down bobbing animation to a specified star image view
	 * @param starImageView
	 */
	private void addAnimationToStar(final ImageView starImageView){
		// Create animations
		final TranslateAnimation downAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF, -0.15F, Animation.RELATIVE_TO_SELF, 0.15F);
		// The down animation moves from -15% to +15% of the star's own height, and this one
		// reverses it. Each leg takes 1 s, so a full bob travels 30% of the height every 2 s.
		final TranslateAnimation upAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF, 0.15F, Animation.RELATIVE_TO_SELF, -0.15F);
		downAnimation.setDuration(1000);
		upAnimation.setDuration(1000);
        
		// Add a random start offset to the first down animation to show some stars bobbing before others
		downAnimation.setStartOffset(new Random().nextInt(1000));
		
		// Set listeners for down and up animations
		downAnimation.setAnimationListener(new Animation.AnimationListener() {
		    @Override
		    public void onAnimationStart(Animation animation) {
		    	
		    }

		    @Override
		    public void onAnimationEnd(Animation animation) {
		    	// The two listeners hand off to each other, giving an endless down and up loop
		    	// without using repeat modes.
		    	starImageView.setAnimation(upAnimation);
    			// Start up animation once down animation has finished
    			upAnimation.start();
		    }

		    @Override
		    public void onAnimationRepeat(Animation animation) {
		    }
		});
		upAnimation.setAnimationListener(new Animation.AnimationListener() {
		    @Override
		    public void onAnimationStart(Animation animation) {
		    	
		    }

		    @Override
		    public void onAnimationEnd(Animation animation) {
		    	// Only the first down run carries the random 0 to 999 ms offset. After each up run
		    	// the offset is set to zero so the stars stay out of step by the same amount.
		    	starImageView.setAnimation(downAnimation);
		    	// Start down animation once up animation has finished
		    	downAnimation.start();
		    	// We set the offset to 0 so that the stars don't periodically bob down before others
		    	downAnimation.setStartOffset(0);
		    }

		    @Override
		    public void onAnimationRepeat(Animation animation) {
		    }
		});
        // Starts the down/up chain. The first run waits for its random offset.
        starImageView.setAnimation(downAnimation);
        downAnimation.start();
	}
	
	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {
		// Requires the theme to provide an action bar, because getActionBar() is dereferenced
		// directly.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.diary_congratulations, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success;
		switch (item.getItemId()) {
			// Up button click
		case android.R.id.home:
			// The parent activity must be declared in the manifest for up navigation to resolve a
			// target.
			NavUtils.navigateUpFromSameTask(this);
			success = true;
			break;
		default:
			// Items not handled here fall through to the default handling.
			success = super.onOptionsItemSelected(item);
		}
		return success;
	}
	
	/**
	 * Without a super call, no fragment or view state is saved. After recreation, onCreate builds
	 * the pages, stars and visibility from scratch.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Instance state is deliberately not saved
	}
}
