package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetro.fodmap.Helpers.AboutHelper;
import com.renmetro.fodmap.Models.BookletLine;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * An adapter to populate a list of about pages search results.
 */
public class AboutSearchAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    // This limits the amount of content to display for each search result. Note that the
    // ellipses do get added to the content in the final output so the total length will be
    // just over this variable.
    private static final int CONTENT_TRUNCATION_LIMIT = 70;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Keys are section titles, and insertion order sets header order. The lines here must be the
     * same objects as in flatResults, because getHeaderId finds them with indexOf.
     */
    private LinkedHashMap<String, ArrayList<BookletLine>> results = new LinkedHashMap<>();
    private ArrayList<BookletLine> flatResults = new ArrayList<>();
    private ArrayList<String> flatSectionTitles = new ArrayList<>();
    /**
     * Filename to page title, loaded once when the adapter is built.
     */
    private HashMap<String, String> pageTitleLookup;
    private String currentSearchQuery;


    /**
     * Constructs the adapter.
     *
     * @param context The context - usually an activity.
     */
    public AboutSearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        pageTitleLookup = AboutHelper.getPageTitleLookup(context);
    }


    @Override
    public int getCount() {
        return getFlatResults().size();
    }

    @Override
    public Object getItem(int position) {
        return getFlatResults().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder = new ViewHolder();

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.about_search_row, null);

            viewHolder.chapterTitleText = (TextView) convertView.findViewById(R.id.aboutSearchChapterTitleTextView);
            viewHolder.excerptText = (TextView) convertView.findViewById(R.id.aboutSearchExcerptTextView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BookletLine currentLine = (BookletLine) getItem(position);
        String pageTitle = pageTitleLookup.get(currentLine.getFilename());
        viewHolder.chapterTitleText.setText(pageTitle);


        // If the search content won't be too long, we display the entire unaltered content.
        String searchResultContent = currentLine.getContent();
        // Both sides are lowercased with a fixed English locale so the match doesn't change with
        // the device language. The query must be non-null here.
        int occurenceLocation = searchResultContent.toLowerCase(Locale.ENGLISH).indexOf(getCurrentSearchQuery().toLowerCase(Locale.ENGLISH));
        if (occurenceLocation == -1) {

            // We can't find the search result in this line.
            viewHolder.excerptText.setText(currentLine.getContent());

        } else {
            // Keeps a window of at most 70 characters starting 10 before the match. With 200
            // characters and a match at 50, the window is 40 to 110 and gets both ellipses. With a
            // match at 5, the window is 0 to 70 and gets only the trailing one.
            if (searchResultContent.length() > CONTENT_TRUNCATION_LIMIT) {
                // Truncate the content with the occurrence point somewhere in the middle of the text.
                int contentDisplayBuffer = 10;
                int truncateLowerBound = 0;
                // If the lower bound isn't going to be lower than the beginning of the string, we'll go with
                // that instead.
                if (occurenceLocation > contentDisplayBuffer) {
                    truncateLowerBound = occurenceLocation - contentDisplayBuffer;
                }
                int truncateUpperBound = truncateLowerBound + CONTENT_TRUNCATION_LIMIT;
                // If the upper bound is going to be longer than the length of the string, then we limit it at the length.
                if (truncateUpperBound > searchResultContent.length()) {
                    // With 100 characters and a match at 80, the window would be 70 to 140. It is
                    // clamped to 100, which leaves 30 characters and only a leading ellipsis.
                    truncateUpperBound = searchResultContent.length();
                }
                int originalContentLength = searchResultContent.length();
                searchResultContent = searchResultContent.substring(truncateLowerBound, truncateUpperBound);

                // If we've truncated upper bound, we should suffix an ellipses.
                if (truncateUpperBound != originalContentLength) {
                    // The suffix is added before the prefix, and each step trims first, so no
                    // whitespace sits against the dots.
                    searchResultContent = String.format("%s...", searchResultContent.trim());
                }
                // If we've truncated lower bound, we should prefix an ellipses.
                if (truncateLowerBound != 0) {
                    searchResultContent = String.format("...%s", searchResultContent.trim());
                }
                // Cutting, trimming and the added dots all move the match, so its index is found
                // again in the shortened text.
                occurenceLocation = searchResultContent.toLowerCase(Locale.ENGLISH).indexOf(getCurrentSearchQuery().toLowerCase(Locale.ENGLISH));
            }

            // Prepend and append the content with a HTML formatted search query inside.
            String firstPart = searchResultContent.substring(0, occurenceLocation);
            String endPart = searchResultContent.substring(occurenceLocation + getCurrentSearchQuery().length(), searchResultContent.length());
            // The matched span is replaced by the query as typed, so the bold text takes the
            // query's casing, not the content's.
            String boldedHTMLString = String.format("%s<strong>%s</strong>%s", firstPart, getCurrentSearchQuery(), endPart);
            viewHolder.excerptText.setText(Html.fromHtml(boldedHTMLString));
        }

        convertView.setTag(viewHolder);

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View convertedLayout = inflater.inflate(R.layout.list_header, null);
        TextView titleTextView = (TextView) convertedLayout.findViewById(R.id.headerTitleTextView);

        // The header id doubles as the index into flatSectionTitles, so the two must stay aligned.
        final int headerPosition = (int) getHeaderId(position);
        final String headerText = getFlatSectionTitles().get(headerPosition);
        titleTextView.setText(headerText);

        return convertedLayout;
    }

    /**
     * Scans the sections in order and returns the index of the first one that contains this line.
     * If no section contains it, the result is 0. Each call costs up to one pass over all results.
     */
    @Override
    public long getHeaderId(int position) {
        BookletLine currentLine = (BookletLine) getItem(position);
        long headerId = 0L;
        int counter = 0;
        for (String sectionTitle : getFlatSectionTitles()) {
            ArrayList<BookletLine> arrayList = getResults().get(sectionTitle);
            int lineIndex = arrayList.indexOf(currentLine);
            if (lineIndex != -1) {
                headerId = counter;
                break;
            }
            counter++;
        }

        return headerId;
    }

    /**
     * Rebuilds the section titles from the keys of results so header ids index the current
     * sections. Call it after setResults and setFlatResults, which don't notify.
     */
    @Override
    public void notifyDataSetChanged() {
        setFlatSectionTitles(new ArrayList<>(results.keySet()));
        super.notifyDataSetChanged();
    }


    /**
     * Getters and setters.
     */
    public HashMap<String, ArrayList<BookletLine>> getResults() {
        return results;
    }

    /**
     * Takes the caller's map without copying and doesn't refresh the section titles.
     */
    public void setResults(LinkedHashMap<String, ArrayList<BookletLine>> results) {
        this.results = results;
    }


    public ArrayList<BookletLine> getFlatResults() {
        return flatResults;
    }

    public void setFlatResults(ArrayList<BookletLine> flatResults) {
        this.flatResults = flatResults;
    }


    public ArrayList<String> getFlatSectionTitles() {
        return flatSectionTitles;
    }

    public void setFlatSectionTitles(ArrayList<String> flatSectionTitles) {
        this.flatSectionTitles = flatSectionTitles;
    }

    public String getCurrentSearchQuery() {
        return currentSearchQuery;
    }

    public void setCurrentSearchQuery(String currentSearchQuery) {
        this.currentSearchQuery = currentSearchQuery;
    }


    /**
     * A ViewHolder for the about search row layout.
     */
    class ViewHolder {
        TextView excerptText;
        TextView chapterTitleText;
    }

}
