/*
 * Lists symptom entries under sticky headers, one header per trial. The caller passes a flat list
 * in which each SymptomEntry is a day row and any other object is a report row for an archived
 * trial; every report row must directly follow a SymptomEntry. The caller also passes the trial
 * keys in header order. getHeaderId finds a row's key, the challenge start time in milliseconds as
 * a decimal string, in that list, and getHeaderView titles the header with the entry's trial
 * title.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetro.fodmap.Models.SymptomEntry;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class DiaryJournalAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final String LOG_TAG = this.getClass().getName();
    private ArrayList<Object> flatSymptomEntries;
    private LayoutInflater inflater;
    private Context context;
    private LinkedHashMap<String, ArrayList<SymptomEntry>> symptomEntriesGroupedByTrial;
    /**
     * Trial keys in header order; a row's header id is the index of its key here, or -1 when the
     * key is absent.
     */
    private ArrayList<String> orderedGroupingTitles;

    public DiaryJournalAdapter(Context context, ArrayList<Object> flatSymptomEntries, ArrayList<String> orderedGroupingTitles) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.flatSymptomEntries = flatSymptomEntries;
        this.orderedGroupingTitles = orderedGroupingTitles;
    }

    @Override
    public int getCount() {

        return this.flatSymptomEntries.size();
    }

    @Override
    public Object getItem(int position) {

        return flatSymptomEntries.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row uses the same simple layout for both kinds, showing "Day n" with the entry's
        // challenge day index, or the archived trial report label for any other item.
        if (convertView == null) {

            holder = new ViewHolder();

            Object itemForPosition = this.getItem(position);
            if (itemForPosition instanceof SymptomEntry) {

                SymptomEntry entryForRow = (SymptomEntry) this.getItem(position);

                convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
                convertView.setBackgroundResource(R.drawable.list_row_white_background);
                holder.text = (TextView) convertView.findViewById(android.R.id.text1);
                holder.text.setText(String.format("Day %d", entryForRow.getChallengeDayIndex()));
                convertView.setTag(holder);
            } else {

                convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
                convertView.setBackgroundResource(R.drawable.list_row_white_background);
                holder.text = (TextView) convertView.findViewById(android.R.id.text1);
                holder.text.setText(this.context.getResources().getString(R.string.diaryResultsViewReportForArchivedTrial));
                convertView.setTag(holder);
            }
        } else {

            holder = (ViewHolder) convertView.getTag();

            // Recycled rows share one layout, so only the text needs refreshing
            Object itemForPosition = this.getItem(position);
            if (itemForPosition instanceof SymptomEntry) {

                holder.text.setText(String.format("Day %d", ((SymptomEntry) itemForPosition).getChallengeDayIndex()));
            } else {

                holder.text.setText(this.context.getResources().getString(R.string.diaryResultsViewReportForArchivedTrial));
            }
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;
        if (convertView == null) {

            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.list_header, null);
            holder.text = (TextView) convertView.findViewById(R.id.headerTitleTextView);
            convertView.setTag(holder);
        } else {

            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The archived trial row belongs to the entry above it
        Object itemForPosition = this.getItem(position);
        if (!(itemForPosition instanceof SymptomEntry) && position > 0) {

            itemForPosition = this.getItem(position - 1);
        }
        // The first row must be a SymptomEntry, since a report row at position 0 reaches this cast
        // unchanged.
        SymptomEntry entryForRow = (SymptomEntry) itemForPosition;
        holder.text.setText(entryForRow.getTitleForAssociatedTrial());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {

        // A start at 1000 ms formats to "1000", which at index 1 of ["500", "1000"] gives header
        // 1. Report rows take the key of the entry right before them, so rows of one trial share a
        // header.
        long headerId;
        if (this.getItem(position) instanceof SymptomEntry) {

            SymptomEntry entryForRow = (SymptomEntry) this.getItem(position);
            Time challengeStartDateTime = entryForRow.getChallengeStartDate();

            headerId = this.orderedGroupingTitles.indexOf(String.format("%d", challengeStartDateTime.toMillis(false)));
        } else {

            SymptomEntry entryForRow = (SymptomEntry) this.getItem(position - 1);
            Time challengeStartDateTime = entryForRow.getChallengeStartDate();

            headerId = this.orderedGroupingTitles.indexOf(String.format("%d", challengeStartDateTime.toMillis(false)));
        }

        return headerId;
    }

    /**
     * Holds the row's text view in the row's tag so a recycled row can be refilled without another
     * lookup.
     */
    class ViewHolder {

        TextView text;
    }

    /**
     * Holds the header's text view in its tag so a recycled header only needs its title reset.
     */
    class HeaderViewHolder {

        TextView text;
    }
}
