/*
 * Declares getter and setter pairs for a shopping list entry, holding a linked RealmFood record, a
 * custom item text, a quantity, an item type and a bought flag.
 */
package io.realm;

import com.renmetro.fodmap.models.RealmModels.RealmFood;

public interface ShoppingItemRealmProxyInterface {
    public void realmSet$pk(int value);
    public int realmGet$pk();
    public void realmSet$guideFood(RealmFood value);
    public RealmFood realmGet$guideFood();
    public void realmSet$qty(String value);
    public String realmGet$qty();
    public void realmSet$customItem(String value);
    public String realmGet$customItem();
    /**
     * itemType is a boxed Integer and may be null, unlike the primitive pk and bought flag.
     */
    public void realmSet$itemType(Integer value);
    public Integer realmGet$itemType();
    public void realmSet$hasItemBeenBought(boolean value);
    public boolean realmGet$hasItemBeenBought();
}
