/*
 * Holds one food serving read from JSON by Gson, with its title, comment, weight in grams, four
 * category ratings and a filter flag, and turns those values into what the screens show. Each
 * rating maps to a traffic-light drawable, switching to the colour-blind set when the shared
 * AppConfig asks for it. The weight follows the AppConfig measurement setting, and the active
 * filters in AppConfig decide whether the serving is filtered. Title and comment are kept as
 * received and passed through FODMAP.decodeString on every read.
 */
package com.renmetro.fodmap.ApiModels;

import com.google.gson.annotations.SerializedName;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ApiFoodServe implements Serializable {

    /**
     * These codes are the property values accepted by
     * getSensitivityDrawableForSensitivityProperty; the label list holds one label per code, in
     * code order from 1 to 4.
     */
    public static final int SERVE_FRUCTOSE = 2;
    public static final int SERVE_LACTOSE = 4;
    public static final int SERVE_OLIGOS = 1;
    public static final int SERVE_POLYOLS = 3;
    public static final ArrayList<String> sensitivityItemLabels = new ArrayList<String>(Arrays.asList("OLIGOs", "Fructose", "Polyols", "Lactose"));

    /**
     * Grams times this factor gives ounces: 100 g becomes 3.5274, displayed as "3.53 oz".
     */
    private static double GRAM_TO_OUNCE_CONVERSION_RATIO = 0.035274;

    @SerializedName("comment")
    private String comment;

    @SerializedName("fructose")
    private int fructose;

    @SerializedName("grams")
    private int grams;

    @SerializedName("id")
    private String id;

    @SerializedName("lactose")
    private int lactose;

    @SerializedName("oligos")
    private int oligos;

    @SerializedName("polyols")
    private int polyols;

    @SerializedName("title")
    private String title;

    @SerializedName("useForFilter")
    private String useForFilter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return FODMAP.decodeString(comment);
    }

    public String getTitle() {
        return FODMAP.decodeString(title);
    }

    public int getFructose() {
        return fructose;
    }

    public void setFructose(int fructose) {
        this.fructose = fructose;
    }

    public int getGrams() {
        return grams;
    }

    public void setGrams(int grams) {
        this.grams = grams;
    }

    public int getLactose() {
        return lactose;
    }

    public void setLactose(int lactose) {
        this.lactose = lactose;
    }

    public int getOligos() {
        return oligos;
    }

    public void setOligos(int oligos) {
        this.oligos = oligos;
    }

    public int getPolyols() {
        return polyols;
    }

    public void setPolyols(int polyols) {
        this.polyols = polyols;
    }

    public int getSensitivityDrawableForSensitivityProperty(int property) {
        // The rating of the requested category is mapped so that 1, 2 and 3 give the green, yellow
        // and red light, with the _cb images in colour-blind mode. An unknown code leaves the
        // rating at -1, and any rating outside 1 to 3 reaches the final return, so callers get -1
        // instead of a resource id. Example: SERVE_FRUCTOSE with fructose 2 and colour-blind mode
        // off gives the yellow light.
        int sensitivityValue = -1;

        if(property == SERVE_OLIGOS) {
            sensitivityValue = this.getOligos();
        } else if(property == SERVE_FRUCTOSE) {
            sensitivityValue = this.getFructose();
        } else if(property == SERVE_POLYOLS) {
            sensitivityValue = this.getPolyols();
        } else if(property == SERVE_LACTOSE) {
            sensitivityValue = this.getLactose();
        }

        if(AppConfig.getSharedConfig().getColorBlindModeEnabled()) {
            if (sensitivityValue == 1) {
                return R.drawable.guide_detail_traffic_light_green_cb;
            } else if (sensitivityValue == 2) {
                return R.drawable.guide_detail_traffic_light_yellow_cb;
            } else if (sensitivityValue == 3) {
                return R.drawable.guide_detail_traffic_light_red_cb;
            }
        } else {
            if (sensitivityValue == 1) {
                return R.drawable.guide_detail_traffic_light_green;
            } else if (sensitivityValue == 2) {
                return R.drawable.guide_detail_traffic_light_yellow;
            } else if (sensitivityValue == 3) {
                return R.drawable.guide_detail_traffic_light_red;
            }
        }

        return -1;
    }

    public String getTitleWithWeight() {
        // Only a positive weight is appended, so a title T with 100 g in gram mode reads "T
        // (100g)", while 0 g leaves just T.
        return this.grams > 0 ? String.format(Locale.ENGLISH, "%s (%s)", this.getTitle(), this.getWeightString()) : this.getTitle();
    }

    public boolean canUseThisServeForFilter() {
        // Only the exact flag value "f" keeps a serve out of filtering; any other string allows
        // it.
        return !this.useForFilter.equals("f");
    }

    public String getWeightString() {
        // Zero or negative grams give an empty string. Setting 0 gives whole grams such as "100g";
        // any other setting gives two-decimal ounces such as "3.53 oz", and Locale.ENGLISH keeps
        // the dot as decimal mark.
        return this.grams > 0 ? (AppConfig.getSharedConfig().getGuideServeMeasurementUnits() == 0) ? String.format(Locale.ENGLISH, "%dg", this.grams) : String.format(Locale.ENGLISH, "%.2f oz", this.getOunces()) : "";
    }

    public float getOunces() {
        return (float) ((float)this.getGrams() * GRAM_TO_OUNCE_CONVERSION_RATIO);
    }

    public boolean isThisServeFiltered() {

        HashMap<String, Integer> filters = AppConfig.getSharedConfig().getActiveFilters();
        boolean filtered = false;

        // Each stored filter value is raised by one: stored 1 acts as level 2 and flags serves
        // rated 3 in that category, stored 2 acts as level 3 and flags ratings 2 and 3, and stored
        // 0 flags nothing. Keys other than "Fructose", "Lactose" and "Oligos" are checked against
        // polyols, and the first match ends the loop. Example: {Lactose: 1} flags lactose 3 but
        // not lactose 2.
        for(Map.Entry<String, Integer> entry : filters.entrySet()) {

            int filterValue = entry.getValue();
            filterValue++;

            int valueTocheck = 0;

            if(entry.getKey().equals("Fructose")) {
                valueTocheck = this.getFructose();
            } else if(entry.getKey().equals("Lactose")) {
                valueTocheck = this.getLactose();
            } else if(entry.getKey().equals("Oligos")) {
                valueTocheck = this.getOligos();
            } else {
                valueTocheck = this.getPolyols();
            }

            if(filterValue == 2 && valueTocheck == 3) {
                filtered = true;
                break;
            } else if(filterValue == 3 && valueTocheck >= 2) {
                filtered = true;
                break;
            }
        }

        return filtered;
    }
}
