/*
 * Fills the detail pane with a title and a prompt, chosen by a Mode passed in through arguments.
 * newInstance stores the mode in a Bundle. onCreate reads it back into displayMode, and
 * onViewCreated picks the two string resources from it. The mode is therefore read before the view
 * exists, and a recreated fragment shows the same texts.
 */
package com.renmetro.fodmap.CommonInterface

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.FragmentEmptySelectionBinding

private val DISPLAY_MODE = "display_mode"

/**
 * The detail pane of a two-pane list screen before anything is chosen: a title and a prompt for
 * the food guide or for the recipes.
 */
class EmptySelectionFragment : Fragment() {

    private lateinit var binding: FragmentEmptySelectionBinding

    /**
     * This default stays when there are no arguments or they hold no mode.
     */
    private var displayMode = Mode.guide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from arguments, which survive fragment recreation. Without a mode the guide's texts
        // show.
        arguments?.getSerializable(DISPLAY_MODE, Mode::class.java)?.let {
            displayMode = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is set here and used in onViewCreated, which runs after this returns.
        binding = FragmentEmptySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (displayMode) {
            Mode.guide -> {
                binding.titleText.setText(R.string.empty_selection_guide_title)
                binding.messageText.setText(R.string.empty_selection_guide_message)
            }
            Mode.recipe -> {
                binding.titleText.setText(R.string.empty_selection_recipe_title)
                binding.messageText.setText(R.string.empty_selection_recipe_message)
            }
        }
    }

    companion object {
        /**
         * A Kotlin enum is Serializable, which lets putSerializable store it in the Bundle.
         */
        enum class Mode { guide, recipe }

        @JvmStatic
        fun newInstance(mode: Mode) =
            EmptySelectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DISPLAY_MODE, mode)
                }
            }

        /**
         * Builds the same fragment as newInstance.
         */
        @JvmStatic
        fun instance(mode: Mode) = newInstance(mode)
    }
}
