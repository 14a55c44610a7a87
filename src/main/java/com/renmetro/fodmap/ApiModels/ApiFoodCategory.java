/*
 * Represents one food category parsed by Gson. Its name and description are decoded through
 * FODMAP.decodeString, and its image and thumb URLs are built from the category id rather than
 * from the parsed image fields.
 */
package com.renmetro.fodmap.ApiModels;

import com.google.gson.annotations.SerializedName;
import com.renmetro.fodmap.FODMAP;

import java.io.Serializable;

public class ApiFoodCategory implements Serializable {

    public static final String BASE_IMAGE_URL = FODMAP.getApiBaseUrl() + "/api/v5/category/image/";
    public static final String BASE_THUMB_URL = FODMAP.getApiBaseUrl() + "/api/v5/category/thumb/";

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("list")
    private String foodListApiURL;

    @SerializedName("image")
    private String image;

    @SerializedName("thumb")
    private String thumb;
	
	 /**
	  * Goes through the decoding getters, so the text shows decoded name and description.
	  */
	 @Override
    public String toString() {
        return "Name: "+getName()+ " Description:"+getDescription();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return  FODMAP.decodeString(name);
    }

    public String getDescription() {
        return FODMAP.decodeString(description);
    }

    public String getFoodListApiURL() {
        return foodListApiURL;
    }

    public void setFoodListApiURL(String foodListApiURL) {
        this.foodListApiURL = foodListApiURL;
    }

    /**
     * Built from id alone: id "7" gives BASE_IMAGE_URL + "7". The image field that setImage stores
     * is not read here.
     */
    public String getImage() {
        return BASE_IMAGE_URL + id ;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return BASE_THUMB_URL + id ;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
