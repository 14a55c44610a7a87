/*
 * Holds one food category read from a database row, with a subcategory list supplied separately
 * through its setter. The cursor constructor fills fields by reflection from column names, and
 * getSubCategoriesString turns the subcategory names into one display line.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

public class FoodCategory implements Serializable {

    public Boolean isInDatabase = true;
    private int id;
    private String name;
    private String image;
    private ArrayList<FoodSubCategory> subcategories;

    public FoodCategory() {
    }

    public FoodCategory(Cursor cursor) {

        String[] fields = cursor.getColumnNames();

        // Only the cursor's current row is read. Each column name, lowercased in English locale,
        // picks the field to fill, so column NAME fills name. A column with no such field, or an
        // id that fails to parse, is skipped, and that field keeps its default.
        for (int i = 0; i < fields.length; i++) {
            try {
                String fieldString = fields[i];
                String fieldValue = cursor.getString(i);

                // The primary-key column is renamed so it lands in id and gets parsed as an int.
                if (fieldString.equals("PK")) {
                    fieldString = "id";
                }

                Field f = getClass().getDeclaredField(fieldString.toLowerCase(Locale.ENGLISH));
                f.setAccessible(true);

                if (fieldString.equals("id")) {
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

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<FoodSubCategory> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(ArrayList<FoodSubCategory> subcategories) {
        this.subcategories = subcategories;
    }

    public String getSubCategoriesString() {
        String result;

        if (!isInDatabase) {
            result = "Foods certified as Low FODMAP by Example Institute";
        } else {
            ArrayList<String> foodSubCategoryNames = new ArrayList<>();
            ArrayList<FoodSubCategory> foodSubCategories = this.getSubcategories();
            for (FoodSubCategory sc : foodSubCategories) {
                foodSubCategoryNames.add(sc.getName());
            }
            // Subcategories must have been set first; names Dairy and Grains give "Dairy, Grains".
            result = TextUtils.join(", ", foodSubCategoryNames);
        }
        return result;
    }
}
