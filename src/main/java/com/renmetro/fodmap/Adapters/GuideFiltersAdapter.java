/*
 * Builds the rows of a filter settings list as a flat list of row-kind strings, orderOfItems, with
 * one entry per row. The list is rebuilt from the AppConfig flags each time notifyDataSetChanged
 * runs, and getView turns each kind into a freshly inflated row. Sensitivity rows read and write
 * the shared activeFilters map as levels 0 to 2 through seek bars. Country rows toggle country
 * codes in countryFilters, which are saved back to AppConfig. Switch and country handlers save
 * their change and then call notifyDataSetChanged, so the row count and the starting offsets of
 * the item rows are worked out again before the list asks for views.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.ApiModels.ApiCountry;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.GuideFiltersActivity;
import com.renmetro.fodmap.R;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class GuideFiltersAdapter extends BaseAdapter {
	
	private final String LOG_TAG = getClass().getName();

	// Static strings for keys, used to look up positions of rows
	public static final String COUNTRY_FILTER_SWITCH = "countryFilterSwitch";
	public static final String COUNTRY_HEADER = "countryHeader";
	public static final String SENSITIVE_HEADER = "sensitiveHeader";
	public static final String SENSITIVE_FILTER_SWITCH = "sensitiveFilterSwitch";
	public static final String SENSITIVE_ITEM = "sensitiveItem";
	public static final String COUNTRY_ITEM = "countryItem";
	public static final String GAP = "gap";
	public static final String HOW_TO_USE_FILTERS_BUTTON_ROW_IDENTIFIER = "howToUseFilters";
	public static final String ABOUT_FODMAPS_BUTTON_ROW_IDENTIFIER = "aboutFodmapsIdentifier";
	public static final String ABOUT_TRAFFIC_LIGHTS_SYSTEM_BUTTON_ROW_IDENTIFIER = "aboutTrafficLightsSystemIdentifier";

	/**
	 * Map from filter key to level 0, 1 or 2; it is the same map object the caller passed in, so
	 * seek bar drags change the caller's map directly.
	 */
	private HashMap<String, Integer> activeFilters;
	private Context context;
	private ArrayList<ApiCountry> listOfAvailableCountry;
	/**
	 * Country codes currently selected, loaded from AppConfig in the constructor and kept sorted
	 * case-insensitively by updateCountryFilters.
	 */
	public ArrayList<String> countryFilters = new ArrayList<>();

	/**
	 * Index in orderOfItems of the first sensitivity item row, always 2 (after the header and the
	 * switch), subtracted from a row position to get the filter index.
	 */
	private int startingPositionForSenstiveFiletrs = 0;
	/**
	 * Index of the first country item row: 8 when the four sensitivity rows are shown (2 + 4 +
	 * header + switch), or 4 when they are hidden.
	 */
	private int startingPositionForCountryFiletrs = 0;

	/**
	 * Row kind per position; getCount and getView read it by position, so it must be rebuilt
	 * whenever either filter flag or the source lists change.
	 */
	public ArrayList<String> orderOfItems = new ArrayList<>();

	public GuideFiltersAdapter(Context theContext, HashMap<String, Integer> theActiveFilters, ArrayList<ApiCountry> availableCountry) {
		context = theContext;
		setActiveFilters(theActiveFilters);
		listOfAvailableCountry = availableCountry;

		countryFilters = AppConfig.getSharedConfig().getCountryActiveFilters();

		establishItemsinList();
	}

	/**
	 * Rebuilds orderOfItems before the base notification so the ListView sees the new getCount
	 * when it requeries.
	 */
	@Override
	public void notifyDataSetChanged(){
		establishItemsinList();
		super.notifyDataSetChanged();
	}


	/**
	 * Row count is 2 + (filter keys if sensitivity filters are on) + 2 + (available countries if
	 * country filters are on) + 4; for example 4 keys and 10 countries with both on gives 22 rows.
	 */
	public void establishItemsinList(){

		boolean filtersEnabled = AppConfig.getSharedConfig().getFiltersActive();
		boolean countryFiltersEnabled = AppConfig.getSharedConfig().getCountryFiltersActive();

		orderOfItems = new ArrayList<>();


		orderOfItems.add(SENSITIVE_HEADER);
		orderOfItems.add(SENSITIVE_FILTER_SWITCH);
		// Recorded before the items are added, so the first item row maps to index 0.
		startingPositionForSenstiveFiletrs = orderOfItems.size();
		if (filtersEnabled){
			for(int i = 0; i < getActiveFilters().keySet().size(); i++) {
				orderOfItems.add(SENSITIVE_ITEM);
			}
		}


		//Country filters
		orderOfItems.add(COUNTRY_HEADER);
		orderOfItems.add(COUNTRY_FILTER_SWITCH);
		// Same pattern as the sensitivity offset: taken after the header and switch, before any
		// country rows.
		startingPositionForCountryFiletrs = orderOfItems.size();
		if (countryFiltersEnabled){
			for(int i = 0; i < listOfAvailableCountry.size(); i++) {
				orderOfItems.add(COUNTRY_ITEM);
			}
		}

		orderOfItems.add(GAP);
		orderOfItems.add(HOW_TO_USE_FILTERS_BUTTON_ROW_IDENTIFIER);
		orderOfItems.add(ABOUT_FODMAPS_BUTTON_ROW_IDENTIFIER);
		orderOfItems.add(ABOUT_TRAFFIC_LIGHTS_SYSTEM_BUTTON_ROW_IDENTIFIER);
	}

	@Override
	public int getCount() {
		return orderOfItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		final LayoutInflater vi = (LayoutInflater)context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		// Flags are read fresh on every call rather than cached from establishItemsinList.
		boolean filtersEnabled = AppConfig.getSharedConfig().getFiltersActive();
		boolean countryFiltersEnabled = AppConfig.getSharedConfig().getCountryFiltersActive();
		String theCurrentItem = orderOfItems.get(position);

		View v;

		// convertView is never reused; every row is inflated anew with no parent, so each call
		// attaches new listeners to a new view.
		if (theCurrentItem.equals(SENSITIVE_HEADER)){
			//Sensitivity Header
			v= vi.inflate(R.layout.guide_filter_list_header, null);
		}else if (theCurrentItem.equals(SENSITIVE_FILTER_SWITCH)){
			//Enable Filters Switch
			v= vi.inflate(R.layout.guide_filter_switch_row, null);
			Switch filtersEnabledSwitch = (Switch)v.findViewById(R.id.guideFiltersEnableFilterSwitch);
			filtersEnabledSwitch.setChecked(filtersEnabled);
			filtersEnabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
																		 boolean isChecked) {
					// Tells listeners of "filters-changed" to refresh, then stores the flag and
					// rebuilds the rows so the sensitivity item rows appear or disappear.
					Intent intent = new Intent("filters-changed");
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent); //Notify the guide to update

					AppConfig.getSharedConfig().setFiltersActive(isChecked);
					notifyDataSetChanged();
				}
			});
		}else if (theCurrentItem.equals(SENSITIVE_ITEM)){

			v= vi.inflate(R.layout.guide_filter_row, null);

			// Half alpha marks sensitivity rows as inactive when filters are off.
			if(filtersEnabled) {
				ViewHelper.setAlpha(v, 1F);
			} else{
				ViewHelper.setAlpha(v, 0.5F);
			}
			//bind the views
			TextView filterLabelTextView = (TextView) v.findViewById(R.id.guideFilterTextView);
			// Keys and the four localized labels are read as parallel lists: the key at index i is
			// shown with the label at index i.
			ArrayList<String> filterKeys = GuideFiltersActivity.orderedFilters;

			ArrayList<String> filterKeysLanguageDependent = new ArrayList<String>(Arrays.asList(
					context.getResources().getString(R.string.guideServeLabelOligos),
					context.getResources().getString(R.string.guideServeLabelFructose),
					context.getResources().getString(R.string.guideServeLabelPolyols),
					context.getResources().getString(R.string.guideServeLabelLactose)
			));
			// Position 3 with a start of 2 gives index 1, the second key and the fructose label.
			final String filterKey = filterKeys.get(position - startingPositionForSenstiveFiletrs);
			filterLabelTextView.setText(filterKeysLanguageDependent.get(position-startingPositionForSenstiveFiletrs));
			SeekBar bar = ((SeekBar) v.findViewById(R.id.guideFilterSeekBar));
			bar.setMax(100);//Fix this at 100
			bar.setEnabled(filtersEnabled);
			//Get the active filter value to offset the progress bar
			Integer progressForKey = getActiveFilters().get(filterKey);

			// Stored level 0, 1 or 2 becomes progress 0, 50 or 100 on the 0–100 bar.
			bar.setProgress(progressForKey * 50);
						setSeekBarVisualColor(bar, progressForKey*50);
			bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekbar) {
					// Snaps to a level by dividing by a third of the range and truncating: 0–33
					// gives 0, 34–66 gives 1, 67–99 gives 2, and 100 gives 3, which is clamped to
					// 2; for example 60 / 33.33 = 1.8 becomes 1 and the bar snaps to 50.
					int translatedValue = (int) (Math.round(seekbar.getProgress()) / 33.333332F);
					if(translatedValue == 3) translatedValue = 2;
					// setProgress fires onProgressChanged again, which recolours the bar and
					// writes the same level into the map.
					seekbar.setProgress(translatedValue * 50);

					Intent intent = new Intent("filters-changed");
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent); //Notify the guide to update
					// The map is updated while dragging, but it is only saved to AppConfig when
					// the touch ends.
					AppConfig.getSharedConfig().setActiveFilters(getActiveFilters());
				}

				@Override
				public void onStartTrackingTouch(SeekBar arg0) {
				}

				@Override
				public void onProgressChanged(SeekBar arg0, int progress,
																			boolean fromUser) {
					//Translate the progress into integer values
					int translatedValue = (int) (Math.round(progress) / 33.333332F);
					if(translatedValue == 3) translatedValue = 2;

					// Colour follows the raw progress, so it can change while dragging before the
					// snap.
					setSeekBarVisualColor(arg0, progress);
					// Writes into the shared map on every change.
					getActiveFilters().put(filterKey, translatedValue);
				}
			});
		}else if (theCurrentItem.equals(COUNTRY_HEADER)){

			// Reuses the sensitivity header layout and replaces its title and description.
			v= vi.inflate(R.layout.guide_filter_list_header, null);

			TextView filtersEnabledSwitch = (TextView)v.findViewById(R.id.filterHeaderTitleView);
			filtersEnabledSwitch.setText(R.string.filterByCountry);

			TextView filtersCountrySubText= (TextView) v.findViewById(R.id.guideFilterDescriptionTextView);
			filtersCountrySubText.setText(R.string.filterByCountrySubText);

		}else if (theCurrentItem.equals(COUNTRY_FILTER_SWITCH)){

			v= vi.inflate(R.layout.guide_filter_switch_row, null);

			Switch filtersEnabledSwitch = (Switch)v.findViewById(R.id.guideFiltersEnableFilterSwitch);
			filtersEnabledSwitch.setChecked(countryFiltersEnabled);
			filtersEnabledSwitch.setText(R.string.selectCountries);
			filtersEnabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
																		 boolean isChecked) {
					// Either direction of the switch clears the selected countries and saves an
					// empty list before rebuilding, so turning it on starts with nothing checked.
					AppConfig.getSharedConfig().setCountryFiltersActive(isChecked);
					countryFilters = new ArrayList<String>();
					AppConfig.getSharedConfig().setCountryActiveFilters(countryFilters);
					notifyDataSetChanged();
				}
			});

		}else if (theCurrentItem.equals(COUNTRY_ITEM)){

			v= vi.inflate(R.layout.guide_filter_country_row, null);

			//Get this view for access in the inner class
			final CheckedTextView ctv = (CheckedTextView) v.findViewById(R.id.shoppingItemCheckbox);

			NetworkImageView thumbImageView = (NetworkImageView)v.findViewById(R.id.shoppingItemThumb);
			int ItemNumberForCurrentCountry = (position-startingPositionForCountryFiletrs);
			ApiCountry currentCountry = listOfAvailableCountry.get(ItemNumberForCurrentCountry);
			ctv.setText(currentCountry.getName());

			// Looks for a bundled drawable named after the lower-case country code; getIdentifier
			// returns 0 when none exists, and the row then loads the flag URL through the shared
			// Volley image loader.
			int id = context.getResources().getIdentifier(currentCountry.getCode().toLowerCase(), "drawable", context.getPackageName());
			if (id > 0) {
				thumbImageView.setDefaultImageResId(id);
			} else {
				thumbImageView.setImageUrl(currentCountry.getFlag(), FODMAP.getInstance().getImageLoader());
			}
			// Checked state comes from the code list, not from the view, so a rebuilt row shows
			// the saved selection.
			if (countryFilters.contains(currentCountry.getCode())) {
				ctv.setChecked(true);
			}else{
				ctv.setChecked(false);
			}
			ctv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("Country item clicked");
					// Toggles the visible tick right away; updateCountryFilters then changes the
					// list and rebuilds the rows.
					ctv.toggle();
					// Passes the displayed name, which updateCountryFilters maps back to a code by
					// matching names.
					updateCountryFilters(ctv.getText().toString());
				}
			});
		}else if (theCurrentItem.equals(GAP)){
			v= vi.inflate(R.layout.guide_filter_padding_row, null);
		} else if (theCurrentItem.equals(HOW_TO_USE_FILTERS_BUTTON_ROW_IDENTIFIER)){
			v= vi.inflate(R.layout.guide_filter_action_button_row, null);
			TextView buttonTextView = (TextView)v.findViewById(R.id.actionButtonTextView);
			buttonTextView.setText(R.string.guideFilterActionButtonHowToUseFilters);
		}else if (theCurrentItem.equals(ABOUT_FODMAPS_BUTTON_ROW_IDENTIFIER)) {
			v= vi.inflate(R.layout.guide_filter_action_button_row, null);
			TextView buttonTextView = (TextView)v.findViewById(R.id.actionButtonTextView);
			buttonTextView.setText(R.string.guideFilterActionButtonAboutFODMAPs);
		} else{
			// Reached by any kind not matched above, which in orderOfItems is the traffic lights
			// button row.
			v= vi.inflate(R.layout.guide_filter_action_button_row, null);
			TextView buttonTextView = (TextView)v.findViewById(R.id.actionButtonTextView);
			buttonTextView.setText(R.string.guideFilterActionButtonAboutTrafficLightSystem);
		}
		return v;
	}

	// Country Filters
	public void updateCountryFilters(String theCountrySelected){
		//If the country is not currently in the filter, add it, otherwise remove it

		for (ApiCountry theCountryToCheck : listOfAvailableCountry){
			// The first country whose name matches wins; if no name matches, nothing changes and
			// no rebuild happens.
			if (theCountrySelected.equals(theCountryToCheck.getName())){
				ApiCountry selectedCountry = theCountryToCheck;
				System.out.println("Update filter for country CODE" + selectedCountry.getCode());
				if(countryFilters.contains(selectedCountry.getCode())) {
					countryFilters.remove(selectedCountry.getCode());
				}else{
					countryFilters.add(selectedCountry.getCode());
				}

				//Sort in alphabetical order
				Collections.sort(countryFilters, new Comparator<String>() {
					@Override
					//Use ignore case compare
					public int compare(String s1, String s2) {
						return s1.compareToIgnoreCase(s2);
					}
				});

				System.out.println(countryFilters);

				//Store the country filters in AppConfig.
				AppConfig.getSharedConfig().setCountryActiveFilters(countryFilters);
				// Rebuilds the rows after saving; the return stops the loop once the first
				// matching country has been handled.
				notifyDataSetChanged();
				return;
			}
		}
	}

	public HashMap<String, Integer> getActiveFilters() {
		return activeFilters;
	}

	public void setActiveFilters(HashMap<String, Integer> activeFilters) {
		this.activeFilters = activeFilters;
	}

	public ArrayList<String> getCountryFilters() {
		return countryFilters;
	}

	/**
	 * Replaces the list reference only; it neither saves to AppConfig nor rebuilds the rows.
	 */
	public void setCountryFilters(ArrayList<String> theCountryFilter) {
		countryFilters = theCountryFilter;
	}


	/**
	 * Expects the bar's progress drawable to be a LayerDrawable with a ClipDrawable layer
	 * progressshape and a layer progressBackground; SRC_IN tints each layer while keeping its
	 * shape.
	 */
	public void setProgressBarColor(SeekBar s, int progressColor, int backgroundColor) {
		LayerDrawable ld = (LayerDrawable) s.getProgressDrawable();
		ClipDrawable d1 = (ClipDrawable) ld.findDrawableByLayerId(R.id.progressshape);
		d1.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
		Drawable d = ld.findDrawableByLayerId(R.id.progressBackground);
		d.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
	}



    /**
     * Thresholds on 0–100 progress: below 50 is green on green, 50–98 is orange on light grey, and
     * 99 or more is red on light grey, so levels 0, 1 and 2 (progress 0, 50 and 100) show green,
     * orange and red.
     */
    public void setSeekBarVisualColor(SeekBar s, int progress){
        if (progress < 50){
			setProgressBarColor(s, Color.rgb(00, 181, 30), Color.rgb(00, 181, 30));
        }else if (progress >= 50 && progress < 99){
			setProgressBarColor(s, Color.rgb(255, 165, 0), Color.rgb(211, 211, 211));
		}else{
			setProgressBarColor(s, Color.rgb(181, 00, 00), Color.rgb(211, 211, 211));
        }
    }

}
