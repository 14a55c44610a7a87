/*
 * Holds four per-category FODMAP sensitivity integers for a food, filled by Gson from the matching
 * JSON keys.
 */
package com.renmetro.fodmap.ApiModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiFoodSensitivities implements Serializable
{
    /**
     * Each value is stored as received with no range check; when a key is missing from the JSON,
     * Gson leaves the field at 0.
     */
    @SerializedName("fructose")
    private int fructose;

    @SerializedName("lactose")
    private int lactose;

    @SerializedName("oligos")
    private int oligos;

    @SerializedName("polyols")
    private int polyols;

    public int getFructose() {
        return fructose;
    }

    public void setFructose(int fructose) {
        this.fructose = fructose;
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
}
