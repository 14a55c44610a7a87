/*
 * Holds one image row for a food and derives file names from its stored name. The cursor
 * constructor maps columns to fields by reflection, parsing the primary key and the food column as
 * ints. The two name methods rebuild the name from its dot-separated parts.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

public class FoodImage implements Serializable {
    private int id;
    private String name;


    private int food;

    public FoodImage(Cursor cursor) {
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

                if (fieldString.equals("id") || fieldString.toLowerCase(Locale.ENGLISH).equals("food")) {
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

    public String getThumbnail() {
        // The first part gets a -thumb suffix and the parts are rejoined with dots, so apple.jpg
        // becomes [apple-thumb, jpg] and then apple-thumb.jpg; any % signs are also dropped.
        String[] rawImageComponents = getName().split("\\.");
        rawImageComponents[0] = String.format("%s-thumb", rawImageComponents[0]);

        String rawImageName = Arrays.toString(rawImageComponents).replace(", ", ".").replaceAll("[\\[\\]]", "").replace("%", "");
        System.out.println("Raw Image name is " + rawImageName);

        return rawImageName;
    }

    public String getBitmapFilenameString() {
        String[] rawImageComponents = getName().split("\\.");
        // This is the same rejoin without a suffix, swapping jpg or JPG for webp, so apple.JPG
        // gives apple.webp.
        return Arrays.toString(rawImageComponents).replace("jpg", "webp").replace("JPG", "webp").replace(", ", ".").replaceAll("[\\[\\]]", "").replace("%", "");
    }
}
