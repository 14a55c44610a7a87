/*
 * Covers the add, edit and delete flows of ShoppingInterfaceActivity and the contents of a
 * ShoppingListViewRow, with results checked through RealmDatabaseConnector and Food. New-item
 * intents are built by hand: "mode" new, "displaymode" food or custom, and an optional serialized
 * "food", all inside "bundle_data". Edit intents come from editIntent with the item's pk. In these
 * flows firstButton saves and thirdButton deletes; thirdButton is shown only when editing.
 */
package com.renmetro.fodmap

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renmetro.fodmap.HttpConnectors.FoodAPIConnector
import com.renmetro.fodmap.ShoppingListSection.ShoppingInterfaceActivity
import com.renmetro.fodmap.ShoppingListSection.ShoppingListViewRow
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
import com.renmetro.fodmap.models.ShoppingItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Adding, editing and deleting shopping items through ShoppingInterfaceActivity, and the list row. */
@RunWith(RealmRobolectricTestRunner::class)
class ShoppingListTest {
    private val db = RealmDatabaseConnector()

    /**
     * Each call returns a new, unsaved Food. Its shopping-cart reads below find what another
     * instance saved, so those reads go through the stored data.
     */
    private fun carrot() = Food().apply { uuid = "433a0a51-626d-50fc-a7df-7ee20ba10cd2"; name = "Carrot"; overall = 1 }

    /**
     * The food is left out for custom items, which have no guide food.
     */
    private fun newItemIntent(displayMode: ShoppingInterfaceActivity.Companion.DisplayMode, food: Food? = null): Intent {
        val bundle = Bundle()
        bundle.putSerializable("mode", ShoppingInterfaceActivity.Companion.EditMode.new)
        bundle.putSerializable("displaymode", displayMode)
        if (food != null) bundle.putSerializable("food", food)
        return Intent(RuntimeEnvironment.getApplication(), ShoppingInterfaceActivity::class.java).putExtra("bundle_data", bundle)
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(ShoppingInterfaceActivity::class.java, intent).setup().get()

    @Test
    fun aGuideFoodIsAddedWithItsQuantityThenEditedAndDeleted() {
        // In food mode the name comes from the passed Food and the name field is locked.
        val add = open(newItemIntent(ShoppingInterfaceActivity.Companion.DisplayMode.food, carrot()))
        assertEquals("Carrot", add.binding.firstEditText.text.toString())
        assertFalse(add.binding.firstEditText.isEnabled)
        add.binding.secondEditText.setText("500 g")
        add.binding.firstButton.performClick()
        // A valid save finishes the activity.
        assertTrue(add.isFinishing)

        val item = carrot().shoppingItem!!
        // itemType 0 marks an item tied to a guide food, with the food's name as displayTitle.
        assertEquals(0, item.itemType)
        assertEquals("500 g", item.qty)
        assertEquals("Carrot", item.displayTitle)

        // An edit intent carries only the pk; the screen loads the stored quantity from it.
        val edit = open(ShoppingInterfaceActivity.editIntent(RuntimeEnvironment.getApplication(), item.pk))
        assertEquals("500 g", edit.binding.secondEditText.text.toString())
        // The delete button appears only when editing an existing item.
        assertEquals(View.VISIBLE, edit.binding.thirdButton.visibility)
        edit.binding.secondEditText.setText("1 kg")
        edit.binding.firstButton.performClick()
        assertEquals("1 kg", db.getFirstShoppingItemFor(item.pk)!!.qty)

        // Deleting removes the item, so both the pk lookup and the food's cart flag come back
        // empty.
        open(ShoppingInterfaceActivity.editIntent(RuntimeEnvironment.getApplication(), item.pk)).binding.thirdButton.performClick()
        assertNull(db.getFirstShoppingItemFor(item.pk))
        assertFalse(carrot().isFoodInShoppingCart)
    }

    @Test
    fun aCustomItemNeedsAName() {
        val add = open(newItemIntent(ShoppingInterfaceActivity.Companion.DisplayMode.custom))
        // New items have no delete button.
        assertEquals(View.GONE, add.binding.thirdButton.visibility)
        add.binding.firstEditText.setText("   ")
        add.binding.secondEditText.setText("2")
        add.binding.firstButton.performClick()
        // A name of only spaces is refused: the screen stays open and shows the toast text checked
        // next.
        assertFalse(add.isFinishing)
        assertEquals("Please enter a name for the item.", ShadowToast.getTextOfLatestToast())
        // Nothing but guide-food items (type 0) may be stored after the refused save.
        assertTrue(db.allShoppingItems.none { it.itemType != 0 })

        add.binding.firstEditText.setText("Lactose-free milk")
        add.binding.firstButton.performClick()
        assertTrue(add.isFinishing)
        // single() fails unless exactly one stored item has that name.
        val item = db.allShoppingItems.single { it.customItem == "Lactose-free milk" }
        // Custom items are stored with itemType 1.
        assertEquals(1, item.itemType)
        assertEquals("2", item.qty)
    }

    @Test
    fun aRowShowsAGuideFoodsRatingAndAnItemsQuantity() {
        val context = RuntimeEnvironment.getApplication()
        // Neither item is stored; the row only reads the objects it is given.
        val food = ShoppingItem().apply { pk = 1; itemType = 0; guideFood = carrot().realmEquivalent; qty = "" }
        val custom = ShoppingItem().apply { pk = 2; itemType = 1; customItem = "Rice"; qty = "1 bag"; hasItemBeenBought = true }

        // The row is built on its own, outside any list.
        val row = ShoppingListViewRow(context)
        row.setShopping(food)
        assertEquals("Carrot", row.binding.titleText.text.toString())
        // An empty quantity hides the subtitle.
        assertEquals(View.GONE, row.binding.subtitleText.visibility)
        assertEquals(View.VISIBLE, row.binding.thumbnailImage.visibility)
        assertFalse(row.binding.checkBox.isChecked)
        // The row and thumbnail get explicit bounds before idling, and only then is the drawable
        // read.
        row.layout(0, 0, 400, 80)
        row.binding.thumbnailImage.layout(0, 0, 32, 32)
        Screens.idle()
        // createdFromResId gives the resource id the shown drawable was made from.
        val icon = shadowOf(row.binding.thumbnailImage.drawable).createdFromResId
        // The thumbnail uses the same icon AppConfig gives for the food's rating of 1.
        assertEquals(AppConfig.instance.getImageForSensitive(1), icon)

        // The same row is reused, so setShopping must reset the title, subtitle, thumbnail and
        // checkbox left by the previous item.
        row.setShopping(custom)
        assertEquals("Rice", row.binding.titleText.text.toString())
        assertEquals("1 bag", row.binding.subtitleText.text.toString())
        assertEquals(View.GONE, row.binding.thumbnailImage.visibility)
        assertTrue(row.binding.checkBox.isChecked)
    }

    @Test
    fun theBulkLookupStoresTheCurrentDataOfSavedFoods() {
        // The saved item points at a copy of the food with an old name.
        val stale = carrot().apply { name = "Old carrot" }
        db.addShoppingItem(ShoppingItem().apply { pk = 7; itemType = 0; guideFood = stale.realmEquivalent })

        // The bulk lookup returns the current foods for the given uuids.
        val foods = Screens.await<ArrayList<Food>?> { done -> FoodAPIConnector().getFoodBulkLookup(listOf(stale.uuid)) { done(it) } }

        assertEquals(listOf("Carrot"), foods!!.map { it.name })
        // The saved item now shows the current name, so the lookup also updated the stored food.
        assertEquals("Carrot", db.getFirstShoppingItemFor(7)!!.displayTitle)
    }
}
