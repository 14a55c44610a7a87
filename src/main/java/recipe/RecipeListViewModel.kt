package recipe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The recipe categories of the recipe screen, as the web API lists them.
 */
class RecipeListViewModel : ViewModel() {
    var items: ArrayList<Any> = ArrayList()

    val hasData = MutableLiveData<Boolean>()

    val failed = MutableLiveData<Boolean>()
}
