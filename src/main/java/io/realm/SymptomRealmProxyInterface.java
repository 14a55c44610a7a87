/*
 * Declares get and set accessors for seven fields: pk and timeOfOccurance as long, and five int
 * values.
 */
package io.realm;

public interface SymptomRealmProxyInterface {
    public long realmGet$pk();
    public int realmGet$isAdequateControl();
    public int realmGet$wind();
    public int realmGet$abdominalPain();
    public int realmGet$abdominalBloating();
    public int realmGet$abdominalSymptomOverall();
    public long realmGet$timeOfOccurance();
    /**
     * Each setter mirrors a getter above with the same type, so a value read through realmGet$ can
     * be written back through its realmSet$ pair.
     */
    public void realmSet$pk(long value);
    public void realmSet$isAdequateControl(int value);
    public void realmSet$wind(int value);
    public void realmSet$abdominalPain(int value);
    public void realmSet$abdominalBloating(int value);
    public void realmSet$abdominalSymptomOverall(int value);
    public void realmSet$timeOfOccurance(long value);
}
