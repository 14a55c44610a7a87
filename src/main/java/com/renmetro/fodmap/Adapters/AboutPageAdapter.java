/*
 * Feeds a sticky-header list with about pages. The caller's pages are copied into the adapter's
 * own list, and each row is inflated from it showing the page title and a gray subtitle. Every row
 * reports header id 0, so the list shows one sticky header titled with the about chapters string.
 * Setting either the pages or the selected position calls notifyDataSetChanged so the list
 * redraws.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetro.fodmap.Models.AboutPage;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * An adapter to populate a list of about pages.
 */
public class AboutPageAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned list behind every row; positions run from 0 to size minus one, and getItem throws for
     * anything outside that range.
     */
    private ArrayList<AboutPage> flatAboutPages = new ArrayList<>();
    private int selectedPosition;

    /**
     * Constructs the adapter.
     *
     * @param context The context - usually an activity.
     */
    public AboutPageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View convertedLayout = inflater.inflate(R.layout.list_header, null);
        TextView headerTitleTextView = (TextView) convertedLayout.findViewById(R.id.headerTitleTextView);
        headerTitleTextView.setText(R.string.aboutChaptersHeaderTitle);

        return convertedLayout;
    }

    @Override
    public long getHeaderId(int position) {
        // A constant id puts all rows under one header, so getHeaderView only ever supplies that
        // single section.
        return 0;
    }

    @Override
    public int getCount() {
        return flatAboutPages.size();
    }

    @Override
    public Object getItem(int position) {
        return flatAboutPages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        // A fresh row is inflated on every call; convertView is not reused.
        View innerInflator = inflater.inflate(R.layout.about_contents_row, null);

        TextView pageTitleText = (TextView) innerInflator.findViewById(R.id.aboutContentsTitleTextView);
        TextView pageSubtitleText = (TextView) innerInflator.findViewById(R.id.aboutContentsSubtitleTextView);

        AboutPage pageForRow = (AboutPage) getItem(position);
        pageTitleText.setText(pageForRow.getTitle());
        pageSubtitleText.setText(pageForRow.getSubtitle());
        pageSubtitleText.setTextColor(Color.GRAY);

        return innerInflator;
    }

    public List<AboutPage> getFlatAboutPages() {
        // Returns the live internal list rather than a copy, so edits made through it change the
        // rows, but the list only redraws after notifyDataSetChanged.
        return this.flatAboutPages;
    }

    public void setFlatAboutPages(List<AboutPage> flatAboutPages) {
        // Clearing then adding copies the caller's items, so later edits to the passed list do not
        // reach the adapter; an empty list leaves zero rows.
        this.flatAboutPages.clear();
        this.flatAboutPages.addAll(flatAboutPages);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
