/*
 * Models one food from the guide API and ties it to the user's local data. Gson fills the
 * annotated fields, and other code sets the unannotated detail, serves, category and related lists
 * after the JSON is parsed. The bookmark, personal-note and shopping-list methods each query the
 * shared FODMAPUserDatabaseHelper on every call and cache nothing, so their results always reflect
 * the database. The overall sensitivity value, from 1 to 3, drives the drawable choice and the
 * text label, and the serves list drives the filter checks.
 */
package com.renmetro.fodmap.ApiModels;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Time;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Models.Bookmark;
import com.renmetro.fodmap.Models.PersonalNote;
import com.renmetro.fodmap.Models.ShoppingItem;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.models.AssociatedCountries;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApiFood implements Serializable {

    /**
     * Both URLs are built once, when the class loads, from whatever FODMAP.getApiBaseUrl() returns
     * at that moment; getImage and getThumb append an image id to them.
     */
    public static final String BASE_IMAGE_URL = FODMAP.getApiBaseUrl() + "/api/v5/food/image/";
    public static final String BASE_THUMB_URL = FODMAP.getApiBaseUrl() + "/api/v5/food/thumb/";

    /**
     * Passed as the item type when toggleFoodOnShoppingList creates a ShoppingItem.
     */
    public static final int SHOPPING_ITEM_TYPE = 1;

    /**
     * Values expected in overall: getDrawableForOverallSensitivity compares against these three,
     * and foodSensitivityStringForSensitivity uses value minus one as a list index.
     */
    public static final int FOOD_SENSITIVITY_GREEN = 1;
    public static final int FOOD_SENSITIVITY_YELLOW = 2;
    public static final int FOOD_SENSITIVITY_RED = 3;

    @SerializedName("certified")
    private String certified;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("overall")
    private int overall;

    @SerializedName("detail")
    private String detail;

    @SerializedName("image")
    private String image;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("certified_uuid")
    private String certified_uuid;

    @SerializedName("certified_manufacturer")
    private ApiCertifiedManufacturer certifiedManufacturer;

    public String getCertified_uuid() {
        return certified_uuid;
    }

    public void setCertified_uuid(String certified) {
        this.certified_uuid = certified;
    }

    /**
     * Returns false only for the exact string "f"; any other value, including an empty string,
     * counts as certified, and a null value throws NullPointerException.
     */
    public boolean isCertified() {
        if (certified.equals("f")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Writes the boolean field isCertified, which isCertified() does not read; that method reads
     * the certified string.
     */
    public void setCertified(boolean b) {
        isCertified = b;
    }

    /**
     * This int, not the String id, is the key used for shopping-list lookups and for new
     * ShoppingItems.
     */
    @SerializedName("food_id")
    private int foodId;

    // Custom KEYS
    private boolean isCertified;
    private List<ApiFoodSensitivities> sensitivities;
    private ApiFoodDetail foodDetail;
    private List<ApiFoodServe> serves;
    private ArrayList<ApiFood> relatedFoods = new ArrayList<ApiFood>();

    private ApiFoodCategory apiFoodCategory;
    private ApiFoodSubCategory apiFoodSubCategory;

    private static final ArrayList<String> foodColourSensitivityStrings = new ArrayList<String>(Arrays.asList("Green", "Yellow", "Red"));
    private static final ArrayList<String> foodSensitivityStrings = new ArrayList<String>(Arrays.asList("low", "medium", "high"));
    private static final ArrayList<String> foodSensitivityAbbreviationStrings = new ArrayList<String>(Arrays.asList("G", "Y", "R"));

    private static final int RELATED_FOODS_MAX_LENGTH = 5;

    private String flag;
    private String country;

    @SerializedName("associated_countries")
    private List<AssociatedCountries> associatedCountries;

    /**
     * getImage and getThumb read only the first entry.
     */
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }


    /**
     * Maps 1 to "low", 2 to "medium" and 3 to "high"; 0 or any value above 3 throws
     * IndexOutOfBoundsException.
     */
    public String foodSensitivityStringForSensitivity(int sensitivity) {
        return foodSensitivityStrings.get(sensitivity - 1);
    }

    /**
     * Picks the colour-blind drawable set when the shared AppConfig has that mode on. An overall
     * value outside 1 to 3 falls through both branches and returns 0, which is not a valid
     * resource id.
     */
    public int getDrawableForOverallSensitivity() {
        if (AppConfig.getSharedConfig().getColorBlindModeEnabled()) {
            if (this.getOverall() == FOOD_SENSITIVITY_GREEN) {
                return R.drawable.sensitivity_green_cb;
            } else if (this.getOverall() == FOOD_SENSITIVITY_YELLOW) {
                return R.drawable.sensitivity_yellow_cb;
            } else if (this.getOverall() == FOOD_SENSITIVITY_RED) {
                return R.drawable.sensitivity_red_cb;
            }

        } else {
            if (this.getOverall() == FOOD_SENSITIVITY_GREEN) {
                return R.drawable.sensitivity_green;
            } else if (this.getOverall() == FOOD_SENSITIVITY_YELLOW) {
                return R.drawable.sensitivity_yellow;
            } else if (this.getOverall() == FOOD_SENSITIVITY_RED) {
                return R.drawable.sensitivity_red;
            }
        }

        return 0;
    }

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public ApiFoodDetail getFoodDetail() {
        return foodDetail;
    }

    public void setFoodDetail(ApiFoodDetail foodDetail) {
        this.foodDetail = foodDetail;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<ApiFoodSensitivities> getSensitivities() {
        return sensitivities;
    }

    public void setSensitivities(List<ApiFoodSensitivities> sensitivities) {
        this.sensitivities = sensitivities;
    }

    public String getName() {
        return FODMAP.decodeString(name);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getOverall() {
        return overall;
    }

    /**
     * For images ["abc"] this gives BASE_IMAGE_URL + "abc"; an empty list gives the bare base URL
     * ending in "/", and a null list throws NullPointerException.
     */
    public String getImage() {
        return (images.size() > 0) ? BASE_IMAGE_URL + images.get(0) : BASE_IMAGE_URL;
    }

    public String getThumb() {
        return (images.size() > 0) ? BASE_THUMB_URL + images.get(0) : BASE_THUMB_URL;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public ApiFoodCategory getApiFoodCategory() {
        return apiFoodCategory;
    }

    public void setApiFoodCategory(ApiFoodCategory apiFoodCategory) {
        this.apiFoodCategory = apiFoodCategory;
    }

    public ApiFoodSubCategory getApiFoodSubCategory() {
        return apiFoodSubCategory;
    }

    public void setApiFoodSubCategory(ApiFoodSubCategory apiFoodSubCategory) {
        this.apiFoodSubCategory = apiFoodSubCategory;
    }


    /**
     * Walks the serves in order and stops at the first serve that cannot be used for filtering, so
     * later serves are never looked at. Example: [usable+filtered, usable+filtered, unusable,
     * usable+unfiltered] counts 2 checked and 2 filtered, so it returns true. A null serves list
     * throws NullPointerException.
     */
    public boolean isFoodEnabedForFilter() {
        int totalServesThatHasToBeFiltered = 0;
        int totalServesToCheck = 0;

        for (ApiFoodServe afs : this.getServes()) {

            if (afs.canUseThisServeForFilter()) {
                totalServesToCheck++;

                if (afs.isThisServeFiltered()) {
                    totalServesThatHasToBeFiltered++;
                }
            } else {
                break;
            }

        }

        // This check comes first so that an empty list, or one whose first serve is unusable (0 of
        // 0), returns false instead of matching the equality below.
        if (totalServesThatHasToBeFiltered == 0) {
            return false;
        } else if (totalServesThatHasToBeFiltered == totalServesToCheck) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same early stop as isFoodEnabedForFilter, counting filtered serves only up to the
     * first unusable one, and prints the count to standard output.
     */
    public int totalServersThatDidNotPassThroughFilter() {
        int totalServesThatHasToBeFiltered = 0;

        for (ApiFoodServe afs : this.getServes()) {
            if (afs.canUseThisServeForFilter()) {
                if (afs.isThisServeFiltered()) {
                    totalServesThatHasToBeFiltered++;
                }
            } else {
                break;
            }


        }

        System.out.println("Total Serves that needs to be filtered out is " + totalServesThatHasToBeFiltered);

        return totalServesThatHasToBeFiltered;
    }

    /**
     * Each call runs a fresh database lookup; the food counts as starred when a bookmark exists.
     */
    public boolean isStarred() {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        Bookmark b = helper.getBookmarkForFood(this);
        return (b != null);
    }

    public boolean hasPersonalNote() {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        PersonalNote p = helper.getPersonalNoteForFood(this);
        return (p != null);
    }

    public Bookmark getBookmark() {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        Bookmark b = helper.getBookmarkForFood(this);
        return b;
    }

    public PersonalNote getPersonalNote() {
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
        PersonalNote p = helper.getPersonalNoteForFood(this);
        return p;
    }

    /**
     * Deletes the existing bookmark, or creates one and shows a confirmation toast. The
     * "starred-changed" local broadcast goes out in both cases, so receivers can refresh after
     * either add or remove.
     */
    public void toggleStarred(Context context) {
        Bookmark b = this.getBookmark();
        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();

        if (b != null) {
            helper.deleteBookmark(b.getId());
        } else {
            Bookmark newBookmark = Bookmark.bookmarkForFood(this);
            helper.addBookmark(newBookmark);

            Toast.makeText(context, R.string.guideFoodStarredConfirmation, Toast.LENGTH_SHORT).show();
        }

        Intent intent = new Intent("starred-changed");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Looks the item up by getFoodId(), so two foods with the same food_id share one shopping-list
     * entry.
     */
    public boolean isFoodOnShoppingList() {
        FODMAPUserDatabaseHelper databaseHelper = FODMAPUserDatabaseHelper.getSharedHelper();
        ShoppingItem existingShoppingItemForFood = databaseHelper.getShoppingItemForGuideFoodWithIdentifier(getFoodId());

        if (existingShoppingItemForFood != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the existing entry, or adds a guide item of SHOPPING_ITEM_TYPE that carries the
     * decoded name and the thumb URL. The toast is shown before the insert call runs.
     */
    public void toggleFoodOnShoppingList(Context context) {
        FODMAPUserDatabaseHelper databaseHelper = FODMAPUserDatabaseHelper.getSharedHelper();

        ShoppingItem existingShoppingItemForFood = databaseHelper.getShoppingItemForGuideFoodWithIdentifier(getFoodId());

        if (existingShoppingItemForFood != null) {
            databaseHelper.deleteShoppingItem(existingShoppingItemForFood.getId());
        } else {
            ShoppingItem itemForFood = new ShoppingItem(SHOPPING_ITEM_TYPE, new Time(), this.getFoodId(), 0L, "Guide", this.getName(), this.getThumb(), false);

            Toast.makeText(context, R.string.guideAddedFoodToShoppingListMessage, Toast.LENGTH_SHORT).show();
            databaseHelper.addShoppingItem(itemForFood);
        }
    }

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public List<ApiFoodServe> getServes() {
        return serves;
    }

    public void setServes(List<ApiFoodServe> serves) {
        this.serves = serves;
    }

    /**
     * Starts as an empty ArrayList, so it is non-null unless setRelated stores null.
     */
    public ArrayList<ApiFood> getRelated() {
        return relatedFoods;
    }

    public void setRelated(ArrayList<ApiFood> related) {
        this.relatedFoods = related;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ApiCertifiedManufacturer getCertifiedManufacturer() {
        return certifiedManufacturer;
    }

    public void setCertifiedManufacturer(ApiCertifiedManufacturer certifiedManufacturer) {
        this.certifiedManufacturer = certifiedManufacturer;
    }

    public void setAssociatedCountries(List<AssociatedCountries> associatedCountries) {
        this.associatedCountries = associatedCountries;
    }

    public List<AssociatedCountries> getAssociatedCountries() {
        return associatedCountries;
    }
}
