/*
 * Holds one shopping-list row as plain in-memory state: its row id, a type, a date, identifier and
 * parent identifier, parent and item text, an image url and a done flag. getAllShoppingItems asks
 * the user database helper for a cursor and turns each row into an item through the Cursor
 * constructor, while the two other constructors build items directly from values. Type and date
 * have no setters, so they stay as the chosen constructor set them.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;
import android.text.format.Time;

import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;

import java.util.ArrayList;

public class ShoppingItem
{
    private long _id;

    private int type;

    private Time date;
    private long identifier;
    private long parentIdentifier;
    private String parentInfo;
    private String itemInfo;
    private String imageUrl;

    private boolean done;

    /**
     * The name is not stored, and parentInfo, itemInfo and imageUrl stay null.
     */
    public ShoppingItem(long id, String name, int type, Time date, long identifier, long parentIdentifier, boolean done)
    {
        this._id = id;
        this.type = type;
        this.date = date;
        this.identifier = identifier;
        this.setParentIdentifier(parentIdentifier);
        this.done = done;
    }

    /**
     * _id is not set here and stays 0.
     */
    public ShoppingItem(int type, Time date, long identifier, long parentIdentifier, String parentInfo, String itemInfo, String imageUrl, boolean done)
    {
        this.type = type;
        this.date = date;
        this.identifier = identifier;
        this.setParentIdentifier(parentIdentifier);
        this.done = done;
        this.parentInfo=parentInfo;
        this.itemInfo=itemInfo;
        this.imageUrl=imageUrl;
    }

    /**
     * Reads columns by position, so the query must return them in this order: id, type, date,
     * identifier, parent identifier, parent info, item info, image url, done.
     */
    public ShoppingItem(Cursor shoppingItemCursor)
    {
        this._id = shoppingItemCursor.getLong(0);
        this.type = shoppingItemCursor.getInt(1);
        Time date = new Time();
        // Time.set(long) takes milliseconds since the epoch, so the date column must hold a
        // millisecond timestamp. A value in seconds would come out as a date close to 1970.
        date.set(shoppingItemCursor.getLong(2));
        this.date = date;
        this.identifier = shoppingItemCursor.getLong(3);
        this.setParentIdentifier(shoppingItemCursor.getLong(4));
        this.parentInfo =  shoppingItemCursor.getString(5);
        this.itemInfo =  shoppingItemCursor.getString(6);
        this.imageUrl =  shoppingItemCursor.getString(7);
        // Only 1 counts as done; 0 or any other value is false.
        this.done = (shoppingItemCursor.getInt(8) == 1);
    }

    /**
     * No setter exists for _id, so an item built without a row id keeps 0 for its whole life.
     */
    public long getId() {
        return _id;
    }

    public int getType() {
        return type;
    }

    public Time getDate() {
        return date;
    }

    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Changes only this object's flag. Nothing in this class writes the new value back to the
     * database.
     */
    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Returns one item per row, in cursor order. An empty result gives an empty list, never null.
     */
    public static ArrayList<ShoppingItem> getAllShoppingItems()
    {
        ArrayList<ShoppingItem> shoppingItems = new ArrayList<ShoppingItem>();
        Cursor shoppingItemCursor = FODMAPUserDatabaseHelper.getSharedHelper().getAllShoppingItems();
        // moveToFirst returns false on an empty cursor, so the loop never runs. It also already
        // sits on row one, which is why this is a do-while. A plain while on moveToNext would skip
        // the first row.
        if (shoppingItemCursor.moveToFirst()) {

            do {
                ShoppingItem item = new ShoppingItem(shoppingItemCursor);
                shoppingItems.add(item);
            } while (shoppingItemCursor.moveToNext());
        }
        // The cursor is closed after the list is built, on both the empty and non-empty paths.
        shoppingItemCursor.close();

        return shoppingItems;
    }

    public long getParentIdentifier() {
        return parentIdentifier;
    }

    public void setParentIdentifier(long parentIdentifier) {
        this.parentIdentifier = parentIdentifier;
    }

    public String getFood(){
        return "hello";
    }

    public String getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(String parentInfo) {
        this.parentInfo = parentInfo;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
