/*
 * Checks two rules that need no screen. EntryDateComparator, given a type number, orders foods,
 * recipes and shopping items by their name while ignoring case. CountryNameResolver turns a
 * country code into a name.
 */
package com.renmetro.fodmap

import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.ShoppingItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import util.CountryNameResolver
import viewmodels.EntryDateComparator

/** The rules the guide's lists rest on: the order of saved entries, the names of countries. */
@RunWith(RealmRobolectricTestRunner::class)
class GuideRulesTest {
    @Test
    fun savedEntriesAreOrderedByTheirNameWhateverItsCase() {
        val foods = listOf("kale", "Carrot", "apple").map { n -> Food().apply { name = n } }
        // Case is ignored here: a plain string sort would put Carrot first, ahead of apple and
        // kale.
        assertEquals(listOf("apple", "Carrot", "kale"), foods.sortedWith(EntryDateComparator(0)).map { it.name })

        val recipes = listOf("Soup", "bread").map { t -> Recipe().apply { title = t } }
        // Type 7 compares recipes by title.
        assertEquals(listOf("bread", "Soup"), recipes.sortedWith(EntryDateComparator(7)).map { it.title })

        // With itemType 1 the displayTitle compared is the custom text, so eggs sorts before Rice.
        val items = listOf("Rice", "eggs").map { c -> ShoppingItem().apply { itemType = 1; customItem = c } }
        assertEquals(listOf("eggs", "Rice"), items.sortedWith(EntryDateComparator(8)).map { it.displayTitle })
    }

    @Test
    fun aCountryCodeIsShownAsTheCountrysNameAndAnUnknownCodeAsItself() {
        assertEquals("Australia", CountryNameResolver.resolve("AU"))
        assertEquals("United Kingdom", CountryNameResolver.resolve("GB"))
        // A code with no known country comes back unchanged.
        assertEquals("XY", CountryNameResolver.resolve("XY"))
    }
}
