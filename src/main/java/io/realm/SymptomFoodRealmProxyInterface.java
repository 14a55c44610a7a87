/*
 * Declares paired get and set accessors for a String foodTitle, a long pk and a long
 * timeOfOccurance.
 */
package io.realm;

public interface SymptomFoodRealmProxyInterface {
    public String realmGet$foodTitle();
    public long realmGet$pk();
    public long realmGet$timeOfOccurance();
    public void realmSet$foodTitle(String value);
    public void realmSet$pk(long value);
    public void realmSet$timeOfOccurance(long value);
}
