package com.renmetro.fodmap.Models;

import android.database.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Locale;

/**
 * One line of an About booklet page, a row of BOOKLETLINE.
 */
public class BookletLine implements Serializable {
    private long id;
    private String filename;
    private String content;

    /**
     * Maps each column to the field of the same lowercased name, with "PK" mapped to id.
     */
    public BookletLine(Cursor cursor) {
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

                if (fieldString.equals("id")) {
                    f.set(this, Long.parseLong(fieldValue));
                } else {
                    f.set(this, fieldValue);
                }
            } catch (Exception e) {

            }
        }
    }

    public long getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public String getContent() {
        return content;
    }
}
