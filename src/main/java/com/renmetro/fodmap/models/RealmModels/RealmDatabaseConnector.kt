/*
 * Reads and writes the app's favourites, notes and shopping-list records in the Realm database
 * held by AppConfig.instance. Each read property runs a fresh TRUEPREDICATE query on every access
 * and returns the RealmResults as a plain List. Every shopping-item change runs inside
 * writeBlocking, which holds one transaction on the calling thread. Updates change the first item
 * whose pk matches. addShoppingItem passes its write to the companion's writeShoppingItem.
 */
package com.renmetro.fodmap.models.RealmModels

import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.models.Favourites
import com.renmetro.fodmap.models.FavouritesRecipe
import com.renmetro.fodmap.models.NoteForFood
import com.renmetro.fodmap.models.NoteForRecipe
import com.renmetro.fodmap.models.ShoppingItem

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults

class RealmDatabaseConnector {

    /**
     * TRUEPREDICATE matches every object, so this returns all stored Favourites; the four
     * properties below follow the same pattern for their own types.
     */
    val allFoodFav: List<Favourites> get() {
        val realm: Realm = AppConfig.instance.realm
        val favorites : RealmResults<Favourites> = realm.query<Favourites>(query = "TRUEPREDICATE").find()
        return favorites
    }

    val allRecFav: List<FavouritesRecipe> get() {
        val realm: Realm = AppConfig.instance.realm
        val favorites : RealmResults<FavouritesRecipe> = realm.query<FavouritesRecipe>(query = "TRUEPREDICATE").find()
        return favorites
    }

    val allFoodNotes: List<NoteForFood> get() {
        val realm: Realm = AppConfig.instance.realm
        val favorites : RealmResults<NoteForFood> = realm.query<NoteForFood>(query = "TRUEPREDICATE").find()
        return favorites
    }

    val allRecipeNotes: List<NoteForRecipe> get() {
        val realm: Realm = AppConfig.instance.realm
        val favorites : RealmResults<NoteForRecipe> = realm.query<NoteForRecipe>(query = "TRUEPREDICATE").find()
        return favorites
    }

    val allShoppingItems: List<ShoppingItem> get() {
        val realm: Realm = AppConfig.instance.realm
        val items : RealmResults<ShoppingItem> = realm.query<ShoppingItem>(query = "TRUEPREDICATE").find()
        return items
    }

    /**
     * Returns null when no item has this pk; when several match, only the first is returned.
     */
    fun getFirstShoppingItemFor(pk: Int): ShoppingItem? {
        val realm: Realm = AppConfig.instance.realm
        return realm.query<ShoppingItem>("pk = $0", pk).first().find()
    }

    /**
     * Removes every item whose pk matches, all in one transaction; if none match, nothing is
     * deleted.
     */
    fun deleteShoppingItem(pk: Int) {
        AppConfig.instance.realm.writeBlocking {
            delete(
                query<ShoppingItem>("pk = $0", pk)
                    .find()
            )
        }
    }

    fun addShoppingItem(s: ShoppingItem) {
        AppConfig.instance.realm.writeBlocking {
            writeShoppingItem(s, this)
        }
    }

    /**
     * The item is fetched inside the write block so its fields can be assigned; ?.apply turns an
     * unknown pk into a silent no-op.
     */
    fun updateCustomShopping(pk: Int, qty: String, customName: String) {
        AppConfig.instance.realm.writeBlocking {
            query<ShoppingItem>("pk = $0", pk)
                .first()
                .find()
                ?.apply {
                    this.qty = qty
                    this.customItem = customName
                }
        }
    }

    /**
     * Looks the item up again by s.pk instead of changing s directly.
     */
    fun setShoppingItemBought(s: ShoppingItem, isBought: Boolean) {
        AppConfig.instance.realm.writeBlocking {
            query<ShoppingItem>("pk = $0", s.pk)
                .first()
                .find()
                ?.apply {
                    this.hasItemBeenBought = isBought
                }
        }
    }

    fun updateFoodShopping(pk: Int, qty: String) {
        AppConfig.instance.realm.writeBlocking {
            query<ShoppingItem>("pk = $0", pk)
                .first()
                .find()
                ?.apply {
                    this.qty = qty
                }
        }
    }

    /**
     * With UpdatePolicy.ALL, copyToRealm overwrites an object with the same primary key instead of
     * failing. The MutableRealm argument supplies the open write transaction this call needs.
     */
    companion object {
        /**
         * The write that addShoppingItem runs inside its transaction.
         */
        fun writeShoppingItem(s: ShoppingItem, realm: MutableRealm): ShoppingItem =
            realm.copyToRealm(s, UpdatePolicy.ALL)
    }
}
