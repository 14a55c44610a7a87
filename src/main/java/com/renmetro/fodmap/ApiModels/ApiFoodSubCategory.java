package com.renmetro.fodmap.ApiModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A subcategory of a food list; its id keys that subcategory's foods in the list. Ordered by name.
 */
public class ApiFoodSubCategory implements Serializable, Comparable<ApiFoodSubCategory> {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(ApiFoodSubCategory another) {
        int byName = getName().compareTo(another.getName());
        return byName != 0 ? byName : getId().compareTo(another.getId());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApiFoodSubCategory && getId().equals(((ApiFoodSubCategory) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
