/*
 * Lists booklet lines that match a search query, grouped under page titles, and opens the chosen
 * match. The query arrives as a SEARCH_QUERY_CHANGED local broadcast whose receiver is registered
 * in onActivityCreated and removed in onDestroy. setSearchQuery queries FODMAPDatabaseHelper,
 * limited to one file when a filename is set, and rebuilds the adapter's flat list and its
 * title-keyed map. On a tap the line is reloaded by id and either broadcast as
 * ABOUT_SEARCH_RESULT_SELECTED when already inside AboutDetailActivity, or sent in an Intent that
 * starts that activity.
 */
package com.renmetro.fodmap.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renmetro.fodmap.AboutDetailActivity;
import com.renmetro.fodmap.Adapters.AboutSearchAdapter;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Helpers.AboutHelper;
import com.renmetro.fodmap.Helpers.FODMAPDatabaseHelper;
import com.renmetro.fodmap.Models.BookletLine;
import com.renmetro.fodmap.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AboutSearchFragment extends Fragment implements Serializable {

    private final String LOG_TAG = this.getClass().getName();

    public static final String SEARCH_QUERY = "searchQuery";
    public static final String SEARCH_QUERY_CHANGED = "searchQueryChanged";
    public static final String SELECTED_PAGE_TO_SEARCH_FILENAME = "selectedPageToSearchFilename";
    public static final String SELECTED_SEARCH_QUERY = "selectedSearchQuery";
    public static final String SELECTED_SEARCH_ITEM = "selectedSearchItem";
    public static final String SELECTED_BOOKLET_LINE = "selectedBookletLine";
    public static final String ABOUT_SEARCH_RESULT_SELECTED = "aboutSearchResultSelected";

    private StickyListHeadersListView listView;
    private AboutSearchAdapter adapter;

    /**
     * Expects the query under SEARCH_QUERY in the intent extras; an intent without extras throws
     * here.
     */
    protected BroadcastReceiver searchQueryChangeListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setSearchQuery(intent.getExtras().getString(SEARCH_QUERY));
        }
    };

    private String searchQuery;
    private String filteredFilename;
    /**
     * Maps a booklet page filename to its page title, used to name the result sections.
     */
    private HashMap<String, String> lookupHash;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A filename given in the arguments overwrites any value set earlier through
            // setFilteredFilename.
            filteredFilename = args.getString(SELECTED_PAGE_TO_SEARCH_FILENAME);
        }

        // Set up list adapter
        adapter = new AboutSearchAdapter(getActivity());
        lookupHash = AboutHelper.getPageTitleLookup(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookletLine selectedLine = adapter.getFlatResults().get(position);

                // The result row's id is narrowed to int and the line is read again from the
                // database, and the values sent onward come from that reread line.
                int selectedBookletLineIdentifier = (int) selectedLine.getId();
                BookletLine selectedBookletLine = FODMAPDatabaseHelper.getSharedHelper().getBookletLineForIdentifier(selectedBookletLineIdentifier);

                // Set selected booklet line
                Intent i;
                // Inside the detail screen, the selection is broadcast so the current screen can
                // show it rather than starting another copy of the activity.
                if (getActivity() instanceof AboutDetailActivity){
                     i = new Intent(ABOUT_SEARCH_RESULT_SELECTED);
                } else {
                    i = new Intent(getActivity(), AboutDetailActivity.class);
                }
                // Same filename key that AboutContentsFragment uses to open a page.
                i.putExtra("aboutDetailSelectedPageFilename", selectedBookletLine.getFilename());
                i.putExtra(SELECTED_BOOKLET_LINE, selectedBookletLine);
                i.putExtra(SELECTED_SEARCH_QUERY, searchQuery);

                if (getActivity() instanceof AboutDetailActivity) {
                    LocalBroadcastManager.getInstance(FODMAP.getAppContext() ).sendBroadcast(i);
                } else {
                    startActivity(i);
                }
            }
        });

        // Set up search query change listener
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(searchQueryChangeListener, new IntentFilter(SEARCH_QUERY_CHANGED));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.about_search_fragment, container, false);

        listView = (StickyListHeadersListView) v.findViewById(R.id.aboutSearchFragmentListView);

        return v;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onActivityCreated so the receiver stops getting queries
        // after destruction.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(searchQueryChangeListener);

        super.onDestroy();
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * Must only be called after onActivityCreated has created the adapter and title lookup; a null
     * query throws at the length check.
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;

        // Clear search results
        adapter.getFlatResults().clear();
        adapter.getResults().clear();

        // An empty query only clears the list, without querying the database.
        if (searchQuery.length() == 0) {
            adapter.notifyDataSetChanged();

        } else {
            // Perform search query
            adapter.setCurrentSearchQuery(searchQuery);

            // Both branches run the same query, because a null filename means search across all
            // files.
            if (this.filteredFilename != null) {
                adapter.getFlatResults().addAll(FODMAPDatabaseHelper.getSharedHelper().getBookletLinesWithSearchQuery(searchQuery, filteredFilename));
            } else {
                adapter.getFlatResults().addAll(FODMAPDatabaseHelper.getSharedHelper().getBookletLinesWithSearchQuery(searchQuery, null));
            }

            // Create map of booklet lines
            for (BookletLine line : adapter.getFlatResults()) {
                String rawFilename = line.getFilename();
                // For example, lines from files a, a and b produce two sections, the first holding
                // two lines and the second one, each in the order the database returned them.
                String convertedTitle = lookupHash.get(rawFilename);

                // Create booklet line map if does not exist
                if (!adapter.getResults().containsKey(convertedTitle)) {
                    adapter.getResults().put(convertedTitle, new ArrayList<BookletLine>());
                }

                // Add booklet line to section
                ArrayList<BookletLine> linesForPage = adapter.getResults().get(convertedTitle);
                linesForPage.add(line);
            }

            adapter.notifyDataSetChanged();
        }
    }

    public String getFilteredFilename() {
        return filteredFilename;
    }

    public void setFilteredFilename(String filteredFilename) {
        this.filteredFilename = filteredFilename;
    }

}
