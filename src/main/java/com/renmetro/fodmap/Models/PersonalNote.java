/*
 * Represents a user's note attached to a food, keyed by the food's id and code. A note can be
 * built from explicit values, from a cursor row, or from a map whose keys name fields. The static
 * factories use the map route, and getFood resolves the food again by code through the shared
 * database helper.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;
import android.util.Log;

import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.Helpers.FODMAPDatabaseHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PersonalNote {
    private final String LOG_TAG = getClass().getName();
    private String note;
    private long _id;
    private int identifier;
    private String code;

    public PersonalNote(long id, int identifier, String note, String code) {
        this._id = id;
        this.note = note;
        this.identifier = identifier;
        this.code = code;
    }

    public PersonalNote(Cursor cursor) {
        // Columns are read by position, so the query must return id, identifier, note and code in
        // that order.
        this._id = cursor.getLong(0);
        this.identifier = cursor.getInt(1);
        this.note = cursor.getString(2);
        this.code = cursor.getString(3);
    }

    public PersonalNote(HashMap<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String fieldName = entry.getKey();
            Object fieldValue = entry.getValue();

            try {
                // Keys are lowercased to find the field, so only keys matching field names work; a
                // failed key is logged and the others still apply.
                Field f = getClass().getDeclaredField(fieldName.toLowerCase(Locale.ENGLISH));
                f.setAccessible(true);
                // Integer values are unboxed so they can be stored in the int field identifier.
                if (fieldValue instanceof Integer) {
                    f.set(this, (int) fieldValue);
                } else {
                    f.set(this, fieldValue);
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("Error while instantiating PersonalNote object: %s", e.getLocalizedMessage()));
            }
        }
    }

    public long getId() {
        return _id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public Food getFood() {
        return FODMAPDatabaseHelper.getSharedHelper().getFoodForCode(this.getCode());
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static PersonalNote noteWithStringForFood(final String noteBody, final Food food) {
        // No _id key is put, so the note's id stays 0.
        PersonalNote note = new PersonalNote(new HashMap<String, Object>() {
            {
                // identifier stores the food's id, and code is what getFood later looks up by.
                put("identifier", food.getId());
                put("code", food.getCode());
                put("note", noteBody);
            }
        });

        return note;
    }

    public static PersonalNote noteWithStringForFood(final String noteBody, final ApiFood food) {
        PersonalNote note = new PersonalNote(new HashMap<String, Object>() {
            {
                put("identifier", food.getFoodId());
                put("code", food.getCode());
                put("note", noteBody);
            }
        });

        return note;
    }
}
