package com.renmetro.fodmap.TutorialSection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.FragmentTutorialSingleScreenBinding

private const val SECTION = "section"

/**
 * A simple [Fragment] subclass.
 * Use the [tutorialSingleScreen.newInstance] factory method to
 * create an instance of this fragment.
 */
class tutorialSingleScreen : Fragment() {
    /**
     * Stays null when the arguments hold no section; the views then show no text.
     */
    private var theSection: TutorialSection? = null

    lateinit var binding: FragmentTutorialSingleScreenBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from arguments, which survive fragment recreation, so this also works after a
        // restore.
        theSection = arguments?.getSerializable(SECTION, TutorialSection::class.java)

    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        binding = FragmentTutorialSingleScreenBinding.inflate(inflater, container, false)


        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets title and description text
        binding.titleText.text = theSection?.title
        binding.descriptionText.text = theSection?.desc

        // Builds the image URL from the section's image name (from json file)
        val imgPath = AppConfig.instance.tutorialImagesBaseUrl + theSection?.img + ".png"
        print(imgPath)

        // Sets default and error display images
        binding.screenImage.setDefaultImageResId(R.drawable.default_article)
        binding.screenImage.setErrorImageResId(R.drawable.tutorial_image_error)
        // A null img still produces a URL, ending in "null.png".
        binding.screenImage.setImageUrl(imgPath, FODMAP.appComps.byPassmImageLoader)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment for the given section.
         *
         * @param section The tutorial section to display.
         * @return A new instance of fragment tutorialSingleScreen.
         */
        @JvmStatic
        fun newInstance(section: TutorialSection) =
            tutorialSingleScreen().apply {
                // The section goes in arguments because recreation only calls the no-argument
                // constructor and restores the arguments.
                arguments = Bundle().apply {
                    putSerializable(SECTION, section)
                }
            }
    }
}
