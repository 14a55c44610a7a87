package comparators

import com.renmetro.fodmap.models.Recipe

/**
 * Orders the saved recipe lists, which carry no date, by title, whatever the case. Kinds 4 and 5
 * are the favourite and noted recipes as read from Realm, 6 and 7 the same lists after a refresh.
 */
class EntryDateComparator(kind: Int) : Comparator<Recipe> {
    override fun compare(first: Recipe, second: Recipe): Int =
        String.CASE_INSENSITIVE_ORDER.compare(first.title, second.title)
}
