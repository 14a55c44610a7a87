package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renmetro.fodmap.models.Recipe

/**
 * Shared by a recipe screen and its list fragment: the recipe chosen in the list, for the screen
 * to open.
 */
class RecipeActivityViewModel : ViewModel() {
    val selectedRecipe = MutableLiveData<Recipe?>()

    /** The chosen recipe, as the screen observes it. */
    val recipeLiveData: LiveData<Recipe?>
        get() = selectedRecipe

    val showDetail = MutableLiveData<Boolean>()

    val detailRecipe = MutableLiveData<Recipe?>()
}
