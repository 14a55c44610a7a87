/*
 * Represents a saved star on either a food or a recipe, and the type field tells the two apart.
 * Rows from the user database are read by column position. The static factories instead build a
 * map of field names to values, stamped with the current time as the date, and pass it to the
 * reflective map constructor. Food bookmarks carry the food's code and are resolved back through
 * it, while recipe bookmarks carry only the numeric identifier.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;
import android.text.format.Time;
import android.util.Log;

import com.renmetro.fodmap.ApiModels.ApiFood;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class Bookmark {
    private long _id;
    /**
     * Either BOOKMARK_TYPE_FOOD or BOOKMARK_TYPE_RECIPE; getFood and getRecipe return null when it
     * does not match.
     */
    private int type;
    private Time date;
    private int identifier;
    private String code;

    public static int BOOKMARK_TYPE_FOOD = 1;
    public static int BOOKMARK_TYPE_RECIPE = 2;

    private final String LOG_TAG = getClass().getName();

    public Bookmark(int id, int type, Time date, int identifier, String code) {
        this._id = id;
        this.type = type;
        this.date = date;
        this.identifier = identifier;
        this.code = code;
    }

    /**
     * Column order must be id, type, identifier, date in milliseconds, then code. A null date
     * column leaves date null.
     */
    public Bookmark(Cursor cursor) {
        this._id = cursor.getLong(0);
        this.type = cursor.getInt(1);
        this.identifier = cursor.getInt(2);
        if(cursor.getString(3)!=null){
            try
            {
                Time stored = new Time();
                stored.set(cursor.getLong(3));
                this.date = stored;
            }
            catch(Exception e)
            {
                // On failure the date stays unset
            }
        }
        this.code = cursor.getString(4);
    }

    /**
     * Each key must equal a declared field name after lower-casing, such as type, identifier, code
     * or date, and _id can be set only by the key _id. A key with no matching field, or a value of
     * the wrong type, is logged and skipped, and the remaining entries are still applied.
     */
    public Bookmark(HashMap<String,Object> values) {
        Iterator<Map.Entry<String, Object>> it = values.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<String,Object> pair = it.next();
            String fieldName = pair.getKey();
            Object fieldValue = pair.getValue();
            try {
                Field f = this.getClass().getDeclaredField(fieldName.toLowerCase(Locale.ENGLISH));
                f.setAccessible(true);
                if (fieldValue instanceof Integer) {
                    f.set(this, ((Number) fieldValue).intValue());
                } else {
                    f.set(this, fieldValue);
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("Error while instantiating Bookmark object: %s", e.getLocalizedMessage()));
            }
        }
    }

    public long getId() {
        return this._id;
    }

    public int getType() {
        return this.type;
    }

    public Time getDate() {
        return this.date;
    }

    public int getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    /**
     * The double-brace map is an anonymous HashMap subclass whose initializer captures the final
     * food and now locals.
     */
    public static Bookmark bookmarkForFood(final Food food) {
        final Time now = new Time();
        now.setToNow();
        Bookmark b = new Bookmark(new HashMap<String,Object>() {{
            put("type", BOOKMARK_TYPE_FOOD);
            put("identifier", food.getId());
            put("code", food.getCode());
            put("date", now);
        }});
        return b;
    }


    public static Bookmark bookmarkForFood(final ApiFood food) {
        final Time now = new Time();
        now.setToNow();
        Bookmark b = new Bookmark(new HashMap<String,Object>() {{
            put("type", BOOKMARK_TYPE_FOOD);
            put("identifier", food.getFoodId());
            put("code", food.getCode());
            put("date", now);
        }});
        return b;
    }

    /**
     * Recipe bookmarks set no code, so code stays null for them.
     */
    public static Bookmark bookmarkForRecipe(final Recipe recipe) {
        final Time now = new Time();
        now.setToNow();
        Bookmark b = new Bookmark(new HashMap<String,Object>() {{
            put("type", BOOKMARK_TYPE_RECIPE);
            put("identifier", recipe.getId());
            put("date", now);
        }});
        return b;
    }

    public static Bookmark bookmarkForRecipe(final int recipieId) {
        final Time now = new Time();
        now.setToNow();
        Bookmark b = new Bookmark(new HashMap<String,Object>() {{
            put("type", BOOKMARK_TYPE_RECIPE);
            put("identifier", recipieId);
            put("date", now);
        }});
        return b;
    }

    /**
     * Looks the food up by its code, not by the identifier.
     */
    public Food getFood() {
        if(this.type != BOOKMARK_TYPE_FOOD) { return null; }
        return Food.foodForCode(this.getCode());
    }

    public Recipe getRecipe() {
        if(this.type != BOOKMARK_TYPE_RECIPE) { return null; }
        return Recipe.recipeForId(this.getIdentifier());
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
