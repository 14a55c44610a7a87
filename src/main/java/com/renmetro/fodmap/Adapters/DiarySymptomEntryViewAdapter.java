/*
 * Shows a symptom entry as seven fixed question-and-answer rows, or as no rows when the entry is
 * null.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetro.fodmap.Models.SymptomEntry;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Adapter listing the questions of a symptom entry with their responses
 */
public class DiarySymptomEntryViewAdapter extends BaseAdapter {

    private final String LOG_TAG = this.getClass().getName();
    private SymptomEntry entry;
    private Context context;

    public DiarySymptomEntryViewAdapter(Context context, SymptomEntry entry) {

        this.context = context;
        this.entry = entry;
    }

    @Override
    public int getCount() {

        // Seven rows assume that QUESTIONS_LOOKUP and the entry's question values each hold at
        // least seven items.
        return (entry != null) ? 7 : 0;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated for every position, whether or not a recycled view is passed in.
        View v = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.diary_symptom_entry_view_row, null);
        TextView symptomQuestionTextView = (TextView) v.findViewById(R.id.diarySymptomEntryViewQuestionTextView);

        // Question and answer are paired by position: the n-th question text goes with the n-th
        // key of the entry's values, so both maps must keep the same order.
        symptomQuestionTextView.setText(new ArrayList<String>(SymptomEntry.QUESTIONS_LOOKUP.values()).get(position));

        LinkedHashMap<String, Integer> valuesForSymptomEntry = this.entry.getQuestionValues();

        String keyForSymptomEntry = new ArrayList<String>(valuesForSymptomEntry.keySet()).get(position);
        Integer valueForSymptomEntry = valuesForSymptomEntry.get(keyForSymptomEntry);

        String responseString;
        // symptomsControlled is a yes/no answer where only 1 means yes. Every other question is a
        // score shown against 10, e.g. 4 becomes "4 <outOf text> 10". The value must not be null,
        // since it is unboxed.
        if (keyForSymptomEntry.equals("symptomsControlled")) {

            if (valueForSymptomEntry == 1) {

                responseString = "Yes";
            } else {

                responseString = "No";
            }
        } else {

            responseString = String.format("%d "+context.getText(R.string.outOf)+" 10", (int) valueForSymptomEntry);
        }

        TextView symptomAnswerTextView = (TextView) v.findViewById(R.id.diarySymptomEntryViewResponseTextView);
        symptomAnswerTextView.setText(responseString);

        return v;
    }
}
