/*
 * Declares paired get and set accessors for an int bowelMovement, a long pk and a long
 * timeOfOccurance.
 */
package io.realm;

public interface SymptomBowelRealmProxyInterface {
    public int realmGet$bowelMovement();
    public long realmGet$pk();
    public long realmGet$timeOfOccurance();
    public void realmSet$bowelMovement(int value);
    public void realmSet$pk(long value);
    public void realmSet$timeOfOccurance(long value);
}
