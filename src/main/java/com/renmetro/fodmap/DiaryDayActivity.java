/*
 * Shows the seven days of the current diary challenge as swipeable pages, each a DiaryDayFragment
 * filled with that day's recipe choices from AppConfig. onCreate first makes sure the shared
 * static recipe map is loaded, either from a stored response or from a Volley request, and each
 * outcome of that load ends in setUpVisualElements, which builds the pager, the day buttons and
 * the title. currentDate and the sorted keysForChoices list are shared by the page listener, both
 * buttons and reloadDay, which derives the day title and button states from where currentDate sits
 * in that list. The screen also prompts for a missing journal entry from the previous day and
 * offers a trial reset.
 */
package com.renmetro.fodmap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.Fragments.DiaryDayFragment;
import com.renmetro.fodmap.Fragments.RecipesFragment;
import com.renmetro.fodmap.Helpers.DiaryHelper;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Models.SymptomEntry;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiaryDayActivity extends FragmentActivity {

	private final String LOG_TAG = getClass().getName();
	private DiaryDayFragmentAdapter adapter;
    private ViewPager viewPager;
    private LinearLayout nextDayButton;
    private LinearLayout previousDayButton;

    private TextView dayTextView;
    
	private DateTime startingDate;
    private DateTime currentDate;

	/**
	 * Fixed page count returned by the adapter, independent of how many dates choices holds.
	 */
	private static int NUMBER_OF_DAYS = 7;

    /**
     * Challenge recipe choices keyed by calendar date, loaded in setUpVisualElements; getItem
     * looks a day up here by exact Date equality.
     */
    private HashMap<Date, HashMap<Integer, ArrayList<HashMap<String, Integer>>>> choices;
	private ArrayList<Date> orderedDayKeys = new ArrayList<Date>();
    /**
     * Dates from choices in ascending order; a page's position in this list is its day number
     * minus one, which reloadDay and both day buttons rely on.
     */
    private ArrayList<Date> keysForChoices = new ArrayList<Date>();

	/**
	 * Static, so it outlives this activity; once filled, later onCreate calls skip the network
	 * load and go straight to setUpVisualElements.
	 */
	public static LinkedHashMap<Integer,ArrayList<ApiRecipeSimple>> recipiesFromAPI = new LinkedHashMap<Integer, ArrayList<ApiRecipeSimple>> ();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_day);
		
		setupActionBar();
		
		// An empty map means no load has filled it yet in this process, so the recipes are fetched
		// first and the screen is built once that finishes.
		if (recipiesFromAPI.size()==0) {
			System.out.println("The recipiesFromApi is Empty");
			loadRecipiesFromAPI();
		} else {
			System.out.println("The recipiesFromApi is NOT Empty");
			this.setUpVisualElements();
		}
		
		
	}
	
    @Override
    protected void onResume() {
        // If the challenge is already complete, start the congratulations activity
        if (DiaryHelper.getCurrentChallengeDayIndex() > 7) {
            Intent i = new Intent(this, DiaryCongratulationsActivity.class);
            startActivity(i);
        }

        super.onResume();
    }

    /**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.diary_day, menu);
		return true;
	}
	
	
	private void reloadDay() {
		// Position of the shown day in the sorted keys; the title adds one, so the first page
		// reads Day 1. The lookup needs currentDate to equal a key to the millisecond.
		int indexOfCurrentPage = keysForChoices.indexOf(currentDate.toDate());

		DateTime now = new DateTime();
		
		String contextualDateString = null;

		// Each case compares both day of year and year, so year boundaries work: on 1 January, a
		// currentDate of 31 December of the previous year matches the yesterday case through
		// now.plusDays(-1). Any other date gets no suffix.
		if (currentDate.getDayOfYear() == now.getDayOfYear() && currentDate.getYear() == now.getYear()) {
			contextualDateString = this.getString(R.string.today);
		} else if (currentDate.getDayOfYear() == now.plusDays(1).getDayOfYear() && currentDate.getYear() == now.plusDays(1).getYear()) {
			contextualDateString = this.getString(R.string.tomorrow);
		} else if (currentDate.getDayOfYear() == now.plusDays(-1).getDayOfYear() && currentDate.getYear() == now.plusDays(-1).getYear()) {
			contextualDateString = this.getString(R.string.yesterday);
		}

		if (contextualDateString != null) {
			dayTextView.setText(String.format("Day %d (%s)", indexOfCurrentPage + 1, contextualDateString));			
		} else {
			dayTextView.setText(String.format("Day %d", indexOfCurrentPage + 1));
		}
		
		// Both buttons are reset first, so a disabled state left over from the previous page is
		// cleared before the end checks below.
		nextDayButton.setEnabled(true);
		ViewHelper.setAlpha(nextDayButton, 1.0f);
		previousDayButton.setEnabled(true);
		ViewHelper.setAlpha(previousDayButton, 1.0f);
		
		// If we're at the end, then disable the next day button
		if (indexOfCurrentPage == keysForChoices.size() - 1) {
			nextDayButton.setEnabled(false);
			ViewHelper.setAlpha(nextDayButton, 0.5f);
		} else if (indexOfCurrentPage == 0) {
			// We're at day 1
			previousDayButton.setEnabled(false);
			ViewHelper.setAlpha(previousDayButton, 0.5f);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			return true;
        case R.id.menu_diary_show_journal:
            // Display the full journal for diary
            Intent i = new Intent(this, DiaryJournalActivity.class);
            this.startActivity(i);
            return true;
        case R.id.menu_diary_reset_trial:
            resetTrial();
            return true;
		}
		return super.onOptionsItemSelected(item);
    }
    
    /**
     * Runs only from day 2 on, since day 1 has no earlier day to journal. The start date is
     * converted to an android Time through its millisecond value because the database lookup takes
     * that type.
     */
    private void checkPreviousDayJournalCompletion() {
        if (DiaryHelper.getCurrentChallengeDayIndex() > 1) {
            Date challengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();
            Time challengeStartDateTime = new Time();
            challengeStartDateTime.set(challengeStartDate.getTime());

            final int previousDayIndex = DiaryHelper.getCurrentChallengeDayIndex() - 1;
            SymptomEntry entryForPreviousDay = FODMAPUserDatabaseHelper.getSharedHelper().getSymptomEntryForChallengeDayIndexForChallengeWithStartDate(previousDayIndex, challengeStartDateTime);
            if (entryForPreviousDay == null) {
                AlertDialog reminderDialog = new AlertDialog.Builder(this).setTitle(R.string.diaryJournalIncompleteJournalTitle).setMessage(R.string.diaryJournalIncompleteJournalMessage).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Start a DiaryAddSymptom activity and pass the previousChallengeDayIndex along in a bundle
                        Intent i = new Intent(DiaryDayActivity.this, DiaryAddSymptomEntryActivity.class);
                        // Request code 2 and the TRIAL_DAY_INDEX extra are what onActivityResult
                        // checks in order to store the result under the right day.
                        i.putExtra("TRIAL_DAY_INDEX", previousDayIndex);
                        DiaryDayActivity.this.startActivityForResult(i, 2);
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                reminderDialog.show();
            }
        }
    }

    private void resetTrial() {
        AlertDialog confirmTrialResetDialog = new AlertDialog.Builder(this).setTitle(R.string.diaryTrialResetConfirmTitle).setMessage(R.string.diaryTrialResetConfirmation).setPositiveButton(R.string.diaryTrialResetConfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reset the current trial, then close this activity once done
                DiaryHelper.resetTrial(DiaryDayActivity.this, 1, new DiaryHelper.ResetTrialListener() {
                    @Override
                    public void onResetTrialComplete() {
                        DiaryDayActivity.this.finish();
                    }
                });
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();

        confirmTrialResetDialog.show();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    // Only results from the previous-day journal prompt, launched with request code 2, are
	    // handled here; all results still reach the superclass.
	    if(resultCode == RESULT_OK && requestCode == 2 ){
	        // We got a result from the previous days submission, add it to symptom entry, and then refresh the diary fragments
            Bundle extras = data.getExtras();

            // If the extra is absent, -1 stays as the day index and the entry is still created and
            // stored with it.
            int trialDayIndexForCompletedSymptomEntry = -1;
            if (extras != null && extras.containsKey("TRIAL_DAY_INDEX")) {
                trialDayIndexForCompletedSymptomEntry = extras.getInt("TRIAL_DAY_INDEX");
            } else {
                Log.e(LOG_TAG, "Unrecoverable error - unable to retrieve data intended for entry");
            }

            HashMap<String, Integer> result = (HashMap<String, Integer>) data.getExtras().get("SYMPTOM_ENTRY_RESULT");

            // Create SymptomEntry for current day from HashMap.  Then add to db.
            SymptomEntry entry = SymptomEntry.createNewSymptomEntryFromHashMap(result, trialDayIndexForCompletedSymptomEntry);
            FODMAPUserDatabaseHelper.getSharedHelper().addSymptomEntry(entry);

            adapter.notifyDataSetChanged();
	    }

	      super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Creates one DiaryDayFragment per challenge day, giving it the choices for its date and its
	 * 1-based day number.
	 */
	public class DiaryDayFragmentAdapter extends FragmentPagerAdapter {

		public DiaryDayFragmentAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			Fragment fragmentToLoad = null;

			try {
				fragmentToLoad = new DiaryDayFragment();

				// Set the choices and day index for the fragment
				if (fragmentToLoad != null) {

					// The page date is the challenge start plus position days; for example,
					// position 2 gives start + 2 days and day index 3. choices.get finds it only
					// if that Date equals a key exactly.
					DateTime challengeStartDateTime = new DateTime(AppConfig.getSharedConfig().getChallengeStartDate());

					DateTime challengeStartTimePlusDays = challengeStartDateTime.plusDays(position);

                    // Set choices for the day

					challengeStartTimePlusDays.toDate();

                    HashMap<Integer, ArrayList<HashMap<String, Integer>>> choicesForDay = choices.get(challengeStartTimePlusDays.toDate());

                    ((DiaryDayFragment)fragmentToLoad).setChoices(choicesForDay);
                    ((DiaryDayFragment)fragmentToLoad).setDayIndex(position + 1);

                }
			} catch (Exception e) {

			}
			
			return fragmentToLoad;
		}

		@Override
		public int getCount() {
			// Always seven pages, whatever number of dates choices holds.
			return NUMBER_OF_DAYS;
		}


	}
	
	
	public void loadRecipiesFromAPI() {

		String urlToLoad = FODMAP.getURLForSection("RECIPE_LIST_URL");

   	 	// A stored response for the URL is used when present; otherwise a high-priority Volley
   	 	// request is queued, and both its success and error callbacks lead to setUpVisualElements,
   	 	// so the screen is built even when the load fails.
   	 	JSONObject res = FODMAP.getResponseObjectForURL(urlToLoad);

   	 	if (res == null) {

    	 	ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad , new Response.Listener<JSONObject>() {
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
    	            return Request.Priority.HIGH;
    	        }
    	    };

    	   FODMAP.getInstance().addToRequestQueue(req);
    	   } else {
    		   loadRecipiesFromAPIDone(res);
    	   }
	}

	public void loadRecipiesFromAPIDone(JSONObject response) {

		Gson gson = new Gson();


		// Each category in RECIPE_REFERENCE_ARRAY is parsed on its own; a category missing from
		// the response throws JSONException, which is printed and skipped, and the remaining
		// categories still load.
		for (String categroy:RecipesFragment.RECIPE_REFERENCE_ARRAY) {
			JSONArray subcategoriesData;
			try {
				subcategoriesData = response.getJSONArray(categroy);
				ArrayList<ApiRecipeSimple> recipies = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiRecipeSimple>>(){}.getType());
				for (ApiRecipeSimple ars: recipies) {
					// Each recipe records the category it was listed under.
					ars.setType(categroy);
				}
				// Keyed by the category's position in RECIPE_REFERENCE_ARRAY, so the map follows
				// that list's order; a later load replaces the list at that index.
				recipiesFromAPI.put(RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(categroy),recipies);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			}
		// Runs once after the loop, whether or not any category parsed.
		this.setUpVisualElements();
		}

	public void loadRecipiesFromAPIFailed() {
		System.out.println("loadRecipiesFromAPIFailed");
		// The screen is built without filling the recipe map, so it stays empty and the next
		// onCreate retries the load.
		this.setUpVisualElements();

	}

	public void setUpVisualElements() {
        // Assumes choices holds at least one date, since get(0) below throws on an empty key list.
        choices = AppConfig.getSharedConfig().getChallengeRecipeChoices();
        keysForChoices = new ArrayList<Date>(choices.keySet());
        // Sorted ascending so that list position matches day order; a HashMap key set has no
        // defined order.
        Collections.sort(keysForChoices, new Comparator<Date>() {

            @Override
            public int compare(Date lhs, Date rhs) {
                return lhs.compareTo(rhs);
            }

        });

        // Both start on the first challenge date. onPageSelected computes dates as startingDate
        // plus position days, which lines up with keysForChoices only when the keys are
        // consecutive days at the same time of day.
        startingDate = new DateTime(keysForChoices.get(0));
        currentDate = new DateTime(keysForChoices.get(0));

        adapter = new DiaryDayFragmentAdapter(getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.diaryDayViewPager);
        viewPager.setAdapter(this.adapter);
        // Swipes and setCurrentItem calls both arrive here, keeping currentDate and the title in
        // step with the visible page.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position){
                currentDate = startingDate.plusDays(position);
                reloadDay();
            }
        });

        previousDayButton = (LinearLayout) findViewById(R.id.previousDayButton);
        previousDayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                // Stepping back is refused on the first key; otherwise currentDate moves back one
                // day and the pager scrolls to that date's index, which also fires onPageSelected
                // with the same date.
                int indexOfCurrentPage = keysForChoices.indexOf(currentDate.toDate());
                if (indexOfCurrentPage != 0) {
                    currentDate = currentDate.plusDays(-1);

                    viewPager.setCurrentItem(keysForChoices.indexOf(currentDate.toDate()), true);

                    reloadDay();
                }
            }

        });

        nextDayButton = (LinearLayout) findViewById(R.id.nextDayButton);
        nextDayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                int indexOfCurrentPage = keysForChoices.indexOf(currentDate.toDate());
                // Mirror of the previous-day button, refused on the last key.
                if (indexOfCurrentPage != keysForChoices.size() - 1) {
                    currentDate = currentDate.plusDays(1);

                    viewPager.setCurrentItem(keysForChoices.indexOf(currentDate.toDate()), true);

                    reloadDay();
                }
            }

        });

        // Assigned before the setCurrentItem and reloadDay calls below, which both write to it.
        dayTextView = (TextView) findViewById(R.id.dayTitleTextView);

        checkPreviousDayJournalCompletion();

        // Opens the pager on today's challenge day; for example, day index 3 selects page 2. Past
        // day 7 the pager stays on page 0 with no title set, and onResume has already started the
        // congratulations screen.
        if (DiaryHelper.getCurrentChallengeDayIndex() <= 7) {
            viewPager.setCurrentItem(DiaryHelper.getCurrentChallengeDayIndex() - 1);
            reloadDay();
        }

        // Show a first time alert if it hasn't been displayed yet
        if (!AppConfig.getSharedConfig().isDiaryDayFirstTimeWarningDisplayed()) {
            AlertDialog firstTimeAlertDialog = new AlertDialog.Builder(this).setTitle(R.string.diaryDayFirstTimeAlertTitle).setMessage(R.string.diaryDayFirstTimeAlertMessage).setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing
                }
            }).create();
            firstTimeAlertDialog.show();

            // The flag is saved right after show, so the alert appears only once however it is
            // dismissed.
            AppConfig.getSharedConfig().setDiaryDayFirstTimeWarningDisplayed(true);
        }
	}
	
}
