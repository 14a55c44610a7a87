/*
 * Builds the settings screen as a sticky-header list whose rows come from a SettingsAdapter, and
 * routes each tap by the string identifier the adapter reports for that position. onCreateView
 * must run first to find the list view; onActivityCreated then attaches the adapter and one click
 * listener for every row. A tap opens another activity, flips a switch inside the tapped row,
 * clears the shared request cache, or shows a dialog that writes a choice into the shared
 * AppConfig. A language change is sent as a local "languageChanged" broadcast, which the recipe
 * page fragments listen for to refresh their adapters.
 */
package com.renmetro.fodmap.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Switch;

import com.renmetro.fodmap.AcknowledgmentsActivity;
import com.renmetro.fodmap.Adapters.SettingsAdapter;
import com.renmetro.fodmap.CommonInterface.LoadLocalSingleWebFile;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.TrafficLightExplanationActivity;

import java.util.ArrayList;
import java.util.Arrays;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SettingsFragment extends Fragment {

    private final String LOG_TAG = getClass().getName();

    /**
     * Assigned in onCreateView and used in onActivityCreated, so it is non-null by the time the
     * adapter is attached.
     */
    private StickyListHeadersListView settingsListView;
    private Button sendFeedbackButton;
    private Button suggestFoodButton;

    /**
     * Kept as a field so the click listener and dialog callbacks can read the row arrangement and
     * refresh the list after a setting changes.
     */
    private SettingsAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SettingsAdapter(getActivity());
        settingsListView.setAdapter(adapter);
        settingsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View convertView, int position, long arg3) {
                // The flat arrangement holds one entry per list position, so the tapped position
                // maps straight to a row identifier; the cast assumes every entry is a String.
                String cellIdentifier = (String) adapter.getFlatSettingsArrangement().get(position);
                // Identifiers are matched as exact strings, and an identifier with no branch is
                // ignored.
                if (cellIdentifier.equals("acknowledgementsRow"))
                {
                    Intent i = new Intent(getActivity(), AcknowledgmentsActivity.class);
                    startActivity(i);
                }
                else if (cellIdentifier.equals("disclaimerRow"))
                {
                    Bundle page = new Bundle();
                    page.putString(LoadLocalSingleWebFile.LocalPageKey, LoadLocalSingleWebFile.Disclaimer_Key);
                    Intent i = new Intent(getActivity(), LoadLocalSingleWebFile.class).putExtra("bundle_data", page);
                    startActivity(i);
                }
                else if (cellIdentifier.equals("colorBlindAssistanceRow"))
                {
                    // Toggle the color blind assistance switch in the row.
                    Switch colorBlindSwitch = (Switch) convertView.findViewById(R.id.settingsSwitch);
                    // Tapping anywhere on the row flips the switch, not only a tap on the switch
                    // itself.
                    colorBlindSwitch.setChecked(!colorBlindSwitch.isChecked());
                }
                else if (cellIdentifier.equals("offlineMode"))
                {
                    // Works like the colour-blind row: the switch is looked up in the tapped row
                    // view and inverted.
                    Switch offlineSwitch = (Switch) convertView.findViewById(R.id.settingsSwitch);
                    offlineSwitch.setChecked(!offlineSwitch.isChecked());
                }
                else if (cellIdentifier.equals("resetCache"))
                {
                    // Reset cache and setup a notification about having done so.
                    FODMAP.getInstance().getRequestQueue().getCache().clear();

                    // Give the user some feedback
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.clearCacheTitle)
                            .setMessage(R.string.clearCacheMessage)
                            .setCancelable(false)
                            .setNegativeButton("OK", null)
                            .create();
                    // The cache is already cleared before the dialog appears, so the dialog only
                    // confirms the result and cannot cancel it.
                    dialog.show();
                }
                else if (cellIdentifier.equals("measurementUnitsRow"))
                {
                    // Options come from a string array resource, so the checked index stored in
                    // AppConfig must line up with that array's order.
                    ArrayList<String> measurementOptions = new ArrayList<String>(
                            Arrays.asList(getActivity().getResources().getStringArray(R.array.settingsMeasurements)));
                    ArrayAdapter<String> measurementsAdapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_list_item_checked, android.R.id.text1, measurementOptions);

                    // Used as the pre-checked item, so the dialog opens with the unit saved
                    // earlier.
                    int selectedUnitsIndex = AppConfig.getSharedConfig().getGuideServeMeasurementUnits();

                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.settingsMeasurementTitle)
                            .setSingleChoiceItems(measurementsAdapter, selectedUnitsIndex, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The choice is saved as soon as an item is tapped, and the
                                    // list refreshes to show it; the OK button only closes the
                                    // dialog.
                                    AppConfig.getSharedConfig().setGuideServeMeasurementUnits(which);
                                    adapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.show();
                }
                else if (cellIdentifier.equals("selectLanguage"))
                {
                    ArrayList<String> measurementOptions = new ArrayList<String>(
                            Arrays.asList(getActivity().getResources().getStringArray(R.array.languageFullValues)));
                    ArrayAdapter<String> measurementsAdapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_list_item_checked, android.R.id.text1, measurementOptions);

                    // The saved language index pre-checks the matching entry of the
                    // languageFullValues array.
                    int selectedUnitsIndex = AppConfig.getSharedConfig().getCurrentLanguage();

                    // With no item listener, tapping a language only moves the check mark; nothing
                    // is saved until OK is pressed, and Cancel drops the choice.
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.settingsLanguageTitle)
                            .setSingleChoiceItems(measurementsAdapter, selectedUnitsIndex, null)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads the check mark straight from the dialog's list view
                                    // because no item listener recorded the tap.
                                    int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                    // Re-selecting the current language does nothing, so no
                                    // language switch or broadcast happens.
                                    if (AppConfig.getSharedConfig().getCurrentLanguage() != selectedPosition)
                                    {
                                        AppConfig.getSharedConfig().setCurrentLanguage(selectedPosition);
                                        AppConfig.getSharedConfig().setUserChoosenLanguage(true);

                                        // Apply the new language and tell the other fragments to refresh.
                                        String lang = FODMAP.getCurrentLanguage();
                                        // The language code is read back after saving the new
                                        // index, with underscores removed before it is passed to
                                        // changeLang.
                                        FODMAP.getInstance().changeLang(lang.replace("_", ""));
                                        adapter.notifyDataSetChanged();

                                        // Other fragments registered for this action refresh their
                                        // text; the recipe pages call refreshLanguageContent on
                                        // receipt.
                                        Intent intent = new Intent("languageChanged");
                                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                    }
                                }
                            })
                            .create();

                    dialog.show();
                }
                else if (cellIdentifier.equals("sendFeedbackRow"))
                {
                    // Create a new send / reply email for sending feedback about the app.
                    try
                    {
                        // Any failure while building or starting the email intent, such as no
                        // activity that can handle it, falls through to the error dialog instead
                        // of crashing.
                        Intent i = createEmailIntentWithSubjectAndEmail(
                                getActivity().getResources().getString(R.string.settingsSendFeedbackEmailSubject),
                                "feedback@app.example");
                        getActivity().startActivity(i);
                    }
                    catch (Exception e)
                    {
                        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.error)
                                .setMessage(R.string.settingsEmailError)
                                .setCancelable(false)
                                .setNegativeButton(R.string.ok, null)
                                .create();
                        dialog.show();
                    }
                }
                else if (cellIdentifier.equals("aboutTrafficLightsRow"))
                {
                    Intent i = new Intent(getActivity(), TrafficLightExplanationActivity.class);
                    // The override value travels as an intent extra and is read by the explanation
                    // activity.
                    i.putExtra("explanationPageOverride", 1);
                    startActivity(i);
                }
            }
        });

    }

    /**
     * Only inflates the layout and finds the list; wiring waits for onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings_fragment, container, false);
        settingsListView = (StickyListHeadersListView) v.findViewById(R.id.settingsListView);
        return v;
    }

    /**
     * Builds an ACTION_SEND intent with the address in the EXTRA_EMAIL array and the given
     * subject; the caller starts it and handles any failure.
     */
    private Intent createEmailIntentWithSubjectAndEmail(String subject, String email)
    {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return emailIntent;
    }
}
