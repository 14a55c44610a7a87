package recipe

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.endpoint.EndpointUrlBuilder
import app.endpoint.RecipeSearchEndpoint
import app.fodmap.callbacks.DataCallbackHandler
import app.guide.ResultCallback
import com.renmetro.fodmap.APIController.APIController
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.models.Recipe

/**
 * A search of the recipes by name: the results, page after page, and the state of the request.
 */
class RecipeSearchViewModel : ViewModel() {
    /** What the user searched for last. */
    var searchText: String? = null

    /** The search whose results are shown. */
    var query: String? = null

    var searchResult: HashMap<String, Any>? = null

    /** The last page loaded, counted from 0. */
    var pageNumber = 0

    var totalPages = 0

    val recipes = MutableLiveData<ArrayList<Recipe>>(ArrayList())

    val isLoading = MutableLiveData(false)

    val hasError = MutableLiveData(false)

    /** The results, with the pages after the first added, under the name the next pages use. */
    val items: MutableLiveData<ArrayList<Recipe>>
        get() = recipes

    val loading: MutableLiveData<Boolean>
        get() = isLoading

    val failed: MutableLiveData<Boolean>
        get() = hasError

    var raw: HashMap<String, Any>?
        get() = searchResult
        set(value) {
            searchResult = value
        }

    private val client = APIController(ServiceVolley())

    /** Loads the first page of the recipes whose name holds [text]. */
    fun search(text: String) {
        searchText = text
        isLoading.value = true
        hasError.value = false
        val firstPage = ResultCallback(ResultCallback(this, 10, text), 7, null)
        client.getObjectResopnse(EndpointUrlBuilder.buildUrl(RecipeSearchEndpoint(Uri.encode(text), 0))) { firstPage(it) }
    }

    /** Loads the page after the last one, unless one is loading or the last page is shown. */
    fun loadNextPage() {
        val text = query ?: return
        if (isLoading.value == true || pageNumber + 1 >= totalPages) {
            return
        }
        isLoading.value = true
        val nextPage = ResultCallback(DataCallbackHandler(this, 8), 7, null)
        client.getObjectResopnse(EndpointUrlBuilder.buildUrl(RecipeSearchEndpoint(Uri.encode(text), pageNumber + 1))) { nextPage(it) }
    }
}
