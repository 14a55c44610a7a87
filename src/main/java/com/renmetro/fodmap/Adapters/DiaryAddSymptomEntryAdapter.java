/*
 * Builds a fixed seven-row symptom survey whose answers live in one map from question key to
 * integer score. Each row takes its question text and key by position from
 * SymptomEntry.QUESTIONS_LOOKUP. Row 0 is a yes/no radio pair stored as 1 or 0, and the other rows
 * are sliders stored as whole scores from 0 to 10. The map starts either with defaults or with an
 * existing entry's values, and each control is set from it when drawn. The listeners write
 * straight back into the map, so getSymptomEntryValues reflects the user's choices even though
 * rows are rebuilt on every getView call.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renmetro.fodmap.Models.SymptomEntry;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An adapter to populate a survey with questions relating to a symptom entry.
 */
public class DiaryAddSymptomEntryAdapter extends BaseAdapter {
    private final String LOG_TAG = getClass().getName();
    /**
     * Insertion-ordered, so keys keep the order of QUESTIONS_LOOKUP. Every slider row unboxes its
     * value from here, so a key missing for a drawn row throws a NullPointerException.
     */
    private LinkedHashMap<String, Integer> symptomEntryValues = new LinkedHashMap<>();
    private Context context;

    /**
     * Constructs the adapter with default values.
     *
     * @param context The context - usually an activity.
     */
    public DiaryAddSymptomEntryAdapter(Context context) {
        this.context = context;

        int counter = 0;
        for (Map.Entry<String, String> entry : SymptomEntry.QUESTIONS_LOOKUP.entrySet()) {
            final String keyForEntry = entry.getKey();
            // Only the first entry in lookup order gets the yes/no default of 1 (yes); every later
            // entry starts at 5, the middle of the 0 to 10 slider range.
            if (counter == 0) {
                // yes/no question
                getSymptomEntryValues().put(keyForEntry, 1);
            } else {
                // slider questions
                getSymptomEntryValues().put(keyForEntry, 5);
            }
            counter++;
        }
    }

    /**
     * Constructs the adapter with existing symptom entry values.
     *
     * @param context      The context - usually an activity.
     * @param symptomEntry The entry object that has a list of Id/value pairs for sliders.
     */
    public DiaryAddSymptomEntryAdapter(Context context, SymptomEntry symptomEntry) {
        this.context = context;
        // The given entry's map becomes the backing store, so later radio and slider changes go
        // into whatever map getQuestionValues returned.
        this.symptomEntryValues = symptomEntry.getQuestionValues();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is fixed rather than taken from QUESTIONS_LOOKUP, and getView indexes the
        // lookup by position, so the lookup needs at least seven entries.
        return 7;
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
        View innerInflator;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (position == 0) { // Symptoms controlled
            innerInflator = inflater.inflate(R.layout.diary_symptom_choice_row, null);
            TextView symptomQuestionTextView = (TextView) innerInflator.findViewById(R.id.diarySymptomQuestionTextView);
            symptomQuestionTextView.setText(new ArrayList<>(SymptomEntry.QUESTIONS_LOOKUP.values()).get(position));
            RadioGroup radioGroup = (RadioGroup) innerInflator.findViewById(R.id.diarySymptomQuestionRadioGroup);

            // Row 0 reads and writes the symptomsControlled key by name rather than the key at
            // position 0; a stored 0 selects No, and any other value selects Yes.
            if (getSymptomEntryValues().get("symptomsControlled") == 0) {
                radioGroup.check(R.id.diarySymptomQuestionRadioNo);
            } else {
                radioGroup.check(R.id.diarySymptomQuestionRadioYes);
            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int valueForRadio = (checkedId == R.id.diarySymptomQuestionRadioNo) ? 0 : 1;
                    getSymptomEntryValues().put("symptomsControlled", valueForRadio);
                }
            });
        } else { // Everything else
            innerInflator = inflater.inflate(R.layout.diary_symptom_slider_row, null);
            final String keyForSeekbarRow = new ArrayList<>(SymptomEntry.QUESTIONS_LOOKUP.keySet()).get(position);
            TextView symptomQuestionTextView = (TextView) innerInflator.findViewById(R.id.diarySymptomQuestionTextView);
            symptomQuestionTextView.setText(new ArrayList<>(SymptomEntry.QUESTIONS_LOOKUP.values()).get(position));
            SeekBar slider = (SeekBar) innerInflator.findViewById(R.id.diarySymptomSeekBar);
            LinkedHashMap<String, Integer> symptomEntryValues = this.getSymptomEntryValues();

            // The bar runs from 0 to 100 with ten ticks per score, so a stored score of 7 starts
            // at progress 70.
            slider.setMax(10 * 10);
            slider.setProgress(symptomEntryValues.get(keyForSeekbarRow) * 10);

            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekbar) {
                    // On release, progress is divided by ten and truncated, and the thumb then
                    // snaps back: releasing at 57 gives 5.7, which is stored as 5 with the thumb
                    // moved to 50.
                    float scoreFloat = seekbar.getProgress() / (float) 10;
                    int score = (int) scoreFloat;
                    seekbar.setProgress(score * 10);

                    getSymptomEntryValues().put(keyForSeekbarRow, score);
                }
            });

            // Draw lines over seekbar
            RelativeLayout notchHolder = (RelativeLayout) innerInflator.findViewById(R.id.diarySymptomNotchContainer);
            notchHolder.removeAllViews();

            final float density = context.getResources().getDisplayMetrics().density;
            // The 16dp side margin converted to pixels; it is subtracted twice from the holder's
            // width, so the notches are spread over the width left between both margins.
            final int notchHolderMargin = (int) (16 * density);
            // Delay view modification to ensure we can get accurate dimensions
            notchHolder.post(new Runnable() {
                @Override
                public void run() {
                    // Draws 11 one-dp lines, one per score from 0 to 10. With a 600px width and a
                    // 32px margin, each step is (600 − 64) / 10 = 53px.
                    final int totalSegments = 10 + 1;
                    int leftMarginCounter = 0;
                    for (int i = 0; i < totalSegments; i++) {
                        View tempLine = new View(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (1 * density), RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(leftMarginCounter, 0, 0, 0);
                        tempLine.setLayoutParams(layoutParams);
                        tempLine.setBackgroundColor(context.getResources().getColor(R.color.shoppingListBorderColor));
                        int segmentWidth = notchHolder.getMeasuredWidth() - (2 * notchHolderMargin);
                        // The margin grows by one tenth of the usable width using integer
                        // division, so each step drops its remainder and the last notch lands at
                        // ten steps, at or just short of that width.
                        leftMarginCounter = leftMarginCounter + (segmentWidth / (totalSegments - 1));
                        notchHolder.addView(tempLine);
                    }
                }
            });
        }

        return innerInflator;
    }

    /**
     * Getters and setters.
     */
    public LinkedHashMap<String, Integer> getSymptomEntryValues() {
        return symptomEntryValues;
    }
}
