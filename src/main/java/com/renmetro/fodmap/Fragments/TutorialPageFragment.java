/*
 * Shows one tutorial page whose title, text and image are all picked by the "position" argument.
 * onCreateView stores the three views, and onActivityCreated then reads the index and fills them.
 * The same index is used for two string-array resources and a fixed six-image table.
 */
package com.renmetro.fodmap.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TutorialPageFragment extends Fragment {

    private TextView titleTextView;
    private TextView contentTextView;
    private int pageIndex = 0;
    private ImageView imageView;

    /**
     * Zero-based page index to drawable: index 2 shows tutorial_image_3, and any index past 5
     * throws when looked up.
     */
    private static final ArrayList<Integer> tutorialImageLookup = new ArrayList<>(Arrays.asList(
            R.drawable.tutorial_image_1,
            R.drawable.tutorial_image_2,
            R.drawable.tutorial_image_3,
            R.drawable.tutorial_image_4,
            R.drawable.tutorial_image_5,
            R.drawable.tutorial_image_6
    ));

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing argument falls back to page 0.
        pageIndex = getArguments().getInt("position", 0);

        // Load data about the page
        String[] pageTitles = getActivity().getResources().getStringArray(R.array.tutorialPageTitles);
        String[] pageContent = getActivity().getResources().getStringArray(R.array.tutorialPageContent);
        // The index must be valid for the title and content arrays as well as the image table; for
        // example, position 2 uses the third title, the third content string and the third image.
        getTitleTextView().setText(pageTitles[getPageIndex()]);
        contentTextView.setText(pageContent[getPageIndex()]);

        // Set the image in the view as appropriate also
        int imageResourceIdentifier = tutorialImageLookup.get(pageIndex);
        imageView.setImageResource(imageResourceIdentifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tutorial_page_fragment, container, false);

        // Grab reference to pager label
        setTitleTextView((TextView) v.findViewById(R.id.tutorialPageTitleTextView));
        contentTextView = (TextView) v.findViewById(R.id.tutorialPageContentTextView);
        imageView = (ImageView) v.findViewById(R.id.tutorialPageImageView);

        return v;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }
}
