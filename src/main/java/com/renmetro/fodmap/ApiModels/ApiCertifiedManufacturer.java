/*
 * Holds one certified manufacturer as Gson fills it from JSON, with each JSON key bound to a field
 * through @SerializedName, plus a few getters that reshape values on the way out. The flag, image
 * and thumb getters prepend FODMAP.getApiBaseUrl() to the stored path, so the fields keep relative
 * paths. The name and description getters decode entities in place. getDisplayAddress joins four
 * address fields into one line. The object is Serializable, so it can travel whole inside Android
 * intents or bundles along with the ApiFood products it lists.
 */
package com.renmetro.fodmap.ApiModels;

import com.google.gson.annotations.SerializedName;
import com.renmetro.fodmap.models.AssociatedCountries;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApiCertifiedManufacturer implements Serializable {


    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("country")
    private String country;

    @SerializedName("phone")
    private String phone;

    @SerializedName("fax")
    private String fax;

    @SerializedName("website")
    private String website;

    @SerializedName("image")
    private String image;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("manufacturer_type")
    private String manufacturer_type;

    @SerializedName("products")
    private List<ApiFood> products;

    @SerializedName("stockists_comment")
    private String stockists_comment;

    @SerializedName("all_stockists_url")
    private String all_stockists_url;

    @SerializedName("buy_online_url")
    private String buy_online_url;

    @SerializedName("associated_countries")
    private List<AssociatedCountries> associatedCountries;

    private String flag;

    /**
     * Concatenates the base URL with the stored path; a null flag yields the base URL followed by
     * the text "null", not null.
     */
    public String getFlag() {

        return com.renmetro.fodmap.FODMAP.getApiBaseUrl() + flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStockists_comment() {
        return stockists_comment;
    }

    public void setStockists_comment(String stockists_comment) {
        this.stockists_comment = stockists_comment;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAll_stockists_url() {
        return all_stockists_url;
    }

    public void setAll_stockists_url(String all_stockists_url) {
        this.all_stockists_url = all_stockists_url;
    }

    public String getBuy_online_url() {
        return buy_online_url;
    }

    public void setBuy_online_url(String buy_online_url) {
        this.buy_online_url = buy_online_url;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Decodes two HTML entities and writes the result back into the field, so each call decodes
     * again: "&amp;#39;" becomes "&#39;" on the first call and "'" on the second. A null
     * description throws NullPointerException.
     */
    public String getDescription() {

        this.description = this.description.replace("&#39;", "'");
        this.description = this.description.replace("&amp;","&");
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getManufacturer_type() {
        return manufacturer_type;
    }

    public void setManufacturer_type(String manufacturer_type) {
        this.manufacturer_type = manufacturer_type;
    }

    /**
     * Decodes and writes back just as getDescription does, so repeated calls keep decoding; a null
     * name throws NullPointerException.
     */
    public String getName() {

        this.name = this.name.replace("&#39;", "'");
        this.name = this.name.replace("&amp;","&");
        return this.name;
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

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Same prefixing as getFlag: a stored "/img/a.png" comes back as base URL + "/img/a.png".
     */
    public String getImage() {
        return com.renmetro.fodmap.FODMAP.getApiBaseUrl() + image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return com.renmetro.fodmap.FODMAP.getApiBaseUrl() + thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * The cast works when products holds an ArrayList, which is what Gson builds for a List field;
     * if setProducts is given another List type, this throws ClassCastException.
     */
    public ArrayList<ApiFood> getProducts() {
        return (ArrayList<ApiFood>) products;
    }

    public void setProducts(List<ApiFood> products) {
        this.products = products;
    }

    /**
     * Reads the raw fields without the decoding used by getName, and null parts print as "null".
     * For example, address "1 Main St", city "Carlton", state "VIC", postcode "3053" gives "1 Main
     * St, Carlton VIC 3053".
     */
    public String getDisplayAddress() {
        String finalSt = null;
        finalSt = this.address + ", " + this.city + " " + this.state + " " + this.postcode;
        return finalSt;
    }

    public void setAssociatedCountries(List<AssociatedCountries> associatedCountries) {
        this.associatedCountries = associatedCountries;
    }

    public List<AssociatedCountries> getAssociatedCountries() {
        return associatedCountries;
    }

}
