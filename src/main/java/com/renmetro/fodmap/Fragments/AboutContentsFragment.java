/*
 * Shows the booklet's table of contents in a sticky-header list and opens the detail screen for a
 * tapped page. onCreateView inflates the layout and finds the list, and onActivityCreated, which
 * runs after it, loads the pages through AboutHelper, hands them to the adapter and installs the
 * click handler. A tap maps its position back into the same page list and starts
 * AboutDetailActivity with that page's filename.
 */
package com.renmetro.fodmap.Fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renmetro.fodmap.AboutDetailActivity;
import com.renmetro.fodmap.Adapters.AboutPageAdapter;
import com.renmetro.fodmap.Helpers.AboutHelper;
import com.renmetro.fodmap.Models.AboutPage;
import com.renmetro.fodmap.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AboutContentsFragment extends Fragment  {

    private final String LOG_TAG = this.getClass().getName();
    private StickyListHeadersListView listView;
    private AboutPageAdapter adapter;
    /**
     * Kept as a field and handed to the adapter, so the click handler indexes the same entries the
     * list was built from; pages are appended, never replaced.
     */
    private ArrayList<AboutPage> pageList = new ArrayList<AboutPage>();

    public static final int ABOUT_CONTENTS_SEARCH_REQUEST_CODE = 1005;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Load booklet pages
        pageList.addAll(AboutHelper.loadBookletContents(getActivity()));

        // Set up list adapter
        adapter = new AboutPageAdapter(getActivity());
        adapter.setFlatAboutPages(pageList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into pageList, so the adapter's
                // rows must stay in the same order as this list.
                AboutPage page = pageList.get(position);
                Intent i = new Intent(getActivity(), AboutDetailActivity.class);
                // The page is identified by filename under the key
                // aboutDetailSelectedPageFilename, the same key AboutSearchFragment uses when it
                // opens a search result.
                i.putExtra("aboutDetailSelectedPageFilename", page.getFilename());
                startActivity(i);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.about_contents_fragment, null);

        listView = (StickyListHeadersListView) v.findViewById(R.id.aboutContentsList);

        return v;
    }

}
