package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.models.Food
import java.util.ArrayList
import java.util.HashMap

/**
 * Shared by a guide screen and its fragments: the food picked in a list, whether a search is
 * shown, and the filters the lists are drawn with.
 */
class GuideViewModel : ViewModel() {
    val selectedFood = MutableLiveData<Food?>()
    val detailFood = MutableLiveData<Food?>()
    val showDetail = MutableLiveData(false)

    /** The food whose detail the screen is to show; null once it has been shown. */
    val screenState: LiveData<Food?> get() = selectedFood

    val searchMode = MutableLiveData(false)

    /** The sensitivity filters, null when they are off. */
    val primaryFilter: HashMap<String, Int>? get() = AppConfig.instance.activeFilters

    /** The codes of the countries the foods are limited to; empty for all countries. */
    val secondaryFilter: ArrayList<String> get() = AppConfig.instance.countryActiveFilters
}
