/*
 * Shows one page of a diary congratulations sequence, where the page index in position picks a
 * title, body text and button label from three parallel string-array resources. onCreateView
 * inflates the layout and caches its views, and onActivityCreated then fills them, so the views
 * exist before any text is set. An empty button label hides the button. Otherwise the click
 * handler acts by page: it opens the results preview, sends a share intent, or resets the trial.
 * Pages that need a started challenge dim and disable the button when no start date is stored.
 */
package com.renmetro.fodmap.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.DiaryResultsPreviewActivity;
import com.renmetro.fodmap.Helpers.DiaryHelper;
import com.renmetro.fodmap.R;

public class DiaryCongratulationsButtonFragment extends Fragment
{
    private TextView titleTextView;
    private TextView bodyTextView;
    private LinearLayout actionButton;
    private TextView actionButtonTextView;
    private String[] fragmentTitles;
    private String[] fragmentBodyContent;
    private String[] fragmentButtonTitles;
    /**
     * Page indices compared against position; they must match the order of entries in the three
     * string arrays. Index 1 has no branch in the click handler, so a labelled button on that page
     * does nothing when pressed.
     */
    private int CONGRATULATIONS_BUTTON_FRAGMENT_RESULTS = 0;
    private int CONGRATULATIONS_BUTTON_FRAGMENT_WHATS_NEXT = 1;
    private int CONGRATULATIONS_BUTTON_FRAGMENT_SOCIAL = 2;
    private int CONGRATULATIONS_BUTTON_FRAGMENT_START_AGAIN = 3;
    /**
     * Defaults to 0, the results page, unless setPosition is called before onActivityCreated.
     */
    private int position = 0;


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        fragmentTitles = getResources().getStringArray(R.array.diaryCongratulationsPages);
        fragmentBodyContent = getResources().getStringArray(R.array.diaryCongratulationsPagesContent);
        fragmentButtonTitles = getResources().getStringArray(R.array.diaryCongratulationsButtonTitles);

        // The arrays are indexed without a bounds check. Position 3, for example, needs at least
        // four entries in each of the three arrays, or an ArrayIndexOutOfBoundsException is thrown
        // here.
        getTitleTextView().setText(fragmentTitles[position]);

        getBodyTextView().setText(fragmentBodyContent[position]);

        // A zero-length label is the signal for a page without an action button; see the else
        // branch at the end.
        if (fragmentButtonTitles[position].length() > 0)
        {
            getActionButtonTextView().setText(fragmentButtonTitles[position]);

            //disable it if user has not started the challenge
            //otherwise they can click it and there is no
            //data so the report cannot run
            if (position == CONGRATULATIONS_BUTTON_FRAGMENT_RESULTS)
            {
                // A null start date means the challenge was never begun, so there is no data for
                // the report. Half opacity alongside setEnabled(false) makes the disabled state
                // visible.
                if (AppConfig.getSharedConfig().getChallengeStartDate() == null)
                {
                    getActionButton().setEnabled(false);
                    getActionButton().setAlpha(0.5f);
                }
            }

            if (position == CONGRATULATIONS_BUTTON_FRAGMENT_START_AGAIN)
            {
                if (AppConfig.getSharedConfig().getChallengeStartDate() == null)
                {
                    getActionButton().setEnabled(false);
                    getActionButton().setAlpha(0.5f);
                }
            }

            getActionButton().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // position is read when the button is clicked, not when the listener is
                    // attached, so a later setPosition changes which branch runs.
                    if (position == CONGRATULATIONS_BUTTON_FRAGMENT_RESULTS)
                    {
                        // The start date is checked again at click time; when it is missing, a
                        // dialog explains why no report can be shown.
                        if (AppConfig.getSharedConfig().getChallengeStartDate() != null)
                        {
                            Intent i = new Intent(getActivity(), DiaryResultsPreviewActivity.class);

                            startActivity(i);
                        }
                        else
                        {
                            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.diaryResultsViewReport)
                                    .setMessage(R.string.diaryResultsViewReportErrorMsg)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                                    {
                                        // Empty listener; the dialog dismisses itself when its
                                        // positive button is pressed.
                                        @Override
                                        public void onClick(DialogInterface dialog, int id)
                                        {

                                        }
                                    }).create();

                            dialog.show();
                        }
                    }
                    else if (position == CONGRATULATIONS_BUTTON_FRAGMENT_SOCIAL)
                    {
                        //share on social
                        Intent sendIntent = new Intent();
                        // A plain-text ACTION_SEND intent leaves the choice of receiving app to
                        // the system.
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Take a look at the Brightwater Institute Low FODMAP Diet - an app that helps you manage food sensitivities with an easy to follow diet. http://diet-info.example/fodmap/");
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                    }
                    else if (position == CONGRATULATIONS_BUTTON_FRAGMENT_START_AGAIN)
                    {
                        // The error dialog appears only when both conditions hold. Day 3 with no
                        // start date shows the dialog, while day 3 with a stored start date goes
                        // on to the reset.
                        if (DiaryHelper.getCurrentChallengeDayIndex() <= 7 && AppConfig.getSharedConfig().getChallengeStartDate() == null)
                        {
                            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.diaryTrialStartAgain)
                                    .setMessage(R.string.diaryTrialStartAgainErrorMsg)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id)
                                        {

                                        }
                                    }).create();

                            dialog.show();
                        }
                        else
                        {
                            // The listener runs once the reset finishes. It shows a confirmation
                            // toast, then finishes the host activity to leave the congratulations
                            // screens.
                            DiaryHelper.resetTrial(getActivity(), 2, new DiaryHelper.ResetTrialListener()
                            {
                                @Override
                                public void onResetTrialComplete()
                                {
                                    Toast.makeText(getActivity(), R.string.trialHasBeenReset, Toast.LENGTH_LONG).show();

                                    getActivity().finish();
                                }
                            });
                        }
                    }
                }
            });
        }
        else
        {
            // GONE, unlike INVISIBLE, removes the button from layout so it takes up no space.
            getActionButton().setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.diary_congratulations_button_fragment, container, false);

        titleTextView = (TextView)v.findViewById(R.id.diaryButtonFragmentCongratulationsTitleTextView);
        bodyTextView = (TextView)v.findViewById(R.id.diaryButtonFragmentCongratulationsBodyTextView);
        actionButton = (LinearLayout)v.findViewById(R.id.diaryButtonFragmentCongratulationsActionButton);
        actionButtonTextView = (TextView)v.findViewById(R.id.diaryButtonFragmentCongratulationsTextView);

        return v;
    }


    public TextView getTitleTextView()
    {
        return titleTextView;
    }


    /**
     * The view setters only replace cached references and do not re-apply text, so views swapped
     * in after onActivityCreated stay unfilled.
     */
    public void setTitleTextView(TextView titleTextView)
    {
        this.titleTextView = titleTextView;
    }


    public TextView getBodyTextView()
    {
        return bodyTextView;
    }


    public void setBodyTextView(TextView bodyTextView)
    {
        this.bodyTextView = bodyTextView;
    }


    public LinearLayout getActionButton()
    {
        return actionButton;
    }


    public void setActionButton(LinearLayout actionButton)
    {
        this.actionButton = actionButton;
    }


    public int getPosition()
    {
        return position;
    }


    /**
     * Affects the displayed texts only if called before onActivityCreated, but the click handler
     * reads the new value on every click.
     */
    public void setPosition(int position)
    {
        this.position = position;
    }


    public TextView getActionButtonTextView()
    {
        return actionButtonTextView;
    }


    public void setActionButtonTextView(TextView actionButtonTextView)
    {
        this.actionButtonTextView = actionButtonTextView;
    }
}
