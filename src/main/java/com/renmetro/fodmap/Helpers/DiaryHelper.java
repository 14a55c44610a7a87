/*
 * Manages the seven-day challenge: picking recipes for each day, mapping between dates and day
 * numbers, and resetting a trial. Challenge state lives in the AppConfig shared config, which
 * supplies the start date and stores the recipe choices. Symptom entries and archived recipes go
 * through the shared FODMAPUserDatabaseHelper. Recipe choice reads the static recipiesFromAPI
 * lists on DiaryDayActivity, so those lists must be loaded before initializeChallenge runs. A
 * reset either archives the recipe plan or deletes the trial's symptom entries, then clears the
 * challenge state and notifies a ResetTrialListener.
 */
package com.renmetro.fodmap.Helpers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.Time;

import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.DiaryDayActivity;
import com.renmetro.fodmap.Models.ArchivedRecipes;
import com.renmetro.fodmap.Models.SymptomEntry;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.Days;

@SuppressLint("UseSparseArrays")
public class DiaryHelper {

    public static final String LOG_TAG = DiaryHelper.class.getName();

    /**
     * These are values for resetTrial's timePeriod. Only TRIAL_RESET_TIME_PERIOD_DURING is tested,
     * so any other value gets the after-trial message.
     */
    public static final int TRIAL_RESET_TIME_PERIOD_DURING = 1;
    public static final int TRIAL_RESET_TIME_PERIOD_AFTER = 2;

    /**
     * Initialize the challenge choices and save them in shared configs.
     */
    public static void initializeChallenge(Context context) {
        // The start date must already be stored in the shared config. The generated plan replaces
        // whatever selection was saved before.
        Date challengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();
        DateTime challengeStartDateTime = new DateTime(challengeStartDate);
        HashMap<Date,HashMap<Integer,ArrayList<HashMap<String,Integer>>>> choices = generateChallengeRecipeChoicesWithStartDate(challengeStartDateTime, context);
        //save the data in SharedConfig
        AppConfig.getSharedConfig().setChallengeSelectedRecipes(choices);
    }

    /**
     * Generate the challenge choics.
     */
    public static HashMap<Date,HashMap<Integer,ArrayList<HashMap<String,Integer>>>> generateChallengeRecipeChoicesWithStartDate(DateTime challengeStartDateTime, Context context) {
        // The result is keyed by the date of each day, then by meal section key. Each section
        // holds a list of maps, each with a recipe "id" and a "type".
        HashMap<Date,HashMap<Integer,ArrayList<HashMap<String,Integer>>>> choices = new HashMap<>();
        // chose a new recipe for each day in the challenge
        for (int i = 0; i < 7; i++) {
            // set the date for which we are chossing the recipe
            DateTime dayDate = challengeStartDateTime.plusDays(i);

            //dayChoices will hold a list of recipe hashes for each meal section
            final HashMap<Integer,ArrayList<HashMap<String,Integer>>> dayChoices = new HashMap<>();

            // chose a breakfast
            final ArrayList<ApiRecipeSimple> recipesForBreakfast = DiaryDayActivity.recipiesFromAPI.get(0);
            // Section keys 0, 1 and 2 of recipiesFromAPI supply the breakfast, lunch and dinner
            // lists. The picked recipe is stored with type 0. The same steps repeat for lunch and
            // dinner below.
            final ApiRecipeSimple chosenBreakfastRecipe = recipesForBreakfast.get(_randomNumberForRecipeChoiceWithSectionCount(recipesForBreakfast.size()));
            final HashMap<String, Integer> hashForChosenBreakfastRecipe = new HashMap<String, Integer>() {{
                put("id", chosenBreakfastRecipe.getRecipe_id());
                put("type", 0);
            }};
            // store for the day
            dayChoices.put(0, new ArrayList<>(Arrays.asList(hashForChosenBreakfastRecipe)));

            // chose a lunch
            final ArrayList<ApiRecipeSimple> recipesForLunch = DiaryDayActivity.recipiesFromAPI.get(1);
            final ApiRecipeSimple chosenLunchRecipe = recipesForLunch.get(_randomNumberForRecipeChoiceWithSectionCount(recipesForLunch.size()));
            final HashMap<String, Integer> hashForChosenLunchRecipe = new HashMap<String, Integer>() {{
                put("id", chosenLunchRecipe.getRecipe_id());
                put("type", 0);
            }};
            // store for the day
            dayChoices.put(1, new ArrayList<>(Arrays.asList(hashForChosenLunchRecipe)));

            // chose a dinner
            final ArrayList<ApiRecipeSimple> recipesForDinner = DiaryDayActivity.recipiesFromAPI.get(2);
            final ApiRecipeSimple chosenDinnerRecipe = recipesForDinner.get(_randomNumberForRecipeChoiceWithSectionCount(recipesForDinner.size()));
            final HashMap<String, Integer> hashForChosenDinnerRecipe = new HashMap<String, Integer>() {{
                put("id", chosenDinnerRecipe.getRecipe_id());
                put("type", 0);
            }};
            // store for the day
            dayChoices.put(2, new ArrayList<>(Arrays.asList(hashForChosenDinnerRecipe)));

            //blank recipe choices for snack
            dayChoices.put(3, new ArrayList<HashMap<String,Integer>>());

            //blank recipe choices for drinks
            dayChoices.put(4, new ArrayList<HashMap<String,Integer>>());
            // store the choices for the day
            choices.put(dayDate.toDate(), dayChoices);
        }
        // Each of the seven date keys is the start instant plus i days, keeping its time of day.
        // Each day holds keys 0 to 2 with one recipe, and keys 3 and 4 with empty lists.
        return choices;
    }

    /**
     * Generate the ramdom number for breakfast, lunch and dinner choices.
     */
    private static int _randomNumberForRecipeChoiceWithSectionCount(int countForSection) {
        // Scales Math.random(), which lies in [0, 1), to an index in [0, count). For example, with
        // 10 recipes a draw of 0.57 gives 5. A count of 0 yields 0, and get(0) on an empty list
        // throws.
        return (int) (Math.random() * countForSection);
    }

    /**
     * Return current challenge day index.
     * @return int
     */
    public static int getCurrentChallengeDayIndex() {
        // Counts whole days between the two midnights and adds 1, so the start day is day 1. A
        // start two days ago gives 3, and a start date in the future gives 0 or less.
        DateTime challengeStartDate = new DateTime(AppConfig.getSharedConfig().getChallengeStartDate());
        DateTime today           = new DateTime();

        return Days.daysBetween(
                challengeStartDate.toDateMidnight(),
                today.toDateMidnight()
        ).getDays() + 1;
    }

    /**
     * Get the date for the day of the challenge (e.g. "Day 2 of the elimination phase").
     * @return Date
     */
    public static Date getDateForDayOfChallengeWithIndex(int dayIndex) {
        DateTime challengeStartDate = new DateTime(AppConfig.getSharedConfig().getChallengeStartDate());
        // This is the inverse of getCurrentChallengeDayIndex: index 1 returns the start date
        // itself, and index 7 returns the start plus six days.
        return challengeStartDate.plusDays(dayIndex - 1).toDate();
    }

    /**
     * Reset the challenge.
     */
    public static void resetTrial(final Context context, int timePeriod, final ResetTrialListener resetTrialListener) {
        String confirmationMessage;
        if (timePeriod == TRIAL_RESET_TIME_PERIOD_DURING) {
            confirmationMessage = context.getResources().getString(R.string.diaryTrialResetConfirmationDuring);
        } else {
            confirmationMessage = context.getResources().getString(R.string.diaryTrialResetConfirmationAfter);
        }

        final ResetTrialListener listener = resetTrialListener;
        // With no symptom entries there is nothing to keep, so the trial resets at once without
        // archiving. The listener then fires before this method returns.
        if (!symptomEntriesExistForCurrentTrial()) {
            confirmResetTrial(false, listener);
        } else {
            // Archive stores the recipe plan and keeps the entries, while Discard deletes the
            // trial's symptom entries. No cancel listener is set, so closing the dialog without a
            // button leaves the trial as it was and the listener uncalled.
            AlertDialog dialog =
                    new AlertDialog.Builder(
                            context).setTitle(R.string.diaryTrialResetArchiveTitle)
                            .setMessage(confirmationMessage)
                            .setPositiveButton(R.string.diaryTrialResetArchive, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmResetTrial(true, listener);
                                }
                            })
                            .setNegativeButton(R.string.diaryTrialResetDiscard, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmResetTrial(false, listener);
                                }
                            })
                            .create();

            dialog.show();
        }
    }

    /**
     * Check if the symptom entries for current trial exist in database.
     * @return boolean
     */
    private static boolean symptomEntriesExistForCurrentTrial() {
        // Converts the java.util.Date start date to an android.text.format.Time, which is the type
        // the database helper queries by.
        Date challengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();
        long challengeStartDateMillis = challengeStartDate.getTime();
        Time challengeStartDateTime = new Time();
        challengeStartDateTime.set(challengeStartDateMillis);

        ArrayList<SymptomEntry> entries = FODMAPUserDatabaseHelper.getSharedHelper().getAllSymptomEntriesForChallengeWithStartDate(challengeStartDateTime);

        return entries.size() > 0;
    }

    /**
     * Confirm to reset the trial.
     */
    private static void confirmResetTrial(boolean shouldArchive, ResetTrialListener listener) {
        // Archiving leaves symptom entries in the database; only the discard path deletes them.
        if (shouldArchive) {
            archivePreviousChallengeRecipes();
        } else {
            Date challengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();
            long challengeStartDateMillis = challengeStartDate.getTime();
            Time challengeStartDateTime = new Time();
            challengeStartDateTime.set(challengeStartDateMillis);
            FODMAPUserDatabaseHelper.getSharedHelper().deleteAllSymptomEntriesForChallengeWithStartDate(challengeStartDateTime);
        }

        // State is cleared only after the archive or delete step, because both of those steps read
        // the start date from this state.
        AppConfig.getSharedConfig().clearChallengeState();

        listener.onResetTrialComplete();
    }

    /**
     * Archive the previous challenge.
     */
    private static void archivePreviousChallengeRecipes() {
        Date challengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();
        HashMap<Date,HashMap<Integer,ArrayList<HashMap<String,Integer>>>> choices = AppConfig.getSharedConfig().getChallengeRecipeChoices();

        // The keys are sorted because HashMap order is arbitrary. The sorted position becomes the
        // day number, so the earliest date is archived as day 1.
        ArrayList<Date> dateKeys = new ArrayList<Date>(choices.keySet());

        Collections.sort(dateKeys, new Comparator<Date>() {
            @Override
            public int compare(Date date1, Date date2) {
                return date1.compareTo(date2);
            }
        });

        int i = 1;
        for (Date key : dateKeys) {
            HashMap<Integer,ArrayList<HashMap<String,Integer>>> dayChoices = choices.get(key);
            long challengeStartDateMillis = challengeStartDate.getTime();
            Time challengeStartDateTime = new Time();
            challengeStartDateTime.set(challengeStartDateMillis);

            // Every day's record carries the same challenge start time, plus its day number i and
            // that day's section choices.
            ArchivedRecipes archivedRecipes = new ArchivedRecipes(challengeStartDateTime, i, dayChoices);
            FODMAPUserDatabaseHelper.getSharedHelper().addArchivedRecipe(archivedRecipes);
            i += 1;
        }
    }

    /**
     * Called once a reset completes, either directly from resetTrial or from a dialog button.
     */
    public interface ResetTrialListener {
        public void onResetTrialComplete();
    }
}
