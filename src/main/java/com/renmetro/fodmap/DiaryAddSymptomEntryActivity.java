/*
 * Lets the user enter symptom values for one day of a trial in a list driven by
 * DiaryAddSymptomEntryAdapter, either fresh or pre-filled from an existing entry passed as
 * EDITING_ENTRY. The caller passes the day through TRIAL_DAY_INDEX. The save button returns that
 * index and the adapter's values with RESULT_OK, while the up button returns only the index with
 * RESULT_CANCELED.
 */
package com.renmetro.fodmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.Adapters.DiaryAddSymptomEntryAdapter;
import com.renmetro.fodmap.Models.SymptomEntry;

public class DiaryAddSymptomEntryActivity extends Activity {

    /**
     * Extra keys shared with callers: the day index travels both in and out, the entry to edit
     * only in, and the symptom values only out.
     */
    public static final String TRIAL_DAY_INDEX = "TRIAL_DAY_INDEX";
    public static final String EDITING_ENTRY = "EDITING_ENTRY";
    public static final String SYMPTOM_ENTRY_RESULT = "SYMPTOM_ENTRY_RESULT";

    private final String LOG_TAG = getClass().getName();

    /**
     * trialDayIndex stays 0 if the caller omits it, and editingEntry stays null unless an entry
     * was passed for editing.
     */
    private int trialDayIndex;
    private SymptomEntry editingEntry;

    private ListView listView;
    private RelativeLayout infoHeader;
    private LinearLayout saveButton;

    private DiaryAddSymptomEntryAdapter adapter;

    public static final int SYMPTOM_ENTRY_CODE = 1;
    public static final int SYMPTOM_ENTRY_CODE_FROM_REMINDER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_add_symptom_entry);

        // Setup up the actionbar with a home button
        this.setupActionBar();

        Bundle extras = getIntent().getExtras();
        if (extras.containsKey(TRIAL_DAY_INDEX))
            trialDayIndex = extras.getInt(TRIAL_DAY_INDEX);
        if (extras.containsKey(EDITING_ENTRY))
            editingEntry = (SymptomEntry) extras.getSerializable(EDITING_ENTRY);

        // Set title
        setTitle(R.string.diaryAddSymptomTitle);

        // Get references to the layout objects that we need to work with
        listView = (ListView) findViewById(R.id.diaryAddSymptomEntryListView);

        // Editing pre-fills the adapter from the existing entry; otherwise the adapter is built
        // from the context alone.
        if (extras.containsKey(EDITING_ENTRY))
            adapter = new DiaryAddSymptomEntryAdapter(this, editingEntry);
        else
            adapter = new DiaryAddSymptomEntryAdapter(this);

        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override        public void onScrollStateChanged(AbsListView absListView, int i) {
                //nothing to do
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > 0 && !saveButton.isEnabled()) {
                }
            }
        });

        infoHeader = (RelativeLayout) findViewById(R.id.guideFilterBar);

        TextView infoHeaderTextView = (TextView) infoHeader.findViewById(R.id.guideFilterBarTextView);

        // The header shows the label, a space and the day number, so day 3 reads as the label
        // followed by 3. When editing, the number comes from the entry's own challenge day index
        // rather than from TRIAL_DAY_INDEX.
        if (extras.containsKey(EDITING_ENTRY))
            infoHeaderTextView.setText(String.format("%s %d", getText(R.string.entryForDay), editingEntry.getChallengeDayIndex()));
        else
            infoHeaderTextView.setText(String.format("%s %d", getText(R.string.entryForDay), trialDayIndex));


        // Save button returns the entered symptom values
        saveButton = (LinearLayout) findViewById(R.id.diarySaveJournalEntryButton);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                // The returned day index is trialDayIndex even when editing, so it is 0 unless
                // TRIAL_DAY_INDEX was passed as well.
                returnIntent.putExtra(TRIAL_DAY_INDEX, trialDayIndex);
                returnIntent.putExtra(SYMPTOM_ENTRY_RESULT, adapter.getSymptomEntryValues());
                setResult(RESULT_OK, returnIntent);

                DiaryAddSymptomEntryActivity.this.finish();
            }
        });
    }


    /**
     * Set up the actionbar with a home button
     */
    private void setupActionBar() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Creates the options menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated, so the options menu holds nothing; the up arrow still reaches
        // onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The cancel result still carries the day index, so the caller learns which day was left
        // unchanged.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(TRIAL_DAY_INDEX, trialDayIndex);

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_CANCELED, returnIntent);
                DiaryAddSymptomEntryActivity.this.finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
