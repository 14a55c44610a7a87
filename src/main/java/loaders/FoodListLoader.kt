package loaders

import com.renmetro.fodmap.APIController.APIController
import com.renmetro.fodmap.APIController.ServiceVolley
import network.DataManager

/**
 * Loads a certified manufacturer's food list; its client fetches one page as a JSON object.
 * RecipeLocalDataListActivity builds it with 1, a number that selects nothing here.
 */
class FoodListLoader(kind: Int) : DataManager {
    val client = APIController(ServiceVolley())
}
