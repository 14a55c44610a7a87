/*
 * Holds the detailed view of one food from the API: name, code, overall rating, certification,
 * serves, related foods and associated countries. Gson fills the annotated fields and binds serves
 * and related by their field names. Unlike ApiFood, its image and thumb getters return the stored
 * strings unchanged, without adding a base URL.
 */
package com.renmetro.fodmap.ApiModels;

import com.google.gson.annotations.SerializedName;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.models.AssociatedCountries;

import java.io.Serializable;
import java.util.List;

public class ApiFoodDetail implements Serializable {
    @SerializedName("certified")
    private String certified;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("overall")
    private int overall;

    @SerializedName("image")
    private String image;

    @SerializedName("thumb")
    private String thumb;

    /**
     * No annotations here, so Gson maps these fields to JSON keys "serves", "related" and
     * "isCertified" by their exact names.
     */
    private List<ApiFoodServe> serves;
    private List<ApiFood> related;
    private boolean isCertified;

    @SerializedName("associated_countries")
    private List<AssociatedCountries> associatedCountries;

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

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public String getCertified() {
        return certified;
    }

    public void setCertified(String certified) {
        this.certified = certified;
    }

    /**
     * Only the exact string "f" gives false; any other value gives true, and a null certified
     * throws NullPointerException.
     */
    public boolean isCertified() {
        if (certified.equals("f")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This overload sets only the boolean field, which isCertified() never reads;
     * setCertified(String) is the call that changes what isCertified() returns.
     */
    public void setCertified(boolean isCertified) {
        this.isCertified = isCertified;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<ApiFoodServe> getServes() {
        return serves;
    }

    public void setServes(List<ApiFoodServe> serves) {
        this.serves = serves;
    }

    public List<ApiFood> getRelated() {
        return related;
    }

    public void setRelated(List<ApiFood> related) {
        this.related = related;
    }
    public void setAssociatedCountries(List<AssociatedCountries> associatedCountries) {
        this.associatedCountries = associatedCountries;
    }

    public List<AssociatedCountries> getAssociatedCountries() {
        return associatedCountries;
    }


}
