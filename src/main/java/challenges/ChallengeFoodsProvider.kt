package challenges

import com.renmetro.fodmap.Helpers.AssetLoaderHelper
import com.renmetro.fodmap.TutorialSection.ChallengeFoods

/**
 * The re-introduction challenge foods, one list per challenge type, read from the assets.
 */
object ChallengeFoodsProvider {
    fun forVersion(version: Int): ArrayList<ArrayList<ChallengeFoods>> =
        AssetLoaderHelper().loadChallangeContents()
}
