/*
 * A header for the recipe detail screen that embeds a RecipeItemListViewRow for the recipe and
 * connects the favourite badge, note icon, photo and stack cup thumbnail to actions. The binding
 * and fragment fields must both be assigned before setRecipeToDisplay runs, because that method
 * reads them at once. The fragment handles the favourite, image and stack cup clicks, while the
 * note icon starts RecipeNoteEntryActivity directly. Calling setRecipeToDisplay again rebuilds the
 * embedded row and reassigns every listener, so the icons show the recipe's favourite and note
 * state at the time of the call.
 */
package com.renmetro.fodmap.RecipeSection.CustomViews

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.RecipeDetailFragment
import com.renmetro.fodmap.RecipeSection.RecipeNoteEntryActivity
import com.renmetro.fodmap.RecipeSection.RecipeNoteEntryActivity.Companion.EditMode
import com.renmetro.fodmap.databinding.RecipeDetailHeaderRowBinding
import com.renmetro.fodmap.models.NoteForRecipe
import com.renmetro.fodmap.models.Recipe

class RecipeDetailHeader constructor(context: Context): LinearLayout(context) {
    lateinit var recipe: Recipe
    /**
     * Not inflated here but assigned from outside; every view that setRecipeToDisplay changes
     * comes from it.
     */
    lateinit var binding: RecipeDetailHeaderRowBinding
    fun setRecipeToDisplay(recipe: Recipe) {
        this.recipe = recipe

        // The embedded row gets the fragment's listener and has its own star, note and stack cup
        // parts turned off, because this header shows those through its badge, secondaryImage and
        // thumbnail views. Serves and time stay visible, and the row's image is marked clickable.
        val recipeListViewRow = RecipeItemListViewRow(context, fragment.recipeItemListener)
        recipeListViewRow.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recipeListViewRow.displayStarAndNotesFields = false
        recipeListViewRow.displayServeAndTimeFields = true
        recipeListViewRow.displayStackCupField = false
        recipeListViewRow.imageClickable = true
        recipeListViewRow.setRecipeToDisplay(this.recipe)

        // Clearing first keeps exactly one row in the container when the header is shown again for
        // a refreshed recipe.
        binding.container.removeAllViews()
        binding.container.addView(recipeListViewRow)

        if (recipe.isRecipeFav()) {
            binding.badge.setImageDrawable(AppCompatResources.getDrawable(context,
                R.drawable.img_star
            ))
        } else {
            binding.badge.setImageDrawable(AppCompatResources.getDrawable(context,
                R.drawable.img_star_grey
            ))
        }
        // The badge drawable is chosen only when this method runs; the click handler does not
        // change it.
        binding.badge.setOnClickListener {
            fragment.toggleFavourite(recipe)
        }

        // display Note on the card correctly by setting up an listener + show the icon correctly depending on the state
        if (recipe.hasNote()) {
            binding.secondaryImage.setImageDrawable(AppCompatResources.getDrawable(context,
                R.drawable.img_note_green
            ))
        } else {
            binding.secondaryImage.setImageDrawable(AppCompatResources.getDrawable(context,
                R.drawable.img_note_grey
            ))
        }
        // Whether a note exists is checked at click time, not when the listener is set.
        binding.secondaryImage.setOnClickListener {
            if (recipe.hasNote()) {
                // go to the notes editing screen if there is one
                setUpNotesDialog(recipe.note)
            } else {
                // otherwise start a new note
                setUpNotesDialog(null)
            }
        }

        binding.primaryImage.setOnClickListener {
            fragment.showRecipeImage()
        }

        // look up the stack cup drawable by its name
        val thumbNail = "stackcup_" + this.recipe.stackCupValue
        val resources: Resources? = context?.resources
        val resourceId: Int? = resources?.getIdentifier(thumbNail, "drawable", context?.packageName)
        // getIdentifier returns 0 when no drawable has that name; in that case the thumbnail keeps
        // whatever image it already had.
        if (resourceId != null && resourceId != 0) {
            binding.thumbnail.setImageResource(resourceId)
        }
        binding.thumbnail.setOnClickListener {
            fragment.showStackCupInfo(recipe)
        }
    }
    /**
     * Both branches build the same intent, with the recipe under "recipe", and differ only in the
     * mode. The note itself is not passed, only whether it exists. The extras are placed inside a
     * Bundle under "bundle_data", so they sit one level down, not directly on the intent.
     */
    private fun setUpNotesDialog(notForRec: NoteForRecipe?){
        val intent: Intent
        if (notForRec != null) {
            intent = Intent(context, RecipeNoteEntryActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("mode", EditMode.edit)
            bundle.putSerializable("recipe", recipe)
            intent.putExtra("bundle_data", bundle)
        } else {
            intent = Intent(context, RecipeNoteEntryActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("mode", EditMode.new)
            bundle.putSerializable("recipe", recipe)
            intent.putExtra("bundle_data", bundle)
        }
        context.startActivity(intent)
    }

    /**
     * Must be set before setRecipeToDisplay, which reads it when building the row and again in
     * every click handler.
     */
    lateinit var fragment: RecipeDetailFragment
}
