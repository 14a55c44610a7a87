/*
 * Declares a getter and setter pair for each stored recipe field, so Realm can read and write a
 * recipe's values through one typed contract. Plain values, lists and a single linked manufacturer
 * record are all reached this way.
 */
package io.realm;

import com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer;
import com.renmetro.fodmap.models.RecipeItem;

public interface RealmRecipeRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public void realmSet$certified_uuid(String value);
    public String realmGet$certified_uuid();
    public void realmSet$title(String value);
    public String realmGet$title();
    public void realmSet$serves(String value);
    public String realmGet$serves();
    public void realmSet$cooking_time(int value);
    public int realmGet$cooking_time();
    /**
     * Energy and the nutrient values below use boxed Double, so null is a possible value;
     * cooking_time above is a primitive int and always holds a number.
     */
    public void realmSet$energy(Double value);
    public Double realmGet$energy();
    public void realmSet$protein(Double value);
    public Double realmGet$protein();
    public void realmSet$carbohydrate(Double value);
    public Double realmGet$carbohydrate();
    public void realmSet$sugar(Double value);
    public Double realmGet$sugar();
    public void realmSet$fibre(Double value);
    public Double realmGet$fibre();
    public void realmSet$total_fat(Double value);
    public Double realmGet$total_fat();
    public void realmSet$saturated_fat(Double value);
    public Double realmGet$saturated_fat();
    /**
     * Ingredients and steps share the RecipeItem element type, so both lists hold rows with the
     * same fields.
     */
    public void realmSet$ingredients(RealmList<RecipeItem> value);
    public RealmList<RecipeItem> realmGet$ingredients();
    public void realmSet$steps(RealmList<RecipeItem> value);
    public RealmList<RecipeItem> realmGet$steps();
    public void realmSet$nutrition(RealmList<Double> value);
    public RealmList<Double> realmGet$nutrition();
    public void realmSet$certifiedManufacturer(RealmCertifiedManufacturer value);
    public RealmCertifiedManufacturer realmGet$certifiedManufacturer();
}
