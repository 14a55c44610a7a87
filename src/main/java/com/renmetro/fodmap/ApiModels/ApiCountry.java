package com.renmetro.fodmap.ApiModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country with its own food list, from the country list.
 */
public class ApiCountry implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("flag")
    private String flag;

    @SerializedName("list")
    private String listUrl;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /** The URL of this country's flag image. */
    public String getFlag() {
        return flag;
    }

    /** The URL of this country's food list. */
    public String getListUrl() {
        return listUrl;
    }
}
