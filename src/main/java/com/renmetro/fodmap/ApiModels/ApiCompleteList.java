/*
 * Pairs one food category with its subcategories and looks a subcategory up by its exact name.
 */
package com.renmetro.fodmap.ApiModels;

import java.io.Serializable;
import java.util.List;

public class ApiCompleteList implements Serializable {

    private ApiFoodCategory category;
    private List<ApiFoodSubCategory> subcategories;

    public ApiFoodCategory getCategory() {
        return category;
    }

    public void setCategory(ApiFoodCategory category) {
        this.category = category;
    }

    public List<ApiFoodSubCategory> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<ApiFoodSubCategory> subcategories) {
        this.subcategories = subcategories;
    }

    /**
     * Returns the first subcategory whose name equals the argument (case-sensitive), or null when
     * there is no match or subcategories is null; a subcategory with a null name throws
     * NullPointerException.
     */
    public ApiFoodSubCategory isThisSubCategoryInsideThisCategory(String theSubcategoryName) {

        ApiFoodSubCategory tempApiFoodSubCategory = null;

        if (subcategories != null) {
            for (ApiFoodSubCategory subCategory : subcategories) {
                if (subCategory.getName().equals(theSubcategoryName)) {
                    tempApiFoodSubCategory = subCategory;
                    break;
                }
            }
        }

        return tempApiFoodSubCategory;
    }
}
