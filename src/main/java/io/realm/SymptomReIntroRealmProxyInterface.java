/*
 * Declares paired get and set accessors for five fields, each setter taking the type its getter
 * returns: long for pk and timeOfOccurance, int for the rest.
 */
package io.realm;

public interface SymptomReIntroRealmProxyInterface {
    public int realmGet$challangeType();
    public long realmGet$pk();
    public long realmGet$timeOfOccurance();
    public int realmGet$foodData();
    public int realmGet$qtyData();
    public void realmSet$challangeType(int value);
    public void realmSet$pk(long value);
    public void realmSet$timeOfOccurance(long value);
    public void realmSet$foodData(int value);
    public void realmSet$qtyData(int value);
}
