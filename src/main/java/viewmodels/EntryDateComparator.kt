package viewmodels

import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.ShoppingItem

/**
 * Orders the saved entries of one list: kinds 0 to 3 foods (favourites, notes), 4 to 7 recipes
 * (favourites, notes), 8 shopping items. Each is ordered by the name it is shown under, ignoring
 * case.
 */
class EntryDateComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int =
        String.CASE_INSENSITIVE_ORDER.compare(titleOf(first), titleOf(second))

    private fun titleOf(entry: Any?): String = when (kind) {
        in 0..3 -> (entry as Food).name
        in 4..7 -> (entry as Recipe).title
        else -> (entry as ShoppingItem).displayTitle
    }
}
