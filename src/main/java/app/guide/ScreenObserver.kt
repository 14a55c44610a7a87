/*
 * Reacts to live data changes for guide, recipe and about screens, casting the target to the
 * screen type that its kind implies. Kinds 0 and 2 open a detail screen for the selected food or
 * recipe and then set the selection back to null. That null reaches this observer again and is
 * ignored, so selecting the same item again still fires. Kinds 1 and 3 switch between the list and
 * an empty-state text chosen by fav or notes mode. Kind 4 pushes a search fragment once results
 * exist, and the remaining kinds show about pages.
 */
package app.guide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import com.renmetro.fodmap.AboutSection.AboutContentDetailFragment
import com.renmetro.fodmap.AboutSection.AboutMainScreen
import com.renmetro.fodmap.GuideSection.FoodLocalDataListActivity
import com.renmetro.fodmap.GuideSection.FoodLocalDataListFragment
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel
import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.RecipeItemListFragment
import com.renmetro.fodmap.RecipeSection.RecipeLocalDataListActivity
import com.renmetro.fodmap.RecipeSection.RecipeLocalDataListFragment
import com.renmetro.fodmap.RecipeSection.RecipeMainScreen
import com.renmetro.fodmap.RecipeSection.UIModels.RecipeLocalDataViewModel
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.Page
import com.renmetro.fodmap.models.Recipe

// One observer class for several screens; [kind] selects the screen and the reaction.
class ScreenObserver(val target: Any, val kind: Int): Observer<Any?> {
  override fun onChanged(value: Any?) {



    // The casts of target and value must match kind, and a mismatch throws ClassCastException.
    when(kind) {
        0-> {
        val foodListActivity = target as FoodLocalDataListActivity
        // as? turns null, or any value that is not a Food, into null, and let then skips it. This
        // is what makes the reset below harmless.
        val food = value as? Food
        food?.let{
          // The search mode value is force-cast to Boolean, so a null value there throws.
          val modeIsSearch = foodListActivity.theViewModel.searchMode.value as Boolean
          val fragment = GuideDetailFragmentFactory.newInstance(it, modeIsSearch)

          // A non-null second container means a two-pane layout: the detail replaces the side
          // container without a back stack entry. Otherwise it replaces the main container and is
          // added to the back stack, so Back returns to the list.
          if (foodListActivity.mergedBinding.secondContainer != null) {
            foodListActivity.supportFragmentManager.commit {
              setReorderingAllowed(true)
              replace(R.id.guide_detail_fragment_container, fragment, Food::class.java.simpleName)
            }

          } else {
            foodListActivity.supportFragmentManager.commit {
              setReorderingAllowed(true)
              replace(R.id.fragment_container_main, fragment, Food::class.java.simpleName)
              addToBackStack(null)
            }
          }
          // reset once used
          foodListActivity.theViewModel.let { it.selectedFood.value = null }

        }
      }

        1-> {
        val foodListFragment = target as FoodLocalDataListFragment


        // A hard cast: items must hold a non-null ArrayList at this point.
        val list = foodListFragment.viewModel.items.value as ArrayList<Any>
        if( list.isEmpty() ) {
          foodListFragment.binding.listView.visibility = View.GONE

          // This when is used as an expression, so it must cover every Mode value. Only fav and
          // notes are handled.
          val text = when (foodListFragment.viewModel.mode) {
            FoodLocalDataViewModel.Mode.fav -> foodListFragment.requireContext().getString(R.string.no_content_fav)
            FoodLocalDataViewModel.Mode.notes -> foodListFragment.requireContext().getString(R.string.no_content_note)
          }
          foodListFragment.binding.emptyTextView.text = text

          foodListFragment.binding.emptyTextView.visibility = View.VISIBLE
        } else {
          foodListFragment.binding.listView.visibility = View.VISIBLE
          foodListFragment.binding.emptyTextView.visibility = View.GONE
        }

        // The adapter is refreshed in both cases, so rows from a list that is now empty are
        // cleared too.
        foodListFragment.adapter?.notifyDataSetChanged()


      }

      2-> {
        val recipeListActivity = target as RecipeLocalDataListActivity
        val recipe = value as? Recipe
        recipe?.let{
          // loadRecipeScreen does the navigation, and the selection is cleared only after it
          // returns.
          recipeListActivity.loadRecipeScreen(it)
          // reset once used
          recipeListActivity.theViewModel.let { it.selectedRecipe.value = null }
        }
      }

      3-> {
      val recipeListFragment = target as RecipeLocalDataListFragment

      // The same hard cast as for foods: items must hold a non-null ArrayList.
      val list = recipeListFragment.theViewModel.items.value as ArrayList<Any>
      if( list.isEmpty() ) {
        recipeListFragment.binding.listView.visibility = View.GONE

        val text = when (recipeListFragment.theViewModel.mode) {
          RecipeLocalDataViewModel.Mode.fav ->  recipeListFragment.requireContext().getString(R.string.no_content_fav)
          RecipeLocalDataViewModel.Mode.notes ->  recipeListFragment.requireContext().getString(R.string.no_content_note)
        }
        recipeListFragment.binding.emptyTextView.text = text


        recipeListFragment.binding.emptyTextView.visibility = View.VISIBLE
      } else {
        recipeListFragment.binding.listView.visibility = View.VISIBLE
        recipeListFragment.binding.emptyTextView.visibility = View.GONE
      }

      recipeListFragment.recipeAdapter?.notifyDataSetChanged()
    }

      4 -> {
      // Empty results do nothing, so the search fragment is added only once there is something to
      // show.
      if((value as ArrayList<*>).isNotEmpty()) {
        val mainScreen = (target as RecipeMainScreen)

        // Committing after the state is saved would throw IllegalStateException, so the step is
        // skipped in that case.
        if (!mainScreen.supportFragmentManager.isStateSaved) {
          if ((mainScreen.searchViewModel.searchText) != null) {

            val list2 = mainScreen.supportFragmentManager.fragments
            val fragment2 = list2.lastOrNull() as Fragment?
            // Check Added fragment
            if (fragment2?.tag != "SEARCH_FRAGMENT" || fragment2?.isVisible != true) {

              // Also skips when a search fragment is registered anywhere in the manager, so this
              // path adds at most one.
              if (mainScreen.supportFragmentManager.findFragmentByTag("SEARCH_FRAGMENT") == null) {
                val searchRecipeFragment = RecipeItemListFragment()
                searchRecipeFragment.arguments = Bundle().apply {
                  putSerializable("display_mode", RecipeItemListFragment.Companion.Mode.search)
                }

                mainScreen.supportFragmentManager.commit {
                  // Replacing the recipe list container and adding to the back stack lets Back
                  // restore the previous list.
                  replace(mainScreen.binding.recipeListContainer.id, searchRecipeFragment, "SEARCH_FRAGMENT" )
                  addToBackStack(null)
                }

              }
            }
          }
        }
      }
    }



      5 -> {
      val aboutDetailFragment = target as AboutContentDetailFragment
      // The page is passed on even when it is null.
      aboutDetailFragment.showPage(value  as Page?)
    }

      else-> {
      // Every kind not matched above, 6 or more or negative, treats target as AboutMainScreen.
      val mainScreen = (target as AboutMainScreen)
      val nextFrag =  value as Page?
      nextFrag?.let {
        // Only a one-pane layout, with no second container, pushes a detail fragment here, under
        // the back stack name aboutDetail. With a second container, nothing happens.
        if (mainScreen.mergeBinding.secondContainer == null) {
          mainScreen.supportFragmentManager.commit {
            replace(mainScreen.mergeBinding.firstContainer.id, AboutContentDetailFragment(), AboutContentDetailFragment::class.java.simpleName)
            addToBackStack("aboutDetail")
          }

        }

      }
    }
    }
  }

}
