package com.renmetro.fodmap.RecipeSection

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import app.guide.ResultCallback
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.databinding.BasicNoteEntryActivityBinding
import com.renmetro.fodmap.models.Recipe
import java.io.Serializable

/**
 * Writes the user's note on a recipe: a new one, or the one it has, which can also be deleted.
 * The intent carries "bundle_data" with the [EditMode] under "mode" and the Recipe under
 * "recipe". Save, delete and cancel each close the screen.
 */
class RecipeNoteEntryActivity : BaseActivity() {

    companion object {
        enum class EditMode : Serializable { new, edit }
    }

    private lateinit var binding: BasicNoteEntryActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BasicNoteEntryActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        val bundle = intent.getBundleExtra("bundle_data")!!
        val mode = BundleCompat.getSerializable(bundle, "mode", EditMode::class.java)!!
        val recipe = BundleCompat.getSerializable(bundle, "recipe", Recipe::class.java)!!

        if (mode == EditMode.edit && savedInstanceState == null) {
            binding.noteEditText.setText(recipe.noteData)
        }

        // save
        binding.firstButton.setOnClickListener {
            val text = binding.noteEditText.text.toString()
            if (mode == EditMode.edit) {
                AppConfig.instance.realm.writeBlocking(ResultCallback(recipe, 20, text))
            } else {
                recipe.addNotes(text)
            }
            finish()
        }

        // delete, for a note the recipe has
        binding.secondButton.visibility = if (mode == EditMode.edit) View.VISIBLE else View.GONE
        binding.secondButton.setOnClickListener {
            recipe.deleteNote()
            finish()
        }

        // cancel
        binding.thirdButton.setOnClickListener { finish() }
    }
}
