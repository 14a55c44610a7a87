/*
 * Works through the process-wide helpers returned by getSharedHelper, AppConfig's filter settings,
 * and Food and ShoppingItem lookups that read the same databases. The expected food, serve and
 * recipe values are those in the bundled database. The reopen test closes the user database and
 * clears the helper's static field by reflection, so the next access builds a new helper and the
 * checks read what was written to storage. The shopping test fills the user database, wraps the
 * items as the shopping fragment does, and reads the adapter's row, header and count output.
 */
package com.renmetro.fodmap

import android.text.format.Time
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.TextView
import com.renmetro.fodmap.Adapters.ShoppingListItemAdapter
import com.renmetro.fodmap.ApiModels.ApiRecipeDetail
import com.renmetro.fodmap.ApiModels.ApiShoppingItemsHolder
import com.renmetro.fodmap.Helpers.FODMAPDatabaseHelper
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper
import com.renmetro.fodmap.Models.Food
import com.renmetro.fodmap.Models.FoodSubCategory
import com.renmetro.fodmap.Models.PersonalNote
import com.renmetro.fodmap.Models.ShoppingItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.TreeMap

/**
 * The older version's SQLite side: the bundled food and recipe database (assets/FODMAPAndroid.sqlite, copied on
 * first use by FODMAPDatabaseHelper), the user's database (FODMAPUserDatabaseHelper) and the shopping-list adapter
 * that shows the user's shopping items.
 */
@RunWith(RealmRobolectricTestRunner::class)
class OlderDatabaseTest {
    /**
     * These getters fetch the shared helper on every access, so a helper made after `forget` is
     * used from then on.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FODMAPDatabaseHelper.getSharedHelper()
    private val userDb get() = FODMAPUserDatabaseHelper.getSharedHelper()

    /**
     * Nulls a static field by reflection. Field.set with a null receiver applies only to static
     * fields.
     */
    private fun forget(helper: Class<*>, field: String) =
        helper.getDeclaredField(field).apply { isAccessible = true }.set(null, null)

    /**
     * `associate` keeps the TreeMap's order, but the asserted maps are compared as maps.
     * Sub-category order is therefore not checked, while food order within each list is.
     */
    private fun names(groups: TreeMap<FoodSubCategory, ArrayList<Food>>) =
        groups.entries.associate { (subCategory, foods) -> subCategory.name to foods.map { it.getName() } }

    /**
     * Only fructose and sorbitol vary. The other four levels are always 0.
     */
    private fun filters(fructose: Int, sorbitol: Int) = hashMapOf(
        "Fructose" to fructose, "Lactose" to 0, "Mannitol" to 0, "Sorbitol" to sorbitol, "GOS" to 0, "Fructan" to 0)

    @Test
    fun theBundledDatabaseListsACategorysFoodsBySubCategoryCertifiedFirstAndAFoodsServes() {
        val categories = db.foodCategories
        // Categories must come back in this exact order.
        assertEquals(listOf("Breads and cereals", "Dairy", "Fruit", "Vegetables"), categories.map { it.name })
        val breads = categories[0]
        assertEquals("Bread, Breakfast cereals", breads.subCategoriesString)

        val foods = db.getFoodWithSubCategoriesForCategory(breads)
        assertEquals(mapOf("Bread" to listOf("Gluten-free white bread", "Sourdough spelt bread", "White wheat bread"),
                "Breakfast cereals" to listOf("Rolled oats", "Muesli, wheat-based")), names(foods))

        // firstEntry is the Bread group, whose third food is "White wheat bread".
        val wheatBread = foods.firstEntry()!!.value[2]
        // Serve labels and oligo values are matched by index: the 2-slice serve has oligos 3 and
        // the 1-slice serve has 1.
        assertEquals(listOf("2 slices (52g)", "1 slice (26g)"), wheatBread.getServes().map { it.titleWithWeight })
        assertEquals(listOf(3, 1), wheatBread.getServes().map { it.oligos })
    }

    @Test
    fun theActiveFiltersKeepTheFoodsWithAServeAboveAnyFiltersLevel() {
        AppConfig.instance.activeFilters = filters(fructose = 2, sorbitol = 1)
        val fruit = db.getFoodCategoryForIdentifier(1)
        // fructose stored 2: amber or red; sorbitol stored 1: red only (strawberries pass by their larger serve)
        assertEquals(mapOf("Berries" to listOf("Blackberries", "Strawberries"), "Stone fruit" to listOf("Cherries", "Peach, yellow")),
                names(db.getFoodWithSubCategoriesForCategoryWithFilters(fruit)))

        // foodIsFiltered is checked only after filtersActive is turned on.
        AppConfig.instance.filtersActive = true
        assertTrue(db.foodIsFiltered(Food.foodForCode("F002")))
        assertFalse(db.foodIsFiltered(Food.foodForCode("F001")))
    }

    @Test
    fun withAllFiltersAtZeroTheFilteredListsAreEmpty() {
        val fruit = db.getFoodCategoryForIdentifier(1)
        val berries = db.getFoodSubCategoryForIdentifier(1)
        // With every level reset to its base value no food passes, so search, category and
        // sub-category queries all return empty.
        AppConfig.instance.setSensitiveFiltersToBaseValue()
        assertTrue(db.filteredFoodsForQuery("berr").isEmpty())
        assertTrue(db.getFoodWithSubCategoriesForCategoryWithFilters(fruit).isEmpty())
        assertTrue(db.getFlatFoodForSubCategoryWithFilters(berries).isEmpty())
    }

    @Test
    fun aBookmarkANoteAndAShoppingItemOutlastAReopenOfTheUserDatabase() {
        val blueberries = Food.foodForCode("F001")
        // Each change goes through a different path: the food's toggle, the helper's note insert
        // and the shopping-list toggle.
        blueberries.toggleStarred(app)
        userDb.addPersonalNote(PersonalNote.noteWithStringForFood("Fine at one cup", blueberries))
        blueberries.toggleFoodOnShoppingList(app)

        // Closing and forgetting the helper means every check below reads a newly opened user
        // database, not state cached in the old helper.
        userDb.close()
        forget(FODMAPUserDatabaseHelper::class.java, "mInstance")

        val fruit = db.getFoodCategoryForIdentifier(1)
        assertTrue(Food.foodForCode("F001").isStarred)
        assertEquals(listOf("Blueberries"), db.getFlatStarredFoodsForCategory(fruit).map { it.getName() })
        assertEquals("Fine at one cup", Food.foodForCode("F001").personalNote.note)
        assertEquals(listOf("Blueberries"), db.getFlatFoodsWithPersonalNoteForCategory(fruit).map { it.getName() })
        // itemInfo holds the food's name for an item added from a food.
        assertEquals(listOf("Blueberries"), ShoppingItem.getAllShoppingItems().map { it.itemInfo })
    }

    @Test
    fun theShoppingListAdapterShowsTheStoredItemsTickedAndGroupedUnderTheirRecipeOrFood() {
        val porridge = db.getRecipeById(1)
        // The first two porridge ingredients become recipe-type items grouped under the recipe's
        // id and title.
        for (ingredient in porridge.ingredients.take(2))
            userDb.addShoppingItem(ShoppingItem(ApiRecipeDetail.SHOPPING_ITEM_TYPE, Time(), ingredient.number.toLong(),
                    porridge.id.toLong(), porridge.title, ingredient.text, null, false))
        val carrot = Food.foodForCode("F009")
        // addShoppingItem's result is passed straight to setShoppingItemDone, so only the carrot
        // item is stored as done.
        userDb.setShoppingItemDone(userDb.addShoppingItem(ShoppingItem(Food.SHOPPING_ITEM_TYPE, Time(),
                carrot.getId().toLong(), 0, "", carrot.getName(), null, false)), true)

        // wrapped and sorted by header as ShoppingFragment.allApiLoadingDone does
        val holders = ArrayList(ShoppingItem.getAllShoppingItems()
                .map { ApiShoppingItemsHolder().apply { theshoppingItemReference = it } }.sortedBy { it.headerDisplay })
        val adapter = ShoppingListItemAdapter(app, holders, ShoppingListItemAdapter.SHOPPING_ITEM_ADAPTER_MODE_NORMAL)
        val parent = FrameLayout(app)
        val rows = (0 until adapter.count).map {
            adapter.getView(it, null, parent).findViewById<CheckedTextView>(R.id.shoppingItemCheckbox)
        }
        // Rows show each item's text, with only the done carrot ticked.
        assertEquals(listOf("1 cup rolled oats", "2 cups lactose-free milk", "Carrot"), rows.map { it.text.toString() })
        assertEquals(listOf(false, false, true), rows.map { it.isChecked })
        // The porridge rows share header id 0 and the carrot starts group 1.
        assertEquals(listOf(0L, 0L, 1L), (0 until adapter.count).map { adapter.getHeaderId(it) })
        // Position 1 still falls in the porridge group, so its header shows the recipe title.
        assertEquals("Blueberry porridge",
                adapter.getHeaderView(1, null, parent).findViewById<TextView>(R.id.headerTitleTextView).text.toString())
        // the adapter built from the stored items themselves shows each of them
        assertEquals(3, ShoppingListItemAdapter(app, ShoppingItem.getAllShoppingItems(), ArrayList(), HashMap(),
                ShoppingListItemAdapter.SHOPPING_ITEM_ADAPTER_MODE_NORMAL).count)
    }
}
