package com.renmetro.fodmap.Models;

import android.database.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Subcategory row of FOODSUBCATEGORY; category is the PK of its FOODCATEGORY. Ordered by name.
 */
public class FoodSubCategory implements Serializable, Comparable<FoodSubCategory> {
    private int id;
    private int category;
    private String name;

    /**
     * Maps each column to the field of the same lowercased name, with "PK" mapped to id; id and
     * category are parsed as integers.
     */
    public FoodSubCategory(Cursor cursor) {
        String[] fields = cursor.getColumnNames();

        for (int i = 0; i < fields.length; i++) {
            try {
                String fieldString = fields[i];
                String fieldValue = cursor.getString(i);

                if (fieldString.equals("PK")) {
                    fieldString = "id";
                }

                Field f = getClass().getDeclaredField(fieldString.toLowerCase(Locale.ENGLISH));
                f.setAccessible(true);

                if (fieldString.equals("id") || fieldString.toLowerCase(Locale.ENGLISH).equals("category")) {
                    f.set(this, Integer.parseInt(fieldValue));
                } else {
                    f.set(this, fieldValue);
                }
            } catch (Exception e) {

            }
        }
    }

    public int getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(FoodSubCategory another) {
        int byName = getName().compareTo(another.getName());
        return byName != 0 ? byName : Integer.compare(getId(), another.getId());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FoodSubCategory && ((FoodSubCategory) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }
}
