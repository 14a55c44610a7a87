package com.renmetro.fodmap.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.Adapters.DiaryJournalAdapter;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.DiaryResultsPreviewActivity;
import com.renmetro.fodmap.DiarySymptomEntryViewActivity;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Models.SymptomEntry;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DiaryJournalPageFragment extends Fragment {

	/**
	 * Marker placed after the last entry of each archived trial in the flat list. That list mixes
	 * SymptomEntry objects with this String.
	 */
	public static final String VIEW_REPORT_SENTINEL = "viewReportSentinel";

	private final String LOG_TAG = getClass().getName();

	// Views
	private RelativeLayout emptyView;
	private StickyListHeadersListView listView;
	
	// Adapter
	private DiaryJournalAdapter adapter;

	// Data
	private int pageType = -1;
	private ArrayList<Object> flatSymptomEntries = new ArrayList<Object>();
	private ArrayList<String> orderedGroupingTitles = new ArrayList<String>();
	private LinkedHashMap<String, ArrayList<Object>> symptomEntriesGroupedByTrial = new LinkedHashMap<String, ArrayList<Object>>();
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Initialize the adapter
		adapter = new DiaryJournalAdapter(getActivity(), flatSymptomEntries, orderedGroupingTitles);
		listView.setAdapter(adapter);
		
		// Add an on click handler
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				
				// Check the type of click it was (symptom entry vs. view report entry)
				if (flatSymptomEntries.get(i) instanceof SymptomEntry) {
					// Get the entry
					SymptomEntry entry = (SymptomEntry)flatSymptomEntries.get(i);
					
					// Start the detailed view
					Intent intent = new Intent(getActivity(), DiarySymptomEntryViewActivity.class);
					// Add the entry for use in the activity
					intent.putExtra("VIEWING_ENTRY", entry);
					
					// Start the activity
					startActivity(intent);
				}
				else {
					// Since this is the view report sentinel, we don't have any SymptomEntry
					// here, so pass in the one 'above' this one (not the last entry)
					SymptomEntry entryForReport = (SymptomEntry)flatSymptomEntries.get(i - 1);
					
					// Create the intent for displaying the challenge report
					Intent intent = new Intent(getActivity(), DiaryResultsPreviewActivity.class);
					
					// Add the archive date
					long epoch = entryForReport.getChallengeStartDate().toMillis(false);
					// Pass this as extra
					intent.putExtra("archivedChallengeStartDate", epoch);
					
					// Start the activity
					startActivity(intent);
				}
			}
		});

        // Page type 1 is the archived journal and 0 the current trial. The default -1 is treated
        // like archived in loadData, so the type must be set before this runs.
        if(this.pageType == 1){
            TextView emptyTitleTextView = (TextView)emptyView.findViewById(R.id.diaryJournalEmptyViewTitleTextView);
            TextView emptySubtitleTextView = (TextView)emptyView.findViewById(R.id.diaryJournalEmptyViewSubtitleTextView);

            emptyTitleTextView.setText(R.string.diaryJournalArchivedEmptyTitle);
            emptySubtitleTextView.setText(R.string.diaryJournalArchivedEmptySubtitle);
        }
		
		// Load the data
		this.loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set retaining to prevent recreation when rotated
		this.setRetainInstance(true);
		
		// Inflate the layout
		View v = inflater.inflate(R.layout.diary_journal_fragment, container, false);

		// Retrieve references to views
		emptyView = (RelativeLayout)v.findViewById(R.id.diaryJournalEmptyView);
		listView = (StickyListHeadersListView)v.findViewById(R.id.diaryJournalListView);
		
		// Return the inflated view
		return v;
	}

	/**
	 * Method to refresh the data of the journal (loads all, groups by trial, etc.)
	 */
	private void loadData() {
		// Raw table search for all available entries
		ArrayList<Object> rawSymptomEntries = new ArrayList<Object>();
		
		// Load all the symptom entries and instantiate SymptomEntry object wrappers
		Cursor symptomEntryCursor = FODMAPUserDatabaseHelper.getSharedHelper().getAllSymptomEntries();
		// moveToFirst returns false on an empty cursor, which leaves the list empty and shows the
		// empty view.
		if (symptomEntryCursor.moveToFirst()) {
			do {
				// Generate a symptom entry
				SymptomEntry entry = new SymptomEntry(symptomEntryCursor);
				
				if (this.getPageType() == 0) {
					//nonarchived
					if (entry.isAssociatedWithCurrentTrial()) {
						rawSymptomEntries.add(entry);
					}
				}
				else {
					// archived
					// Only return archived entries, those that are not associated with the current trial
					if (!entry.isAssociatedWithCurrentTrial()) {
						rawSymptomEntries.add(entry);
					}
				}
			}
			while(symptomEntryCursor.moveToNext());
		}
		symptomEntryCursor.close();
		
		// Setup a grouped list of objects representing entries and the trial start day
		LinkedHashMap<String, ArrayList<Object>> rawGroupedSymptomEntries = new LinkedHashMap<String, ArrayList<Object>>();
		
		// Group based on challenge start date
		for (Object object : rawSymptomEntries) {
			// Cast to the type (since loop is untyped)
			SymptomEntry symptomEntry = (SymptomEntry)object;
			
			// Grab a long from the symptom entry
			Time challengeStartDateTime = symptomEntry.getChallengeStartDate();
			// Entries are grouped by the exact start instant as a decimal millisecond string, for
			// example "12345". LinkedHashMap keeps groups in the order the cursor first returns
			// them.
			String placeholderTitle = String.format("%d", challengeStartDateTime.toMillis(false));
			
			// Look up this array or create it
			if (!rawGroupedSymptomEntries.containsKey(placeholderTitle)) {
				// Doesn't exist, thus create
				rawGroupedSymptomEntries.put(placeholderTitle, new ArrayList<Object>());
			}
			
			// Use placeholder Title to look up array
			ArrayList<Object> entriesForGrouping = rawGroupedSymptomEntries.get(placeholderTitle);
			// Add this entry by reference to the array, this add is modifying the reference and also being applied to the object in the hashtable
			entriesForGrouping.add(object);
		}
		
		// Loop through the groups and add the last object (for last entry of each array)
		for (Map.Entry<String, ArrayList<Object>> entry : rawGroupedSymptomEntries.entrySet()) {
			// Look up entries for this key
			ArrayList<Object> entriesForKey = entry.getValue();
			// Get the first entry to determine whether this trial is archived (any entry can be used)
			SymptomEntry firstEntry = (SymptomEntry)entriesForKey.get(0);
			
			// If not associated with current trail, append the view report/(sentinel)
			if (!firstEntry.isAssociatedWithCurrentTrial()) {
				// Add the view report sentinel at the end of the array
				entriesForKey.add(DiaryJournalPageFragment.VIEW_REPORT_SENTINEL);
			}
		}
		
		// Create a new array
		ArrayList<Object> flatEntries = new ArrayList<Object>();

		// Flatten into array of objects acting as a template for rendering the data
		for (Map.Entry<String, ArrayList<Object>> entry : rawGroupedSymptomEntries.entrySet()) {
			// Merge the entries for this title into the new array of entries
			flatEntries.addAll(entry.getValue());
		}

		// Build the ordered grouping titles based on the map we are given but give us an array
        // instead of a set
		orderedGroupingTitles.addAll(new ArrayList<String>(rawGroupedSymptomEntries.keySet()));

		// Append to model objects
		flatSymptomEntries.addAll(flatEntries);
		// Copy the dictionary to a internal counterpart
		symptomEntriesGroupedByTrial.putAll(rawGroupedSymptomEntries);
		
		// Check if the list is empty
		if (flatSymptomEntries.size() == 0) {
			// Show the empty view
			emptyView.setVisibility(View.VISIBLE);

		}
		else {
			// Hide the empty view
			emptyView.setVisibility(View.GONE);
		}
		
		// Must follow the in-place changes to the lists the adapter holds.
		adapter.notifyDataSetChanged();

        // This alert is shown at most once, and only when the archived page has entries. The flag
        // is set straight after showing it.
        if(this.getPageType() == 1 && this.flatSymptomEntries.size() > 0){
            // We load the archived journal and it has some entries

            if(!AppConfig.getSharedConfig().isSymptomJournalArchivedAlertDisplayed()){
                // Display friendly information explaining what the archived journal is
                AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
                        .setTitle(R.string.diaryJournalArchivedFirstDisplayAlertTitle)
                        .setMessage(R.string.diaryJournalArchivedFirstDisplayAlertMessage)
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing
                            }
                        })
                        .create();
                dialog.show();

                // Set that we've shown it
                AppConfig.getSharedConfig().setSymptomJournalArchivedAlertDisplayed(true);
            }

        }
	}

	public int getPageType() {
		return pageType;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}
	
}
