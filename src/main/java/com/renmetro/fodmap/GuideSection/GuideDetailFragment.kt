/*
 * Rebuilds a food's detail screen each time the fragment resumes. onCreateView reads the food and
 * the certified flag from the arguments. onResume then clears the content layout and adds, in
 * order, the header, the note when there is one, one row per serve and, last, the manufacturer
 * row. header() and serveRow() create each custom view, give it the food and this fragment or the
 * listener, and inflate its layout into it, so the click listeners inside those views act on the
 * same food. mListener holds the host from onAttach to onDetach, and each header takes the value
 * current when it is built.
 */
package com.renmetro.fodmap.GuideSection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.clicklisteners.GuideDetailHeaderClickListener
import app.clicklisteners.MultiClickListener
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CommonInterface.EnergyViewActivity
import com.renmetro.fodmap.CommonInterface.PersonalNoteView
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.GuideSection.CustomViews.GuideDetailCertifiedManufacturerRow
import com.renmetro.fodmap.GuideSection.CustomViews.GuideDetailHeader
import com.renmetro.fodmap.GuideSection.CustomViews.GuideDetailServeFODMAPView
import com.renmetro.fodmap.GuideSection.CustomViews.GuideDetailServeRow
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.FragmentGuideDetailBinding
import com.renmetro.fodmap.databinding.GuideDetailHeaderViewBinding
import com.renmetro.fodmap.databinding.GuideDetailServeCommentViewBinding
import com.renmetro.fodmap.databinding.GuideDetailServeFodmapViewBinding
import com.renmetro.fodmap.databinding.GuideDetailServeRowBinding
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.Serve
import listeners.GuideListener

/**
 * A food's detail: the header with its images, rating and the favourite, note and shopping-list
 * buttons, the user's note, each serve with the rating of every FODMAP (a tap shows the serve's
 * energy and nutrients) and, with "showcertified", the certified manufacturer. Arguments "food"
 * and "showcertified" come from GuideDetailFragmentFactory; the host must implement
 * [GuideListener].
 */
class GuideDetailFragment : Fragment() {
    /**
     * Set in onCreateView, which runs before onResume rebuilds the content from it.
     */
    private lateinit var binding: FragmentGuideDetailBinding
    /**
     * Assigned in onCreateView; reading it before then throws, as it does for any unset lateinit.
     */
    lateinit var food: Food
    private var showCertified = false
    var mListener: GuideListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null for a host without the interface, and the elvis turns that into
        // an exception, so attaching fails at once rather than at a later click.
        mListener = context as? GuideListener
            ?: throw RuntimeException("$context must implement GuideListener")
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the host once detached.
        mListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentGuideDetailBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // The argument must be present; "!!" throws if "food" is missing.
        food = BundleCompat.getSerializable(args, "food", Food::class.java)!!
        // getBoolean gives false for an absent key, so the manufacturer row is off unless asked
        // for.
        showCertified = args.getBoolean("showcertified")
        return binding.root
    }

    /** Drawn on every resume, so a note, favourite or shopping item changed elsewhere shows. */
    override fun onResume() {
        super.onResume()
        activity?.title = food.name
        // Needed because onResume runs again after every return to this screen; without it each
        // resume would append another header and another set of rows.
        binding.contentLayout.removeAllViews()
        binding.contentLayout.addView(header())
        if (food.hasNote())
            binding.contentLayout.addView(PersonalNoteView(requireContext(), food.noteData))
        for (serve in food.serves)
            binding.contentLayout.addView(serveRow(serve))
        val manufacturer = food.certifiedManufacturer
        // The local val lets the null check smart-cast; the row needs the flag, the certified
        // state and a manufacturer all at once.
        if (showCertified && food.isCertified && manufacturer != null)
            binding.contentLayout.addView(GuideDetailCertifiedManufacturerRow(this, manufacturer))
    }

    private fun header(): GuideDetailHeader {
        val header = GuideDetailHeader(requireContext())
        header.food = food
        header.mListener = mListener
        // Inflated with attach true, so the header is the layout's parent; the binding must be set
        // here before with(header.binding) reads it.
        header.binding = GuideDetailHeaderViewBinding.inflate(layoutInflater, header, true)
        val imageLoader = FODMAP.instance.mImageLoader
        with(header.binding) {
            headerImage.setDefaultImageResId(R.drawable.newlogo)
            headerImage.setErrorImageResId(R.drawable.error_drawable)
            // With no images, the header image gets no URL and no click listener.
            if (food.images.isNotEmpty()) {
                headerImage.setImageUrl(food.imageURL, imageLoader)
                headerImage.setOnClickListener(GuideDetailHeaderClickListener(header, 0))
            }
            // Only the first sub-image is shown, as its smallest thumbnail; with none, the second
            // image view is hidden.
            val subImage = food.subImages.firstOrNull()
            if (subImage != null) {
                secondImage.setImageUrl(food.getSmallestThumbURL(subImage), imageLoader)
                secondImage.setOnClickListener(MultiClickListener(header, 0, subImage))
            } else {
                secondImage.visibility = View.GONE
            }

            firstText.text = food.name
            val manufacturer = food.certifiedManufacturer
            if (food.isCertified && manufacturer != null) secondText.text = manufacturer.name
            else secondText.visibility = View.GONE

            firstIcon.setImageResource(AppConfig.instance.getDetailImageForSensitive(food.overall))
            secondIcon.visibility = if (food.isNew) View.VISIBLE else View.GONE

            // Each button's state is read when the header is built, so a change made elsewhere
            // shows after the next resume. The number given to each listener picks the action: 3
            // for the shopping icon, 2 for the note, 1 for the favourite, 0 for the header image.
            thirdIcon.alpha = if (food.isFoodInShoppingCart) 1f else INACTIVE
            thirdIcon.setOnClickListener(GuideDetailHeaderClickListener(header, 3))
            fourthIcon.alpha = if (food.hasNote()) 1f else INACTIVE
            fourthIcon.setOnClickListener(GuideDetailHeaderClickListener(header, 2))
            fifthIcon.setImageResource(if (food.isFoodFav) R.drawable.ic_favourite_added else R.drawable.ic_favourite_removed)
            fifthIcon.setOnClickListener(GuideDetailHeaderClickListener(header, 1))
        }
        return header
    }

    /** The serve's measure and overall rating, then one rating per FODMAP in AppConfig.orderedFilters order. */
    private fun serveRow(serve: Serve): GuideDetailServeRow {
        val row = GuideDetailServeRow(requireContext())
        row.serve = serve
        row.food = food
        row.guideDetailFragment = this
        // Inflated into the row with attach true, so the row is the layout's parent.
        val rowBinding = GuideDetailServeRowBinding.inflate(layoutInflater, row, true)

        val fodmapView = GuideDetailServeFODMAPView(requireContext())
        fodmapView.serve = serve
        fodmapView.food = food
        fodmapView.guideDetailFragment = this
        val fodmaps = GuideDetailServeFodmapViewBinding.inflate(layoutInflater, fodmapView, true)
        // The measure string depends on food.isSolid.
        fodmaps.fodmapText.text = serve.title + " " +
            AppConfig.instance.getGudieServeMeasurementString(serve.measurementValue, food.isSolid)
        fodmaps.fodmapIcon1.setImageResource(AppConfig.instance.getDetailImageForSensitive(serve.serveOverAll))
        // Six icon views, one per FODMAP; the rating at index i goes to icons[i] and is labelled
        // with orderedFilters[i]. For example, index 0 fills fodmapIcon2. servesFODMAPArray must
        // hold no more than six ratings.
        val icons = listOf(fodmaps.fodmapIcon2, fodmaps.fodmapIcon3, fodmaps.fodmapIcon4,
            fodmaps.fodmapIcon5, fodmaps.fodmapIcon6, fodmaps.fodmapIcon7)
        serve.servesFODMAPArray.forEachIndexed { i, rating ->
            icons[i].setImageResource(AppConfig.instance.getDetailImageForSensitive(rating))
            icons[i].contentDescription = AppConfig.orderedFilters[i]
        }
        // Added before the comment, so the ratings always appear above it.
        rowBinding.rootView.addView(fodmapView)

        // An empty or whitespace-only comment adds no view.
        if (serve.comment.isNotBlank()) {
            val comment = GuideDetailServeCommentViewBinding.inflate(layoutInflater, rowBinding.rootView, true)
            comment.commentText.text = serve.comment
        }
        // The nutrients are per food.grams, the last of the eight values.
        if (food.nutrition.size == 8 && food.grams!! > 0.0) row.setOnClickListener { showEnergy(row.serve) }
        return row
    }

    /** The energy and nutrients of one serve of the food. */
    private fun showEnergy(serve: Serve) {
        val intent = Intent(requireContext(), EnergyViewActivity::class.java)
        // The extra holds whatever getEnergyData returns for this serve's grams, converted to
        // Double.
        intent.putExtra("ENERGY_DATA", food.getEnergyData(serve.grams.toDouble()))
        startActivity(intent)
    }

    private companion object {
        /** The look of a header button whose state is off. */
        const val INACTIVE = 0.4f
    }
}
