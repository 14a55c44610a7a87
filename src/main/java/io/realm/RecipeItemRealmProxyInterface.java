/*
 * Declares getter and setter pairs for one recipe line, holding text, a number, a measure type,
 * metric and imperial measures, and a gram weight as a primitive double.
 */
package io.realm;

public interface RecipeItemRealmProxyInterface {
    public void realmSet$measure_type(String value);
    public String realmGet$measure_type();
    public void realmSet$number(int value);
    public int realmGet$number();
    public void realmSet$text(String value);
    public String realmGet$text();
    public void realmSet$measure_metric(String value);
    public String realmGet$measure_metric();
    public void realmSet$measure_imperial(String value);
    public String realmGet$measure_imperial();
    public void realmSet$grams(double value);
    public double realmGet$grams();
}
