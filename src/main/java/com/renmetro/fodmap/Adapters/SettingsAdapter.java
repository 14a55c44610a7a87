/*
 * Supplies the rows and sticky section headers of a settings list. setTitlesAndHeaders builds an
 * ordered map from localized section titles to row identifier strings. It then flattens that map
 * into one row list, which list positions index into, and one header list. getView picks a layout
 * and its contents from the identifier at a position, while getHeaderId finds which section holds
 * that identifier so getHeaderView can look up its title. The map is static, so every instance
 * shares it and each new instance or refresh replaces it, and the switch rows write their state
 * straight to the shared AppConfig.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SettingsAdapter extends BaseAdapter implements StickyListHeadersAdapter
{
    private Context context;
    private LayoutInflater inflater;

    /**
     * Static and rebuilt by every setTitlesAndHeaders call on any instance; LinkedHashMap keeps
     * insertion order, which fixes both the row order and the section indexes that getHeaderId
     * returns.
     */
    private static LinkedHashMap<String, ArrayList<String>> settingsArrangement;

	/**
	 * Row identifiers of all sections in section order; a list position indexes directly into
	 * this.
	 */
	private ArrayList<String> flatSettingsArrangement;
	/**
	 * Section titles in the same order as the map, so index i holds the title of the i-th section.
	 */
	private ArrayList<String> flatSettingsHeaders;

	/**
	 * Identifier strings stored in the arrangement and matched with equals in getView; an
	 * identifier that getView doesn't match gets the bare button layout.
	 */
	public static final String MEASUREMENT_UNITS_ROW = "measurementUnitsRow";
	public static final String VERSION_ROW = "versionRow";
	public static final String API_VERSION_ROW = "apiVersionRow";
	public static final String SEND_FEEDBACK_ROW = "sendFeedbackRow";
	public static final String COLOR_BLIND_ASSISTANCE_ROW = "colorBlindAssistanceRow";
    public static final String SELECT_LANGUAGE = "selectLanguage";
	public static final String ABOUT_TRAFFIC_LIGHTS_ROW = "aboutTrafficLightsRow";
	public static final String ACKNOWLEDGEMENTS_ROW = "acknowledgementsRow";
	public static final String DISCLAIMER_ROW = "disclaimerRow";
    public static final String OFFLINE_MODE_ROW = "offlineMode";
    public static final String UPDATE_FREQUENCY = "updateFrequency";
    public static final String RESET_CACHE_ROW = "resetCache";


    public SettingsAdapter(Context inContext)
    {
        context = inContext;
        inflater = LayoutInflater.from(context);
        this.setTitlesAndHeaders();
    }

    /**
     * Titles are read from resources through the app context on each call; with the puts below the
     * flat list holds 11 rows in 6 sections, so position 4, RESET_CACHE_ROW, falls in section 3.
     */
    public void setTitlesAndHeaders()
    {
        // If two titles resolve to the same text, the later put replaces that key's rows but keeps
        // the key's first position, leaving fewer sections.
        SettingsAdapter.settingsArrangement = new LinkedHashMap<String, ArrayList<String>>()
        {{
            put(FODMAP.getAppContext().getResources().getString(R.string
                    .settingsSendFeedback), new ArrayList<>(Arrays.asList(SEND_FEEDBACK_ROW)));

            put(FODMAP.getAppContext().getResources().getString(R.string
                    .settingsMeasurementTitle), new ArrayList<>(Arrays.asList(MEASUREMENT_UNITS_ROW)));

            put(FODMAP.getAppContext().getResources().getString(R.string.selectLanguage),
                    new ArrayList<>(Arrays.asList(SELECT_LANGUAGE)));

            put(FODMAP.getAppContext().getResources().getString(R.string
                    .settingsCacheRow), new ArrayList<>(Arrays.asList(OFFLINE_MODE_ROW, RESET_CACHE_ROW)));

            put(FODMAP.getAppContext().getResources().getString(R.string
                    .settingsAccessibilityTitle), new ArrayList<>(Arrays.asList
                    (COLOR_BLIND_ASSISTANCE_ROW, ABOUT_TRAFFIC_LIGHTS_ROW)));

            put(FODMAP.getAppContext().getResources().getString(R.string
                    .settingsAboutThisAppTitle), new ArrayList<>(Arrays.asList
                    (VERSION_ROW, API_VERSION_ROW, ACKNOWLEDGEMENTS_ROW, DISCLAIMER_ROW)));
        }};

        // New lists rather than cleared ones, so a caller still holding the old list from
        // getFlatSettingsArrangement keeps the previous rows.
        this.flatSettingsHeaders = new ArrayList<>();
        this.flatSettingsArrangement = new ArrayList<>();

        Set<Map.Entry<String, ArrayList<String>>> entrySet = SettingsAdapter.settingsArrangement.entrySet();

        for (Map.Entry<String, ArrayList<String>> entry : entrySet)
        {
            this.getFlatSettingsArrangement().addAll(entry.getValue());
        }

        this.flatSettingsHeaders.addAll(SettingsAdapter.settingsArrangement.keySet());
    }

    @Override
    public void notifyDataSetChanged()
    {
        // After notifying the list, both lists are rebuilt with titles read again from resources.
        super.notifyDataSetChanged();
        this.setTitlesAndHeaders();
    }

    @Override
    public int getCount()
    {
        return this.getFlatSettingsArrangement().size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.getFlatSettingsArrangement().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A fresh view is inflated on every call and convertView is ignored, so no view is reused
        // between rows.
        View view = null;

        String cellIdentifier = this.getFlatSettingsArrangement().get(position);

        if (cellIdentifier.equals(SEND_FEEDBACK_ROW))
        {
            view = inflater.inflate(R.layout.settings_button_row, null);

            TextView buttonRowFooterTextView = (TextView)view.findViewById(R.id.settingsButtonRowFooter);
            Button buttonRowButton = (Button)view.findViewById(R.id.settingsButtonRowButton);

            if (cellIdentifier.equals(SEND_FEEDBACK_ROW))
            {
                buttonRowFooterTextView.setText(R.string.settingsSendFeedbackFooter);
                buttonRowButton.setText(R.string.settingsSendFeedback);
            }
        }
        else if (cellIdentifier.equals(VERSION_ROW) || cellIdentifier.equals
                (MEASUREMENT_UNITS_ROW) || cellIdentifier.equals(API_VERSION_ROW))
        {
            view = inflater.inflate(R.layout.settings_split_row, null);

            TextView titleTextView = (TextView)view.findViewById(R.id.keyTextView);
            TextView subtitleTextView = (TextView)view.findViewById(R.id.valueTextView);

            if (cellIdentifier.equals(VERSION_ROW))
            {
                titleTextView.setText(R.string.version);

                try
                {
                    // versionName and versionCode come from the installed package; with
                    // versionName "1.4" and versionCode 12 the subtitle reads "1.4 (12)", while a
                    // null name or a code of -1 shows the latest string instead.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                    String versionName = packageInfo.versionName;
                    int versionCode = packageInfo.versionCode;

                    if (versionName != null && versionCode != -1)
                    {
                        subtitleTextView.setText(String.format("%s (%d)", versionName, versionCode));
                    }
                    else
                    {
                        subtitleTextView.setText(R.string.latest);
                    }
                }

                catch (Exception exception)
                {
                }
            }
            else if (cellIdentifier.equals(MEASUREMENT_UNITS_ROW))
            {
                titleTextView.setText(R.string.units);

                String[] measurementUnitsStrings = context.getResources().getStringArray(R.array
                        .settingsMeasurements);

                // The stored unit index is used directly on the settingsMeasurements array, so it
                // must lie within that array's bounds or the lookup throws.
                int selectedMeasurementUnitIndex = AppConfig.getSharedConfig().getGuideServeMeasurementUnits();
                String titleForSelectedUnits = measurementUnitsStrings[selectedMeasurementUnitIndex];
                subtitleTextView.setText(titleForSelectedUnits);
            }
            else
            {
            	titleTextView.setText("API " + context.getString(R.string.version));

				// Stays staging unless the base URL equals the production string exactly, trailing
				// slash included.
				String productionOrStaging = "staging";

            	// the current base URL compared with the production base URL
            	if (FODMAP.getApiBaseUrl().equals("https://www.api-host.example/"))
            		productionOrStaging = "production";

            	// Each test compares two fixed literals, so the chain reaches the final else and
            	// yields "5.0" on every call.
            	String apiVersion;

            	// the current API path compared with each known API path
            	if ("/api/v5/".equals("/api/v1/"))
            		apiVersion = "1.0";

            	else if ("/api/v5/".equals("/api/v2/"))
            		apiVersion = "2.0";

            	else if ("/api/v5/".equals("/api/v3/"))
            		apiVersion = "3.0";

				else if ("/api/v5/".equals("/api/v4/"))
					apiVersion = "4.0";

				else
					apiVersion = "5.0";

				// Against the production base URL, this shows "AWS-production-5.0".
				subtitleTextView.setText("AWS" + "-" + productionOrStaging + "-" + apiVersion);
            }
        }
        else if (cellIdentifier.equals(ACKNOWLEDGEMENTS_ROW) || cellIdentifier.equals
                (DISCLAIMER_ROW) || cellIdentifier.equals(ABOUT_TRAFFIC_LIGHTS_ROW))
        {
            view = inflater.inflate(R.layout.settings_single_row, null);

            TextView titleTextView = (TextView)view.findViewById(R.id.keyTextView);

            if (cellIdentifier.equals(ACKNOWLEDGEMENTS_ROW))
            {
                titleTextView.setText(R.string.acknowledgements);
            }
            else if (cellIdentifier.equals(DISCLAIMER_ROW))
            {
                titleTextView.setText(R.string.disclaimer);
            }
            else if (cellIdentifier.equals(ABOUT_TRAFFIC_LIGHTS_ROW))
            {
                titleTextView.setText(R.string.aboutTrafficLights);
            }
        }
        else if (cellIdentifier.equals(COLOR_BLIND_ASSISTANCE_ROW))
        {
            view = inflater.inflate(R.layout.settings_switch_row, null);

            // find my views
            TextView titleTextView = (TextView) view.findViewById(R.id.keyTextView);
            TextView subtitleTextView = (TextView) view.findViewById(R.id.valueTextView);
            Switch switchView = (Switch) view.findViewById(R.id.settingsSwitch);

            // put the appropriate data in those views...
            boolean colorBlindModeEnabled = AppConfig.getSharedConfig().getColorBlindModeEnabled();
            // The state is set before the listener is attached, so showing the saved value doesn't
            // write it back to AppConfig; each later toggle saves at once.
            switchView.setChecked(colorBlindModeEnabled);

            // add the listener for the switch
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    AppConfig.getSharedConfig().setColorBlindModeEnabled(isChecked);
                }
            });

            titleTextView.setText(R.string.settingsColorBlindAssistanceTitle);
            subtitleTextView.setText(R.string.settingsColorBlindAssistanceSummary);
        }

        else if (cellIdentifier.equals(SELECT_LANGUAGE))
        {
            view = inflater.inflate(R.layout.settings_split_row, null);

            TextView titleTextView = (TextView)view.findViewById(R.id.keyTextView);
            TextView subtitleTextView = (TextView)view.findViewById(R.id.valueTextView);

            titleTextView.setText(R.string.language);

            // Language names are indexed by the saved current-language value, which must fall
            // within the languageFullValues array.
            String[] measurementUnitsStrings = context.getResources().getStringArray(R.array.languageFullValues);

            int selectedMeasurementUnitIndex = AppConfig.getSharedConfig().getCurrentLanguage();
            String titleForSelectedUnits = measurementUnitsStrings[selectedMeasurementUnitIndex];
            subtitleTextView.setText(titleForSelectedUnits);
        }

        else if (cellIdentifier.equals(OFFLINE_MODE_ROW))
        {
            view = inflater.inflate(R.layout.settings_switch_row, null);

            //find my views
            TextView titleTextView = (TextView) view.findViewById(R.id.keyTextView);
            TextView subtitleTextView = (TextView) view.findViewById(R.id.valueTextView);
            Switch switchView = (Switch) view.findViewById(R.id.settingsSwitch);

            // put the appropriate data in those views
            boolean isOfflineModeEnabled = AppConfig.getSharedConfig().isOfflineModeEnabled();
            // As in the colour-blind row, checked state is set before the listener, so binding
            // saves nothing; a toggle calls setOfflineEnabled.
            switchView.setChecked(isOfflineModeEnabled);

            // add the listener for the switch
            switchView.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                        {
                            AppConfig.getSharedConfig().setOfflineEnabled(isChecked);
                        }
                    }
            );


            titleTextView.setText(R.string.settingsUpdateFrequencyTitle);
            subtitleTextView.setText(R.string.settingsUpdateFrequencySummary);
        }

        else if (cellIdentifier.equals(RESET_CACHE_ROW))
        {
            view = inflater.inflate(R.layout.settings_button_row, null);

            TextView buttonRowFooterTextView = (TextView)view.findViewById(R.id.settingsButtonRowFooter);
            Button buttonRowButton = (Button)view.findViewById(R.id.settingsButtonRowButton);

            if (cellIdentifier.equals(RESET_CACHE_ROW))
            {
                buttonRowFooterTextView.setText(R.string.settingsClearCacheFooter);
                buttonRowButton.setText(R.string.settingsClearCacheTitle);
            }

        }

        else // this should never happen!!
        {
            // Fallback for an unmatched identifier: the button layout with no text set.
            view = inflater.inflate(R.layout.settings_button_row, null);
        }

        return(view);
    }

    class HeaderViewHolder
    {
        TextView text;
    }

    // code belonging to the StickyHeadersAdapter.
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        // A new header view is built on each call, and the section index from getHeaderId picks
        // its title from flatSettingsHeaders.
        View view = inflater.inflate(R.layout.guide_filter_header, null);

        TextView titleTextView = (TextView)view.findViewById(R.id.filterHeaderTitleView);

        long headerIdeallyLong = this.getHeaderId(position);
        // The id is a section index smaller than the number of sections, so the int cast loses
        // nothing.
        int headerId = (int)headerIdeallyLong;

        String headerText = this.flatSettingsHeaders.get(headerId);

        titleTextView.setText(headerText);

        return(view);
    }

    @Override
    public long getHeaderId(int position)
    {
        // first, work out which row identifier is at this position.
        String whatRowIsAtPosition = this.getFlatSettingsArrangement().get(position);

        long rowReturn = 0L;
        int i = 0;

        // now, identify which section its in...
        for (Map.Entry<String, ArrayList<String>> entry : SettingsAdapter.settingsArrangement.entrySet())
        {
            ArrayList<String> values = entry.getValue();

            if (values.contains(whatRowIsAtPosition))
            {
                rowReturn = (long)i;
                break;
            }

            i++;
        }

        return(rowReturn);
    }

    // getters and setters...
    public ArrayList<String> getFlatSettingsArrangement()
    {
        // Returns the live list, not a copy; changes to it alter getCount and getItem until the
        // next rebuild replaces it.
        return flatSettingsArrangement;
    }
}
