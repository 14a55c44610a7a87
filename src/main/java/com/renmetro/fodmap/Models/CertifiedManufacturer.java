/*
 * Holds one certified manufacturer's details, filled reflectively from a database row whose column
 * names match the public fields. Image helpers derive asset file names from the logo field and the
 * country code, then open them from the app's assets. They decode the result through
 * Food.decodeAndClose, which also closes the stream. The manufacturer's foods are fetched through
 * the shared guide database helper, and getDisplayAddress joins the address parts into one line.
 */
package com.renmetro.fodmap.Models;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.renmetro.fodmap.Helpers.FODMAPDatabaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class CertifiedManufacturer implements Serializable {
    public int id;
    public String name;
    public String address;
    public String phone;

    public String fax;
    public String website;
    public String countrycode;
    public String buyonlineurl;
    public String city;
    public String state;
    public String postcode;
    public String allstockistsurl;
    public String logo;
    public String manufacturerdescription;
    public String manufacturertype;
    public String country;

    /**
     * Maps each column to the field with the same lower-cased name, renaming PK to id. Only a
     * column named exactly id or PK is parsed as an int, and all others are stored as strings. Any
     * column that has no matching field or fails to parse is skipped, so that field keeps its
     * default.
     */
    public CertifiedManufacturer(Cursor c) {
        String[] fields = c.getColumnNames();

        for (int i = 0; i < fields.length; i++) {
            try {
                String fieldString;
                String fieldValue;
                fieldString = fields[i];
                fieldValue = c.getString(i);
                if(fieldString.equals("PK")) {
                    fieldString = "id";
                }
                Field f = this.getClass().getDeclaredField(fieldString.toLowerCase(Locale.ENGLISH));
                f.setAccessible(true);
                if (fieldString.equals("id")) {
                    f.set(this, Integer.parseInt(fieldValue));
                } else {
                    f.set(this, fieldValue);
                }
            } catch (Exception e) {
                continue;
            }
        }
    }

    /**
     * The empty list created first is replaced by the helper's result, so the returned list is
     * whatever that query yields.
     */
    public ArrayList<Food> getFoodsByThisManufacturer() {
        ArrayList<Food> foodsByThisManufacturer = new ArrayList<Food>();
        FODMAPDatabaseHelper databaseHelper = FODMAPDatabaseHelper.getSharedHelper();
        foodsByThisManufacturer = databaseHelper.getFoodForCertifiedManufacturer(this);
        return foodsByThisManufacturer;
    }

    //Method to retrieve correct Filename for thumbnail
    public String getThumbnail() {
        // Adds -thumb before the first dot of the logo name. For example, acme.png splits into
        // acme and png, which become acme-thumb and png. Arrays.toString then gives [acme-thumb,
        // png], and the two replacements turn that into acme-thumb.png. A logo with no dot becomes
        // acme-thumb, and the logo must be non-null.
        String[] rawImageComponents = getLogo().split("\\.");
        rawImageComponents[0] = String.format("%s-thumb", rawImageComponents[0]);

        String rawImageName = Arrays.toString(rawImageComponents).replace(", ", ".");
        rawImageName = rawImageName.replaceAll("[\\[\\]]", "");
        return rawImageName;
    }

    //Method to retrieve correct Filename for fullimage
    public String getFullImage() {
        // Splitting and rejoining gives back the logo name with any square brackets removed, so
        // acme.png stays acme.png. Split drops trailing empty parts, so acme. becomes acme.
        String[] rawImageComponents = getLogo().split("\\.");

        String rawImageName = Arrays.toString(rawImageComponents).replace(", ", ".");
        rawImageName = rawImageName.replaceAll("[\\[\\]]", "");
        return rawImageName;
    }

    //Method to retrieve correct bitmap for thumbnail
    public Bitmap getThumbnailBitmap(Context context) {
        String rawImageName = String.format("Images/CertificationThumbs/%s", getThumbnail());
        InputStream imageFileStream = null;
        try {
            // If the asset cannot be opened, the stream stays null and is passed on as null;
            // decodeAndClose skips closing a null stream.
            imageFileStream = context.getAssets().open(rawImageName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Food.decodeAndClose(imageFileStream);
    }

    //Method to retrieve correct bitmap for country flag
    public Bitmap getCountryFlagBitmap(Context context) {
        // The flag file is the country code plus .png, so a null code looks for null.png.
        String rawImageName = String.format("Images/CertificationCountry/%s.png", getCountrycode());
        InputStream imageFileStream = null;
        try {
            imageFileStream = context.getAssets().open(rawImageName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Food.decodeAndClose(imageFileStream);
    }

    //Getters and Setters + format
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public String getDisplayAddress() {
        // String concatenation turns null parts into the text null. For example, 1 Main St,
        // Springfield, ST and 1234 give 1 Main St, Springfield ST 1234.
        String finalSt = this.address + ", " + this.city + " " + this.state + " " + this.postcode;
        return finalSt;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuyonlineurl() {
        return buyonlineurl;
    }

    public void setBuyonlineurl(String buyonlineurl) {
        this.buyonlineurl = buyonlineurl;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getManufacturerdescription() {
        return manufacturerdescription;
    }

    public void setManufacturerdescription(String manufacturerdescription) {
        this.manufacturerdescription = manufacturerdescription;
    }

    public String getManufacturertype() {
        return manufacturertype;
    }

    public void setManufacturertype(String manufacturertype) {
        this.manufacturertype = manufacturertype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAllstockistsurl() {
        return allstockistsurl;
    }

    public void setAllstockistsurl(String allstockistsurl) { this.allstockistsurl = allstockistsurl; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city;}

    public String getCountrycode() { return countrycode; }

    public void setCountrycode(String countrycode) { this.countrycode = countrycode;}

    public String getFax() { return fax; }

    public void setFax(String fax) { this.fax = fax;}

    public String getPostcode() { return postcode; }

    public void setPostcode(String postcode) { this.postcode = postcode;}

    public String getState() { return state; }

    public void setState(String state) { this.state = state;}



}
