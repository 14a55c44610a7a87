/*
 * Uses one click handler class for many list rows and headers across the app, with the kind number
 * picking how target and item are cast and what happens. Some kinds pass the selection to an
 * adapter's listener. Others write the selection and a show-detail flag into a view model, update
 * the active country filter set, or start an edit activity with arguments in a "bundle_data"
 * bundle. Because target and item are typed Any, a mismatched pairing is not caught when the
 * handler is built. It only throws a ClassCastException when the view is clicked.
 */
package app.clicklisteners

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import com.kizitonwose.calendar.core.DayPosition
import com.renmetro.fodmap.AboutSection.AboutContentViewHolder
import com.renmetro.fodmap.AboutSection.CustomView.AboutContentListViewRow
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.GuideSection.CustomViews.CategoryListViewRow
import com.renmetro.fodmap.GuideSection.CustomViews.CountryListViewRow
import com.renmetro.fodmap.GuideSection.CustomViews.GuideDetailHeader
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeCategoryListViewRow
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeItemListViewRow
import com.renmetro.fodmap.ShoppingListSection.ShoppingInterfaceActivity
import com.renmetro.fodmap.SymptomsSection.SymptomBowelEntryActivity
import com.renmetro.fodmap.SymptomsSection.SymptomEntryActivity
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity
import com.renmetro.fodmap.SymptomsSection.SymptomFoodEntryActivity
import com.renmetro.fodmap.SymptomsSection.SymptomMainScreen
import com.renmetro.fodmap.SymptomsSection.SymptomNoteEntryActivity
import com.renmetro.fodmap.SymptomsSection.SymptomReIntroEntryActivity
import com.renmetro.fodmap.SymptomsSection.SymptomStressEntryActivity
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.ShoppingItem
import com.renmetro.fodmap.models.Symptom
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.SymptomFood
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.SymptomStress
import guidefilter.CountryFilterAdapter
import guidelist.FavouritesAdapter
import guidelist.FoodViewHolder
import guidelist.GuideListAdapter
import recipecategory.RecipeCategoryViewHolder
import recipelist.RecipeCategoryAdapter
import recipelist.RecipeFavouriteViewHolder
import recipelist.RecipeListAdapter
import shoppinglist.ShoppingItemViewHolder
import symptoms.ui.DayViewContainer
import symptoms.ui.SymptomEntryAdapter
import java.util.Collections

/*
For Guide Category and Country
* 0- Guide Detail Header Click Listener for large image
* 1-Country From Filter
* 2 - Category List
* 3 - Country List
* 4- All Favourites
* 5 - State
* For Recipes
* 6 - Category List
* 7 - Recipe List
* 8- All Favourites
* 9- SHopping
* 10- Symptom
* 11-Symptom
* 12-About
* */

class MultiClickListener(private val target:Any,private val kind:Int,private val item:Any) : View.OnClickListener {
    /**
     * The casts are repeated on every click, and nothing is cached between clicks.
     */
    override fun onClick(p0: View?) {
        when(kind){
            0 -> {//Detail header click
                val header = target as GuideDetailHeader
                // Here item is the String passed to getLargetThumbURL. If the header has no
                // listener, the resulting URL is dropped.
                val url = header.food.getLargetThumbURL(item as String)
                header.mListener?.onImageSelected(url)
            }
            1 ->{ //callback from filter
                println("Country item clicked")
                // The row's check mark is flipped before the filter set is searched, so the
                // checkbox changes even if no country matches.
                val checkedView = target as CheckedTextView
                checkedView.toggle()
                var clickedCountryTitle:String = checkedView.text.toString()
                var filterObject = item as CountryFilterAdapter
                // Countries are matched by their displayed title, and the break means only the
                // first country with that title is toggled.
                for( country in filterObject.countries){
                    if(clickedCountryTitle==country.title){
                        println("Update filter for country CODE"+country.code)
                        val activeFilters = filterObject.activeFilters
                        // This toggles membership: a code already present is removed, and a
                        // missing one is added.
                        if(activeFilters.contains(country.code)){
                            activeFilters.remove(country.code)
                        }else{
                            activeFilters.add(country.code)
                        }

                        //Sort
                        Collections.sort(activeFilters) { first: String, second: String -> first.compareTo(second) }
                        println(activeFilters)
                        //update Filters
                        AppConfig.instance.countryActiveFilters =  activeFilters
                        filterObject.notifyDataSetChanged()
                        break}
                }
            }
            2 ->{ //Category Click
                val classObject = target as GuideListAdapter

                // The listener is nullable, and without one the click does nothing. Kinds 2 and 3
                // differ only in the row type and the value they pass, category or country.
                var action = classObject.listener
                if(action!=null){
                    action.onItemSelected((item as CategoryListViewRow).category)
                }
            }
            3 ->{//Country Click
                val classObject = target as GuideListAdapter

                var action = classObject.listener
                if(action!=null){
                    action.onItemSelected((item as CountryListViewRow).country)
                }
            }
            4 ->{ // All Favs
                // The adapter's view model is cast to FoodLocalDataViewModel. Unlike kind 5, the
                // show-detail flag comes from the adapter rather than always being true. Both
                // selectedFood and detailFood get the same food.
                val favAdapter = target as FavouritesAdapter
                (favAdapter.viewModel as FoodLocalDataViewModel).showDetail.value = favAdapter.showDetail
                (favAdapter.viewModel as FoodLocalDataViewModel).selectedFood.value = item as Food
                (favAdapter.viewModel as FoodLocalDataViewModel).detailFood.value = item as Food
            }
            5 ->{
                // This always turns detail on and points both the selected and the detail food at
                // the clicked food.
                val viewHolder = target as FoodViewHolder
                viewHolder.viewModel.showDetail.value = true
                viewHolder.viewModel.selectedFood.value = item as Food
                viewHolder.viewModel.detailFood.value = item as Food
            }
            6 ->{ // Category
                // The roles are swapped here compared with kinds 2 and 7. Target is the view
                // holder, whose itemView must be a RecipeCategoryListViewRow, and item is the
                // adapter that holds the listener.
                val classObject = (target as RecipeCategoryViewHolder).itemView as RecipeCategoryListViewRow

                var action = (item as RecipeCategoryAdapter).listener
                if(action!=null){
                    action.onItemSelected(classObject.recipeCategory)
                }
            }
            7 ->{
                val classObject = target as RecipeListAdapter

                var action = classObject.listener
                if(action!=null){
                    action.onItemSelected((item as RecipeItemListViewRow).recipe)
                }
            }
            8 ->{ // All Favs
                // This follows the same pattern as kind 5, but for recipes, and always shows
                // detail.
                val favAdapter = target as RecipeFavouriteViewHolder
                favAdapter.viewModel.showDetail.value = true
                favAdapter.viewModel.selectedRecipe.value = item as Recipe
                favAdapter.viewModel.detailRecipe.value = item as Recipe
            }
            9 -> { //shopping
                val classObject = target as ShoppingItemViewHolder
                // This local hides the constructor's item. An itemType of 0 means a food entry,
                // which is opened through editIntent by its key, while any other type is edited in
                // place by the screen.
                val item = item as ShoppingItem
                if(item.itemType==0){
                    //food
                    val id = item.pk

                    val intent = ShoppingInterfaceActivity.editIntent(classObject.screen,id)
                    classObject.screen.startActivity(intent)

                }else{
                    classObject.screen.editCustomItem(item)
                }
            }
            10-> {//Symptoms entry
                // The type checks run in order, and the final branch casts to SymptomBowel, so any
                // other item type throws. Every entry opens in edit mode with its pk as a Long.
                // The key is "food" for food entries, "noteSym" for notes and "entry" for the
                // rest, matching what each activity reads.
                val context = (target as SymptomEntryAdapter).context
                val item = item
                if(item is SymptomFood){
                    val intent = Intent(context, SymptomFoodEntryActivity::class.java).let{
                        var mBundle = Bundle()
                        mBundle.putSerializable("mode", SymptomEntryBaseActivity.Companion.Mode.edit)
                        mBundle.putLong("food", item.pk)

                        it.putExtra("bundle_data",mBundle)
                        it
                    }
                    context.startActivity(intent)
                }else if(item is Symptom){
                    val intent = Intent(context, SymptomEntryActivity::class.java).let{
                        var mBundle = Bundle()
                        mBundle.putSerializable("mode", SymptomEntryBaseActivity.Companion.Mode.edit)
                        mBundle.putLong("entry", item.pk)

                        it.putExtra("bundle_data",mBundle)
                        it
                    }
                    context.startActivity(intent)
                }else if(item is SymptomStress){
                    val intent = Intent(context, SymptomStressEntryActivity::class.java).let{
                        var mBundle = Bundle()
                        mBundle.putSerializable("mode", SymptomEntryBaseActivity.Companion.Mode.edit)
                        mBundle.putLong("entry", item.pk)

                        it.putExtra("bundle_data",mBundle)
                        it
                    }
                    context.startActivity(intent)
                }else if(item is SymptomNote){
                    val intent = Intent(context, SymptomNoteEntryActivity::class.java).let{
                        var mBundle = Bundle()
                        mBundle.putSerializable("mode", SymptomEntryBaseActivity.Companion.Mode.edit)
                        mBundle.putLong("noteSym", item.pk)

                        it.putExtra("bundle_data",mBundle)
                        it
                    }
                    context.startActivity(intent)
                }else if(item is SymptomReIntro){
                    val intent = Intent(context, SymptomReIntroEntryActivity::class.java).let{
                        var mBundle = Bundle()
                        mBundle.putSerializable("mode", SymptomEntryBaseActivity.Companion.Mode.edit)
                        mBundle.putLong("entry", item.pk)

                        it.putExtra("bundle_data",mBundle)
                        it
                    }
                    context.startActivity(intent)
                }else{
                    val intent = Intent(context, SymptomBowelEntryActivity::class.java).let{
                        var mBundle = Bundle()
                        mBundle.putSerializable("mode", SymptomEntryBaseActivity.Companion.Mode.edit)
                        mBundle.putLong("entry", (item as SymptomBowel).pk)

                        it.putExtra("bundle_data",mBundle)
                        it
                    }
                    context.startActivity(intent)
                }
            }
            11->{ //Main day container click

                val viewContainer = target as DayViewContainer
                val instance = item as SymptomMainScreen

                // A bound day inside the shown month selects its own date. Otherwise the
                // container's separate date is used if it is set, and if neither applies the click
                // is ignored.
                if(viewContainer.boundDay!=null && viewContainer.day.position==DayPosition.MonthDate){
                    SymptomMainScreen.selectDate(instance,viewContainer.day.date)
                }else{
                    // check only day click
                    if(viewContainer.date!=null){
                        SymptomMainScreen.selectDate(instance,viewContainer.date!!)
                    }
                }
            }
            else ->{ //About
                // This branch covers kind 12 and any unlisted kind, and it sets the About view
                // model's selected page from the clicked row.
                val viewHolder = target as AboutContentViewHolder
                viewHolder.viewModel.selectedPage.value = (item as AboutContentListViewRow).page
            }
        }
    }
}
