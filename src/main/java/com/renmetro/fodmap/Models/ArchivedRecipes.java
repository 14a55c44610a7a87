/*
 * Represents one archived record of a challenge day's recipes. The recipe map is kept as a JSON
 * string so it fits in a single column. Instances come either from a database cursor row or from
 * in-memory values whose map is serialized with Jackson. getRecipes parses the JSON back on every
 * call, and the static lookup delegates to the shared user database helper.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;
import android.text.format.Time;

import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;

public class ArchivedRecipes {
    private long _id;
    private Time challengeStartDate;
    private int challengeDayIndex;
    /**
     * JSON text of the recipe map, written by setRecipes or read from column 3, and parsed again
     * on every getRecipes call.
     */
    private String recipes;

    private final String LOG_TAG = getClass().getName();

    /**
     * Reads columns by position, so the query must return id, day index, start time in
     * milliseconds and recipe JSON in that order.
     */
    public ArchivedRecipes(Cursor cursor) {
        this._id = cursor.getLong(0);
        this.challengeDayIndex = cursor.getInt(1);
        long challengeStartDateRaw = cursor.getLong(2);
        Time challengeStartDateTime = new Time();
        challengeStartDateTime.set(challengeStartDateRaw);
        this.challengeStartDate = challengeStartDateTime;
        this.recipes = cursor.getString(3);
    }

    public ArchivedRecipes(Time challengeStartDate, int challengeDayIndex, HashMap<Integer,ArrayList<HashMap<String,Integer>>> recipes) {
        setChallengeDayIndex(challengeDayIndex);
        setChallengeStartDate(challengeStartDate);
        setRecipes(recipes);
    }

    public long getId() {
        return this._id;
    }

    public void setId(long id) {
        this._id = id;
    }

    /**
     * Parses with a fresh ObjectMapper on each call. JSON object keys are always strings, so the
     * Integer keys given to setRecipes come back as String keys. Returns null when parsing throws.
     */
    public HashMap<String,ArrayList<HashMap<String,Integer>>> getRecipes() {
        ObjectMapper mapper = new ObjectMapper();
        HashMap<String,ArrayList<HashMap<String,Integer>>> dayRecipesPreFormatting = null;
        try {
            dayRecipesPreFormatting = mapper.readValue(this.recipes, HashMap.class);
        }
        catch (Exception exc) {
            // TODO: Should this exception really be swallowed?
        }
        return dayRecipesPreFormatting;
    }

    public String getRecipesString() {
        return this.recipes;
    }

    /**
     * If serialization fails, the stack trace is printed and the stored JSON becomes null.
     */
    public void setRecipes(HashMap<Integer,ArrayList<HashMap<String,Integer>>> recipes) {
        ObjectMapper mapper = new ObjectMapper();
        String recipesJson = null;
        try {
            recipesJson = mapper.writeValueAsString(recipes);
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        this.recipes = recipesJson;
    }

    public Time getChallengeStartDate() {
        return challengeStartDate;
    }

    public void setChallengeStartDate(Time challengeStartDate) {
        this.challengeStartDate = challengeStartDate;
    }

    public int getChallengeDayIndex() {
        return this.challengeDayIndex;
    }

    public void setChallengeDayIndex(int challengeDayIndex) {
        this.challengeDayIndex = challengeDayIndex;
    }

    /**
     * Delegates to the shared user database helper, so the matching rules are those of that
     * helper's query.
     */
    public static ArrayList<ArchivedRecipes> getArchivedRecipesWithChallengeStartDate(Time challengeStartDate) {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        return helper.getArchivedRecipesWithChallengeStartDate(challengeStartDate);
    }

}
