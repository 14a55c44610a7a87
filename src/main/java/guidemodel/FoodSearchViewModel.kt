package guidemodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renmetro.fodmap.GuideSection.FoodListFragment
import com.renmetro.fodmap.models.Food
import java.util.ArrayList
import java.util.HashMap

/**
 * The paged food list of one FoodListFragment: a search, a category, a country, the new foods or
 * a manufacturer's foods. Pages are numbered from 0.
 */
class FoodSearchViewModel : ViewModel() {
    var mode = FoodListFragment.Companion.Mode.category

    /** The search whose first page is in [foods]. */
    var query: String? = null

    /** The last page as the web API answered it (food, pageNumber, totalItems, totalPages). */
    var searchResult: HashMap<String, Any>? = null
    var raw: HashMap<String, Any>?
        get() = searchResult
        set(value) { searchResult = value }

    var pageNumber = 0
    var totalPages = 0

    /** The first page of a new search. */
    val foods = MutableLiveData<ArrayList<Food>>()

    /** The foods shown: the pages loaded so far. */
    val items = MutableLiveData<ArrayList<Food>>(ArrayList())

    val isLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> get() = isLoading

    val hasError = MutableLiveData(false)
    val failed: MutableLiveData<Boolean> get() = hasError

    /** The sensitivity filters and the country codes that [items] were drawn and loaded with. */
    var primaryFilter: HashMap<String, Int>? = null
    var secondaryFilter: ArrayList<String>? = null
}
