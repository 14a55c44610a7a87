package com.renmetro.fodmap.Fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.DiaryCongratulationsActivity;
import com.renmetro.fodmap.DiaryDayActivity;
import com.renmetro.fodmap.DiaryJournalActivity;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Helpers.DiaryHelper;
import com.renmetro.fodmap.Helpers.TooltipHelper;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiaryFragment extends Fragment {

    private final String LOG_TAG =  getClass().getSimpleName();

    /**
     * View pager controller
     */
    private DiaryFragmentPagerAdapter adapter;

    /**
     * View that holds the pages, this controller is the view pager for that view
     */
    private ViewPager contentViewPager;

    /**
     * Start button to begin the trial challenge
     */
    private LinearLayout startButton;

    /**
     * Text on the start button
     */
    private TextView startButtonTextView;

    /**
     * ScrollView of animated header illustration
     */
    private HorizontalScrollView scrollView;

    /**
     * ImageView of animated header illustration within scrollView
     */
    private ImageView scrollerImageView;

    /**
     * Tooltip layout for showing tooltips in this fragment
     */
    private ToolTipRelativeLayout tooltipLayout;

    /**
     * Tooltip view that's currently visible
     */
    private ToolTipView journalTooltipView;

    /**
     * Linear layout that holds all the page indicator buttons
     */
    private LinearLayout pageControlView;

    /**
     * Pager buttons stored as referenced ImageButton objects
     */
    private ArrayList<ImageButton> pageControlButtons = new ArrayList<ImageButton>();

    ProgressDialog progress;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.setHasOptionsMenu(true);

        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A day index above 7 counts as a finished trial and goes straight to the
                // congratulations screen without loading recipes. onResume checks the same three
                // states in the same order, so the two must change together.
                if(DiaryHelper.getCurrentChallengeDayIndex() > 7)
                {
                    Intent i = new Intent(getActivity(), DiaryCongratulationsActivity.class);
                    startActivity(i);
                }
                else if(AppConfig.getSharedConfig().getChallengeStartDate() != null)
                {

                   // An empty recipe cache is filled first. When loading succeeds,
                   // hideProgressBar(true) opens DiaryDayActivity, so both branches end on the
                   // same screen.
                   if(DiaryDayActivity.recipiesFromAPI.size()==0)
                   {
                       loadRecipiesFromAPI();
                   }
                   else{
                       Intent i = new Intent(getActivity(), DiaryDayActivity.class);
                       startActivity(i);
                   }
                }
                else {
                    String titleString = getActivity().getResources().getString(R.string.diaryStartTrialConfirmTitle);
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(titleString)
                            .setMessage(R.string.diaryStartTrialConfirm)
                            .setNegativeButton(R.string.notYet, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // When the cache is empty, no challenge is started here. The
                                    // start date is still null, so hideProgressBar(true) calls
                                    // startANewChallange after the recipes load.
                                    if(DiaryDayActivity.recipiesFromAPI.size()==0)
                                    {
                                        loadRecipiesFromAPI();
                                    }
                                    else{
                                        startANewChallange();}
                                }
                            })
                            .create();
                    dialog.show();
                }
            }
        });
        // The adapter must exist before initializePageControlView, which creates one indicator per
        // adapter page. Building it here also needs the fragment attached, because its constructor
        // reads getResources().
        adapter = new DiaryFragmentPagerAdapter();
        contentViewPager.setAdapter(adapter);

        this.initializeScrollViewAnimation();
        this.initializePageControlView();
    }

    /**
     * The trial can be started or finished in other activities, so the button's text and colour
     * are refreshed on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(DiaryHelper.getCurrentChallengeDayIndex() > 7)
        {
            startButtonTextView.setText(R.string.diaryCompleteTrial);
            startButton.setBackgroundResource(R.drawable.diary_start_trial_button_background);
        }
        else if(AppConfig.getSharedConfig().getChallengeStartDate() != null) {
            startButton.setBackgroundResource(R.drawable.diary_trial_blue_button_background);
            startButtonTextView.setText(R.string.diaryContinueTrial);
        }
        else {
            startButton.setBackgroundResource(R.drawable.diary_start_trial_button_background);
            startButtonTextView.setText(R.string.diaryStart);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view references are set here because onActivityCreated, which uses them, runs after
        // this method.
        View v = inflater.inflate(R.layout.diary_fragment, container, false);

        // Load the references to xml elements
        contentViewPager = (ViewPager) v.findViewById(R.id.diaryTutorialContentPager);
        startButton = (LinearLayout) v.findViewById(R.id.diaryStartButton);
        startButtonTextView = (TextView) v.findViewById(R.id.diaryStartButtonTextView);
        scrollView = (HorizontalScrollView) v.findViewById(R.id.diaryHeaderScrollView);
        scrollerImageView = (ImageView) v.findViewById(R.id.diaryScrollerImageView);
        pageControlView = (LinearLayout) v.findViewById(R.id.diaryTutorialContentPageControlView);
        tooltipLayout = (ToolTipRelativeLayout) v.findViewById(R.id.diaryFragmentTooltipLayout);

        // Return
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added by the host activity or other fragments, so only the
        // trial menu shows.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present
        inflater.inflate(R.menu.trial, menu);

    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Defaults to handled, so only unmatched ids fall through to the superclass.
		boolean handled = true;
		Intent intent;

		// Switch based on the options item that was selected
		switch(item.getItemId()) {
		    case R.id.menu_trial_congratulations:
		        // Start the congratulations activity
		        intent = new Intent(getActivity(), DiaryCongratulationsActivity.class);
		        startActivity(intent);
		        break;
			case R.id.menu_trial_journal:
				// Start the journal activity
				intent = new Intent(getActivity(), DiaryJournalActivity.class);
				startActivity(intent);
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}

		return handled;
	}

    /**
     * Initialize the animatable header scroll view scrolling animation
     */
    private void initializeScrollViewAnimation() {
        if (scrollView != null) {
            // Disable scroll touches
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                // Consuming every touch stops the user from scrolling the header, so only the
                // animator moves it.
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Set we handled the touch, thus return true preventing normal event from occurring
                    return true;
                }
            });

            // Run the scroll view animator based on image size once the ui thread is ready
            scrollerImageView.post(new Runnable() {
                @Override
                public void run() {
                    // Get the width/size metrics
                    int scrollImageWidth = scrollerImageView.getMeasuredWidth();
                    Point size = new Point();
                    getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                    int screenWidth = size.x;

                    // Calculate the diff
                    final int screenWidthAnimationDiff = scrollImageWidth - screenWidth;

                    // Run on the UI thread
                    getActivity().runOnUiThread(new Runnable(){
                        public void run(){
                            // Create animation
                            ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollX", screenWidthAnimationDiff);

                            // Set animation options
                            animator.setRepeatMode(ValueAnimator.REVERSE);
                            // REVERSE with INFINITE makes the header pan back and forth for as
                            // long as the view lives. Each pass lasts 20000 ms.
                            animator.setRepeatCount(ValueAnimator.INFINITE);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.setDuration(20000);

                            // Start animator
                            animator.start();
                        }
                    });

                }
            });
        }
    }

    /**
     * Initialize the buttons for navigation bar
     */
    private void initializePageControlView() {
        // Generate buttons
        int pagesCount = adapter.getCount();
        // The first dot starts selected to match the pager's initial item 0. onPageSelected
        // updates the dots afterwards.
        for (int i = 0; i < pagesCount; i++) {
            ImageButton button = new ImageButton(getActivity());

            // Set image for button and selected button
            if (i == 0) {
                button.setBackgroundResource(R.drawable.page_circle_selected);
            }
            else {
                button.setBackgroundResource(R.drawable.page_circle);
            }

            // Set button size and margins
            float scale = getActivity().getResources().getDisplayMetrics().density;
            // Converts 6 dp and 8 dp to pixels. At density 2.0 this gives a 16 px dot with 12 px
            // on each side.
            int margin = (int)(6 * scale);
            int size = (int)(8 * scale);

            // Create the button layout params
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);

            // Apply the layout parameters
            button.setLayoutParams(params);

            // Set the click handler to switch pages
            final int selectedItemIndex = i; // Use final for proxy
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contentViewPager.setCurrentItem(selectedItemIndex);
                }
            });

            // Add the button to the page control view & store it to update state
            pageControlView.addView(button);
            // List position equals page index, and onPageSelected relies on that to highlight the
            // matching dot.
            pageControlButtons.add(button);
        }

        // Observe the pager controller for changes
        contentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) { }

            @Override
            public void onPageScrollStateChanged(int i) { }

            @Override
            public void onPageSelected(int i) {
                // Update the state of the navigation page controls with the currently selected page index (i)
                for (int j = 0; j < pageControlButtons.size(); j++) {
                    ImageButton button = pageControlButtons.get(j);
                    if (j == i) {
                        button.setBackgroundResource(R.drawable.page_circle_selected);
                    }
                    else {
                        button.setBackgroundResource(R.drawable.page_circle);
                    }
                }

            }
        });
    }

    /**
     * Loads the symptom journal tooltip
     */
    public void displaySymptomJournalButtonTooltip() {
        // Generate a tooltip for the tooltip layout
        final ToolTip tooltip = TooltipHelper.generateTooltipWithMessage(getActivity(), R.string.tooltipDiaryJournal);

        // Find the action menu view within the action bar
        ViewGroup topView = (ViewGroup)getActivity().getWindow().getDecorView();
        // Looks up the framework's own "action_bar" id. The menu view is then found by walking
        // that bar's children.
        int actionBarId = Resources.getSystem().getIdentifier("action_bar", "id", "android");
        ViewGroup actionBar = (ViewGroup)topView.findViewById(actionBarId);

        ViewGroup actionbarMenu = null;
        // The bar's children include plain views such as its title. Classes are matched by simple
        // name, so any class called ActionMenuView matches, and the last one found wins. A screen
        // without the bar has no menu view.
        for (int i = 0; actionBar != null && i < actionBar.getChildCount(); i++) {
            View child = actionBar.getChildAt(i);
            if (child.getClass().getSimpleName().equals("ActionMenuView")) {
                actionbarMenu = (ViewGroup) child;
            }
        }

        if (actionbarMenu != null) {
            // The tooltip is anchored to the whole menu view, not to a single item.
            this.setJournalTooltipView(tooltipLayout.showToolTipForView(tooltip, actionbarMenu));
            this.getJournalTooltipView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the tooltip only removes it. Only dismissSymptomJournalButtonTooltip
                    // records the dismissed-after-display flag.
                    DiaryFragment.this.getJournalTooltipView().remove();
                    DiaryFragment.this.setJournalTooltipView(null);
                }
            });
        }
        else {
            Log.e(LOG_TAG, "Unable to find actionBarMenu to attach tooltip");
        }

        // Set that we've displayed the tooltip
        AppConfig.getSharedConfig().setSymptomJournalButtonTooltipDisplayed(true);
    }

    /**
     * Called when the tooltip should be dismissed
     */
    public void dismissSymptomJournalButtonTooltip() {
        // This does nothing when no tooltip is showing, so repeated calls record the dismissal at
        // most once per display.
        if (this.getJournalTooltipView() != null) {
            this.getJournalTooltipView().remove();
            this.setJournalTooltipView(null);

            // Update state
            AppConfig.getSharedConfig().setSymptomJournalButtonTooltipDismissedAfterDisplay(true);
        }
    }

    public ToolTipView getJournalTooltipView() {
        return journalTooltipView;
    }

    public void setJournalTooltipView(ToolTipView journalTooltipView) {
        this.journalTooltipView = journalTooltipView;
    }

    /**
     * The page count comes from the titles array, so contentPages needs at least as many entries
     * or instantiateItem goes out of bounds.
     */
    public class DiaryFragmentPagerAdapter extends PagerAdapter {

        private String[] titles;
        private String[] contentPages;

        public DiaryFragmentPagerAdapter() {
            // Get globally defined titles and content pages
            titles = getResources().getStringArray(R.array.diaryIntroductionPageTitles);

            // Get globally defined content pages for pages & inflate them
            contentPages = getResources().getStringArray(R.array.diaryIntroductionContentPages);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand. destroyItem
            // removes the same view.
            View v = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.diary_content_pane, null);

            TextView titleTextView = (TextView)v.findViewById(R.id.diaryContentPaneTitleTextView);
            titleTextView.setText(titles[position]);

            TextView bodyTextView = (TextView)v.findViewById(R.id.diaryContentPaneBodyTextView);
            bodyTextView.setText(contentPages[position]);

            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The view itself is the key object returned by instantiateItem.
            return view.equals(object);
        }

    }
    // LOAD THE RECIPIE FROM api ////////////////////////////////////////////////

    // For the trialChallenge
    public void startANewChallange(){
        // Initialize database rows
        AppConfig.getSharedConfig().setChallengeStartDate(new Date());
        DiaryHelper.initializeChallenge(getActivity().getApplicationContext());

        // Start the trial activity
        Intent i = new Intent(getActivity(), DiaryDayActivity.class);
        startActivity(i);
    }
    public void loadRecipiesFromAPI() {

        showProgreesBar();

        String urlToLoad = FODMAP.getURLForSection("RECIPE_LIST_URL");
        // A cached response is reused without a network call. Null means nothing is cached. Either
        // way the result reaches loadRecipiesFromAPIDone, which hides the progress dialog shown
        // above.
        JSONObject res = FODMAP.getResponseObjectForURL(urlToLoad);
        if (res == null) {


            // Generate recipe list request
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            loadRecipiesFromAPIDone(response);
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("Error: ", error.getMessage());
                    loadRecipiesFromAPIFailed();
                }
            }) {

                @Override
                public Request.Priority getPriority() {
                    // HIGH priority lets the queue dispatch this ahead of normal-priority
                    // requests.
                    return Request.Priority.HIGH;
                }

            };

            // Add the request to the queue
            FODMAP.getInstance().addToRequestQueue(req);
        } else {
            loadRecipiesFromAPIDone(res);
        }


    }

    /*
         * Parse the recipie list
         */
    public void loadRecipiesFromAPIDone(JSONObject response){


        Gson gson = new Gson();

        // Loop through each category and populate it with the recipes

        for (String categroy : RecipesFragment.RECIPE_REFERENCE_ARRAY) {
            // A missing or malformed category is logged and skipped while the others still load.
            // The method then always reports success.
            try {
                JSONArray subcategoriesData = response.getJSONArray(categroy);
                ArrayList<ApiRecipeSimple> recipies = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiRecipeSimple>>(){}.getType());
                // store the type
                for(ApiRecipeSimple ars : recipies){
                    ars.setType(categroy);
                }
                // Recipes are keyed by the category's position in RECIPE_REFERENCE_ARRAY and also
                // tagged with the category name.
                DiaryDayActivity.recipiesFromAPI.put(RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(categroy),recipies);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Hide progress bar
        hideProgressBar(true);
    }

    public void showProgreesBar(){
        progress = ProgressDialog.show(getActivity(), getResources().getString(R.string.loading),
                getResources().getString(R.string.loading_diary), true);
    }

    public void hideProgressBar(boolean isSuccess){
        // Hide progress bar
        if(progress != null){
            if(progress.isShowing()){
                progress.dismiss();
            }
        }
        // A page left while the request ran has no activity to show an alert or a screen from.
        if(!isAdded()){
            return;
        }
        // On failure, only an alert is shown. The recipe cache stays empty, so the next tap on the
        // start button tries again.
        if(!isSuccess){
            // Show alert message
            new AlertDialog.Builder(getActivity())
                    .setTitle(getResources().getString(R.string.download_error))
                    .setMessage(getResources().getString(R.string.loading_recipe_error_detail))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        else{
            // check for new start vs continure of challenge
            if(AppConfig.getSharedConfig().getChallengeStartDate() == null||DiaryHelper.getCurrentChallengeDayIndex() > 7){
                // Start a new challenge
                startANewChallange();
            }
            else{
                // Start the trial day activity
                Intent i = new Intent(getActivity(), DiaryDayActivity.class);
                startActivity(i);
            }
        }

    }

    public void loadRecipiesFromAPIFailed(){
        System.out.println("loadRecipiesFromAPIFailed");

        hideProgressBar(false);
    }
}
