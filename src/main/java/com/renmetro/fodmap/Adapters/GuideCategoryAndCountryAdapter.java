/*
 * Shows food categories and countries from one mixed list in a list with sticky section headers.
 * getHeaderId sorts each item into one of two sections by its runtime type: food categories get 0,
 * and every other item gets 1. getHeaderView labels a section from that id, and getView fills a
 * shared row layout with a title, a grey subtitle and an image. Because the library draws a header
 * for each run of items with equal ids, the caller's list order decides how the sections come out.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.ApiModels.ApiCountry;
import com.renmetro.fodmap.ApiModels.ApiFoodCategory;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GuideCategoryAndCountryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds ApiFoodCategory and ApiCountry objects in display order; the constructor stores the
     * caller's list itself rather than a copy.
     */
    private ArrayList<Object> combinedList = new ArrayList<>();

    public GuideCategoryAndCountryAdapter(Context context, ArrayList<Object> combinedList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.combinedList = combinedList;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // Header views are recycled, so the TextView lookup runs only when a header is first
        // inflated and is then kept in the tag.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.list_header, null);
            holder.text = (TextView) convertView.findViewById(R.id.headerTitleTextView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // header 1 holds countries, header 0 holds food categories
        int headerId = (int)getHeaderId(position);
        System.out.println("Header view is " + headerId);
        // Only 0 or 1 can come back from getHeaderId, so any id other than 1 gets the general
        // foods label.
        if (headerId == 1) {
            holder.text.setText(R.string.countrySpecificFoods);
        } else {
            holder.text.setText(R.string.generalFoods);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        Object currentItem = combinedList.get(position);
        // The test only checks for a category, so any other object, not just an ApiCountry, lands
        // in the country section.
        boolean isCategory = currentItem instanceof ApiFoodCategory;
        if (isCategory) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getCount() {
        return combinedList.size();
    }

    @Override
    public Object getItem(int position) {
        return combinedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.guide_category_row, null);
        }

        // The row may be recycled, so the image is reset with a null URL first; this clears the
        // image left from the item the row showed before.
        NetworkImageView imageView = (NetworkImageView) convertView.findViewById(R.id.guideCategoryImageView);
        imageView.setDefaultImageResId(R.drawable.loading);
        imageView.setErrorImageResId(R.drawable.diary_day_recipe_other_icon);
        imageView.setImageUrl(null, FODMAP.getInstance().getImageLoader());

        if (combinedList.get(position) instanceof ApiFoodCategory) {
            ApiFoodCategory theCategory = (ApiFoodCategory) combinedList.get(position);
            TextView textView = (TextView) convertView.findViewById(R.id.guideTitleTextView);
            textView.setText(theCategory.getName());

            TextView subtitleTextView = (TextView) convertView.findViewById(R.id.guideSubtitleTextView);
            subtitleTextView.setText(theCategory.getDescription());
            subtitleTextView.setTextColor(Color.GRAY);
            imageView.setImageUrl(theCategory.getThumb(), FODMAP.getInstance().getImageLoader());
        } else {
            // Every item that is not a category is cast here, so the list must hold only these two
            // types.
            ApiCountry theCountry = (ApiCountry) combinedList.get(position);
            TextView textView = (TextView) convertView.findViewById(R.id.guideTitleTextView);
            textView.setText(theCountry.getName());

            TextView subtitleTextView = (TextView) convertView.findViewById(R.id.guideSubtitleTextView);
            subtitleTextView.setText("");
            subtitleTextView.setTextColor(Color.GRAY);

            // prefer a bundled flag drawable named after the country code, else load the flag URL
            int id = context.getResources().getIdentifier(theCountry.getCode().toLowerCase(), "drawable",  context.getPackageName());

            if (id > 0) {
                // The URL stays null from the earlier reset, so the bundled flag shows as the
                // default image and nothing is fetched.
                imageView.setDefaultImageResId(id);
            } else {
                imageView.setImageUrl(theCountry.getFlag(), FODMAP.getInstance().getImageLoader());
            }
        }
        return convertView;

    }
    class HeaderViewHolder {
        TextView text;
    }

}
