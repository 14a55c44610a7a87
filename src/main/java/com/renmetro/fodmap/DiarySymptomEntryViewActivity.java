package com.renmetro.fodmap;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetro.fodmap.Adapters.DiarySymptomEntryViewAdapter;
import com.renmetro.fodmap.Models.SymptomEntry;

/**
 * Shows one symptom entry read-only: each question with its answer.
 */
public class DiarySymptomEntryViewActivity extends Activity {

    /**
     * Intent key of the SymptomEntry to show, as DiaryDayFragment and DiaryJournalPageFragment put it.
     */
    public static final String VIEWING_ENTRY = "VIEWING_ENTRY";

    private SymptomEntry viewingEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_symptom_entry_view);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.diarySymptomEntryViewTitle);

        viewingEntry = (SymptomEntry) getIntent().getSerializableExtra(VIEWING_ENTRY);

        // The header names the challenge day of the entry, as the add screen does.
        TextView headerTextView = (TextView) findViewById(R.id.guideFilterBarTextView);
        if (viewingEntry != null) {
            headerTextView.setText(String.format("%s %d", getText(R.string.entryForDay), viewingEntry.getChallengeDayIndex()));
        }

        ListView listView = (ListView) findViewById(R.id.diarySymptomEntryViewListView);
        listView.setAdapter(new DiarySymptomEntryViewAdapter(this, viewingEntry));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
