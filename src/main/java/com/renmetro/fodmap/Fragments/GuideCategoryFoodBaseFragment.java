/*
 * Inflates the food-list layout and keeps references to its list, empty-state, no-connection and
 * progress views so subclasses can use them. It also reruns a filtering hook whenever a local
 * "filters-changed" broadcast arrives. The receiver is registered in onActivityCreated and
 * unregistered in onDestroy, so the hook can fire only between those two callbacks. Both hook
 * methods are empty here, so nothing happens unless a subclass overrides them.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renmetro.fodmap.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GuideCategoryFoodBaseFragment extends Fragment {

    /**
     * getClass() is resolved at runtime, so a subclass gets its own class name here, not this base
     * class's name.
     */
    protected final String LOG_TAG = getClass().getName();
    protected StickyListHeadersListView listView;
    protected RelativeLayout starredEmptyView;
    protected RelativeLayout withNotesEmptyView;
    protected RelativeLayout starNoConnectionView;
    protected RelativeLayout notesNoConnectionView;
    public LinearLayout linlaHeaderProgress;

    /**
     * Empty hook; nothing in this class calls it.
     */
    protected void _reloadStarredInformation() {
    }

    /**
     * Delegates to _initializeFilteredItems, so a subclass that overrides that method reacts to
     * filter changes without registering a receiver of its own.
     */
    protected BroadcastReceiver filtersChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            _initializeFilteredItems();
        }
    };

    protected void _initializeFilteredItems() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(filtersChangedReceiver, new IntentFilter("filters-changed"));

    }

    @Override
    public void onDestroy() {
        // Matches the registration in onActivityCreated; without it the LocalBroadcastManager
        // singleton would keep a reference to this fragment's receiver after the fragment is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(filtersChangedReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view fields stay null until this method runs, so subclasses should read them only
        // after onCreateView has returned.
        View v = inflater.inflate(R.layout.guide_category_food_fragment, container, false);
        listView = (StickyListHeadersListView) v.findViewById(R.id.guideCategoryFoodListView);
        starredEmptyView = (RelativeLayout) v.findViewById(R.id.guideStarredEmptyView);
        withNotesEmptyView = (RelativeLayout) v.findViewById(R.id.guideWithNotesEmptyView);

        starNoConnectionView = (RelativeLayout) v.findViewById(R.id.guideStarredNoConnectionView);
        notesNoConnectionView = (RelativeLayout) v.findViewById(R.id.guideWithNotesNoConnectionView);


        linlaHeaderProgress = (LinearLayout) v.findViewById(R.id.linlaHeaderProgress);

        return v;
    }

}
