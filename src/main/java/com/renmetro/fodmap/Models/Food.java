/*
 * Models one food from the guide database, filled reflectively from a row and then given its image
 * list. Category, serves and related foods are loaded lazily from the shared guide database helper
 * and cached in fields. User state, meaning shopping list entries, bookmarks and personal notes,
 * is looked up and changed through the shared user database helper. Image methods turn the stored
 * image name into asset paths for full, thumbnail and mid-size pictures, decoded with
 * decodeAndClose, which CertifiedManufacturer also uses. Sensitivity is an int from 1 for green to
 * 3 for red that indexes parallel string lists and picks a drawable.
 */
package com.renmetro.fodmap.Models;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Time;
import android.widget.Toast;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.Helpers.FODMAPDatabaseHelper;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Random;

public class Food implements Serializable {
    public static final int SHOPPING_ITEM_TYPE = 1;

    /**
     * Parallel lists indexed by sensitivity minus one, so index 0 is green, 1 is yellow and 2 is
     * red.
     */
    private static final ArrayList<String> foodColourSensitivityStrings = new ArrayList<>(Arrays.asList("Green", "Yellow", "Red"));
    private static final ArrayList<String> foodSensitivityStrings = new ArrayList<>(Arrays.asList("Low", "Medium", "High"));
    private static final ArrayList<String> foodSensitivityAbbreviationStrings = new ArrayList<>(Arrays.asList("G", "Y", "R"));

    public static final int FOOD_SENSITIVITY_GREEN = 1;
    public static final int FOOD_SENSITIVITY_YELLOW = 2;
    public static final int FOOD_SENSITIVITY_RED = 3;

    private final String LOG_TAG = getClass().getName();
    public int id;
    public String name;
    public int overall;
    public String image;
    public int category;
    /**
     * Cached by getServes once loaded.
     */
    public ArrayList<Serve> serves;

    private String code;

    /**
     * Cache for getCategory, resolved from the numeric category field.
     */
    private FoodSubCategory subcategory;

    /**
     * Cache filled by the first getRelatedFoods call, so later calls return the same selection.
     */
    private ArrayList<Food> relatedFoods;

    private static final int RELATED_FOODS_MAX_LENGTH = 5;

    public int certified;

    public int certifiedmanufacturer;

    public ArrayList<FoodImage> foodImages = new ArrayList<>();


    /**
     * Applies each column to the field with the same lower-cased name, renaming PK to id. The
     * columns id, overall, category, certified and certifiedmanufacturer are parsed as ints. A
     * null or non-numeric value in one of them throws, is caught, and leaves that field at 0.
     */
    public Food(Cursor c) {
        String[] fields = c.getColumnNames();
        for (int i = 0; i < fields.length; i++) {
            try {
                String fieldString;
                String fieldValue;
                fieldString = fields[i];
                fieldValue = c.getString(i);
                if (fieldString.equals("PK")) {
                    fieldString = "id";
                }
                Field f = this.getClass().getDeclaredField(fieldString.toLowerCase(Locale.ENGLISH));
                f.setAccessible(true);
                if (fieldString.equals("id") || fieldString.toLowerCase(Locale.ENGLISH).equals("overall") || fieldString.toLowerCase(Locale.ENGLISH).equals("category") || fieldString.toLowerCase(Locale.ENGLISH).equals("certified") || fieldString.toLowerCase(Locale.ENGLISH).equals("certifiedmanufacturer")) {
                    f.set(this, Integer.parseInt(fieldValue));
                } else {
                    f.set(this, fieldValue);
                }
            } catch (Exception e) {
                // Columns without a matching field are skipped
            }
            
            // This lookup sits inside the column loop, so it runs once per column using the id
            // read so far, and the last pass uses the final id. When any images exist, the first
            // one's name replaces whatever an image column held.
            FODMAPDatabaseHelper databaseHelper = FODMAPDatabaseHelper.getSharedHelper();
            setFoodImages(databaseHelper.getFoodImagesForFood(this.getId()));
            if(getFoodImages().size() > 0){
                this.image = getFoodImages().get(0).getName();
            }
            

        }
    }


    public boolean isFoodOnShoppingList() {
        FODMAPUserDatabaseHelper databaseHelper = FODMAPUserDatabaseHelper.getSharedHelper();
        ShoppingItem existingShoppingItemForFood = databaseHelper.getShoppingItemForGuideFoodWithIdentifier(this.getId());

        if (existingShoppingItemForFood == null) {
            return false;
        }

        return true;
    }

    /**
     * Removes the shopping item if one exists for this food's id, otherwise adds one. The
     * confirmation toast shows only when adding, and it is shown before the insert.
     */
    public void toggleFoodOnShoppingList(Context context) {
        FODMAPUserDatabaseHelper databaseHelper = FODMAPUserDatabaseHelper.getSharedHelper();
        ShoppingItem existingShoppingItemForFood = databaseHelper.getShoppingItemForGuideFoodWithIdentifier(this.getId());

        if (existingShoppingItemForFood != null) {
            databaseHelper.deleteShoppingItem(existingShoppingItemForFood.getId());
        } else {
            ShoppingItem itemForFood = new ShoppingItem(SHOPPING_ITEM_TYPE, new Time(), this.getId(), 0L, "Guide", this.getName(), null, false);

            Toast.makeText(context, R.string.guideAddedFoodToShoppingListMessage, Toast.LENGTH_SHORT).show();
            databaseHelper.addShoppingItem(itemForFood);
        }
    }

    /**
     * Maps 1 to Green, 2 to Yellow and 3 to Red; any other value makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public String foodSensitivityColourStringForSensitivity(int foodSensitivity) {
        return foodColourSensitivityStrings.get(foodSensitivity - Food.FOOD_SENSITIVITY_GREEN);
    }

    public String foodSensitivityStringForSensitivity(int foodSensitivity) {
        return foodSensitivityStrings.get(foodSensitivity - Food.FOOD_SENSITIVITY_GREEN);
    }

    /**
     * Works as the inverse of the abbreviation list: Y is at index 1 and gives 2. An unknown
     * string gives an indexOf of -1 and so returns 0.
     */
    public int foodSensitvityNumberForSensitivityAbbreviationString(String foodSensitivityAbbreviationString) {
        return foodSensitivityAbbreviationStrings.indexOf(foodSensitivityAbbreviationString) + 1;
    }

    public ArrayList<Serve> sortedServes() {
        return null;
    }

    public String thumbnailImage() {
        return null;
    }

    public boolean isStarred() {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        return helper.getBookmarkForFood(this) != null;
    }

    public static Food foodWithIdentifier(int identifier) {




        return null;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOverall() {
        return this.overall;
    }

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Loads on the first call and caches the result, but a null result is not cached, so the
     * lookup repeats. setCategory does not clear the cache, so a changed category is not seen once
     * a subcategory is cached.
     */
    public FoodSubCategory getCategory() {
        if(this.subcategory != null) {
            return this.subcategory;
        }
        FODMAPDatabaseHelper databaseHelper = FODMAPDatabaseHelper.getSharedHelper();
        this.subcategory = databaseHelper.getFoodSubCategoryForIdentifier(this.category);
        return this.subcategory;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Uses the same lazy caching as getCategory, so a null result from the helper leads to another
     * query next time.
     */
    public ArrayList<Serve> getServes() {
        if(this.serves != null) {
            return this.serves;
        }
        FODMAPDatabaseHelper databaseHelper = FODMAPDatabaseHelper.getSharedHelper();
        this.serves = databaseHelper.getServesForFood(this);
        return this.serves;
    }

    /**
     * Closes the stream in a finally block, so it is closed even if decoding throws. A null stream
     * is not closed, and a close failure only prints its stack trace.
     */
    static Bitmap decodeAndClose(InputStream stream) {
        try {
            return BitmapFactory.decodeStream(stream);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Bitmap getBitmap(Context context) {
        String rawImageName = String.format("Images/Guide/%s", getImage());
        InputStream imageFileStream = null;
        try {
            imageFileStream = context.getAssets().open(rawImageName);
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        return decodeAndClose(imageFileStream);
    }

    public String getThumbnail() {
        // Adds -thumb before the first dot and removes every % sign after rejoining, so 50%rye.jpg
        // becomes 50rye-thumb.jpg.
        String[] rawImageComponents = getImage().split("\\.");
        rawImageComponents[0] = String.format("%s-thumb", rawImageComponents[0]);

        String rawImageName = Arrays.toString(rawImageComponents).replace(", ", ".");
        rawImageName = rawImageName.replaceAll("[\\[\\]]", "");
        rawImageName = rawImageName.replace("%", "");
        return rawImageName;
    }

    public Bitmap getThumbnailBitmap(Context context) {
        String rawImageName = String.format("Images/GuideThumbs/%s", getThumbnail());
        InputStream imageFileStream = null;
        try {
            imageFileStream = context.getAssets().open(rawImageName);
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        return decodeAndClose(imageFileStream);
    }

    public String getMidBitmapFilename(Context context) {
        String[] rawImageComponents = getImage().split("\\.");
        rawImageComponents[0] = String.format("%s_mid", rawImageComponents[0]);

        // Replaces jpg or JPG anywhere in the joined text with webp. For example, apple.jpg gives
        // [apple_mid, webp], then apple_mid.webp, returned as Images/GuideMid/apple_mid.webp.
        String rawImageName = Arrays.toString(rawImageComponents).replace("jpg","webp").replace("JPG","webp").replace(", ", ".");
        rawImageName = rawImageName.replaceAll("[\\[\\]]", "");
        rawImageName = rawImageName.replace("%", "");

        return String.format("Images/GuideMid/%s", rawImageName);
    }

    public Bitmap getMidBitmap(Context context) {
        String midBitmapFilename = getMidBitmapFilename(context);

        InputStream imageFileStream = null;
        try {
            imageFileStream = context.getAssets().open(midBitmapFilename);
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        return decodeAndClose(imageFileStream);
    }

    /**
     * Chooses a colour-blind variant when the shared config enables that mode; an overall value
     * outside 1 to 3 returns 0.
     */
    public int getDrawableForOverallSensitivity() {
        AppConfig sharedConfig = AppConfig.getSharedConfig();
        int overallSensitivityDrawable = 0;
        if (sharedConfig.getColorBlindModeEnabled()) {
            if (this.getOverall() == Food.FOOD_SENSITIVITY_GREEN)
                overallSensitivityDrawable = R.drawable.sensitivity_green_cb;
            else if (this.getOverall() == Food.FOOD_SENSITIVITY_YELLOW)
                overallSensitivityDrawable = R.drawable.sensitivity_yellow_cb;
            else if (this.getOverall() == Food.FOOD_SENSITIVITY_RED)
                overallSensitivityDrawable = R.drawable.sensitivity_red_cb;
        } else {
            if (this.getOverall() == Food.FOOD_SENSITIVITY_GREEN)
                overallSensitivityDrawable = R.drawable.sensitivity_green;
            else if (this.getOverall() == Food.FOOD_SENSITIVITY_YELLOW)
                overallSensitivityDrawable = R.drawable.sensitivity_yellow;
            else if (this.getOverall() == Food.FOOD_SENSITIVITY_RED)
                overallSensitivityDrawable = R.drawable.sensitivity_red;
        }

        return overallSensitivityDrawable;
    }

    @Override
    public boolean equals(Object anotherObj) {
        // Requires the exact Food class, so an instance of a subclass is never equal. Otherwise
        // two foods are equal when their ids match, consistent with hashCode.
        if (!anotherObj.getClass().equals(Food.class)) {
            return false;
        }
        Food another = (Food)anotherObj;
        if (another.getId() == this.getId()) {
            return true;
        }
        return false;
    }

    /**
     * Deletes the existing bookmark or adds a new one, showing a toast only when adding. The
     * starred-changed broadcast goes out in both cases through the in-process
     * LocalBroadcastManager.
     */
    public void toggleStarred(Context context) {
        Bookmark b = this.getBookmark();
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        if(b != null) {
            helper.deleteBookmark(b.getId());
        }
        else {
            Bookmark newBookmark = Bookmark.bookmarkForFood(this);
            helper.addBookmark(newBookmark);
            Toast.makeText(context, R.string.guideFoodStarredConfirmation, Toast.LENGTH_SHORT).show();
        }

        Intent starredChangedIntent = new Intent("starred-changed");
        LocalBroadcastManager.getInstance(context).sendBroadcast(starredChangedIntent);
    }

    @Override
    public int hashCode() {
        // Returns the id so that foods equal under equals always share a hash code.
        return this.getId();
    }

    public Bookmark getBookmark() {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        return helper.getBookmarkForFood(this);
    }

    public PersonalNote getPersonalNote() {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        return helper.getPersonalNoteForFood(this);
    }

    public boolean hasPersonalNote() {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        PersonalNote note = helper.getPersonalNoteForFood(this);
        return note != null;
    }

    public static Food foodForId(int id) {
        FODMAPDatabaseHelper helper = FODMAPDatabaseHelper.getSharedHelper();
        return helper.getFoodForId(id);
    }

    public static Food foodForCode(String code) {
        FODMAPDatabaseHelper helper = FODMAPDatabaseHelper.getSharedHelper();
        return helper.getFoodForCode(code);
    }

    public boolean hasRelatedFoods() {
        return getRelatedFoods() != null && getRelatedFoods().size() > 0;
    }

    /**
     * Picks up to five green foods from this food's subcategory, excluding this food, in random
     * order, then sorts the pick by name. For example, if the subcategory holds nine foods
     * including this one and six others are green, a random five of those six are kept and
     * returned alphabetically. The local list shadows the field, so the cache is set only after
     * filtering.
     */
    public ArrayList<Food> getRelatedFoods() {
        if(relatedFoods != null) {
            return relatedFoods;
        }

        FoodSubCategory categoryForFood = getCategory();
        ArrayList<Food> relatedFoods = FODMAPDatabaseHelper.getSharedHelper().getFlatFoodForSubCategory(categoryForFood);
        // Removal uses equals, which matches by id, so a separately loaded copy of this food is
        // removed too.
        if(relatedFoods.contains(this)) {
            relatedFoods.remove(this);
        }
        Iterables.removeIf(relatedFoods, new Predicate<Food>() {
            @Override
            public boolean apply(Food input) {
                return input.getOverall() != FOOD_SENSITIVITY_GREEN;
            }
        });
        // Seeded from nanoTime, so each first call can pick a different subset; caching then keeps
        // it stable for this instance.
        long seed = System.nanoTime();
        Collections.shuffle(relatedFoods,new Random(seed));
        // Copying the subList into a new ArrayList detaches the result from the larger shuffled
        // list.
        relatedFoods = new ArrayList<Food>(relatedFoods.subList(0, Math.min(Food.RELATED_FOODS_MAX_LENGTH, relatedFoods.size())));
        Collections.sort(relatedFoods, new Comparator<Food>() {
            @Override
            public int compare(Food lhs, Food rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        this.relatedFoods = relatedFoods;
        return this.relatedFoods;
    }

    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }

    public int getCertifiedManufacturer() {
        return certifiedmanufacturer;
    }

    public void setCertifiedManufacturer(int certifiedmanufacturer) {
        this.certifiedmanufacturer = certifiedmanufacturer;
    }

    public ArrayList<FoodImage> getFoodImages() {
        return foodImages;
    }

    public void setFoodImages(ArrayList<FoodImage> foodImages) {
        this.foodImages = foodImages;
    }
}
