/*
 * Shows one food in the guide list: its name, thumbnail, new and certified markers, country
 * labels, favourite and note icons, an overall sensitivity chevron and a footer with one preview
 * per serve. setFoodDisplay fills all of these from a Food and keeps it in food. While the row is
 * attached, a local broadcast receiver redraws the chevron, serves footer, favourite icon and note
 * from that stored food. Before setFoodDisplay has run, the receiver does nothing.
 */
package com.renmetro.fodmap.GuideSection.CustomViews

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renmetro.fodmap.AppComponents
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.GuideFoodListCountryFlagBinding
import com.renmetro.fodmap.databinding.GuideFoodListViewItemBinding
import com.renmetro.fodmap.databinding.ServeSizePreviewItemBinding
import com.renmetro.fodmap.models.AssociatedCountries
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.Serve
import handlers.RowClickHandler
import listeners.GuideListener
import util.CountryNameResolver

class FoodListViewRow(context: Context, var mListener: GuideListener?) : RelativeLayout(context) {

    lateinit var food: Food
    /**
     * Guards reads of the lateinit food, which would throw if a broadcast arrived before
     * setFoodDisplay.
     */
    private val isFoodSet: Boolean
        get() = this::food.isInitialized
    val binding = GuideFoodListViewItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Repeats the matching steps of setFoodDisplay, so a row already on screen shows the new
     * filter, favourite or note state. The thumbnail, title, certification and country labels are
     * not refreshed here.
     */
    private val filtersChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            run {
                //Update the chevron color
                if (isFoodSet) {
                    // Any non-null activeFilters hides the chevron. It is shown, with the image
                    // for food.overall, only when there are no filters.
                    if (AppConfig.instance.activeFilters != null) {
                        binding.chevron.visibility = View.GONE
                    } else {
                        binding.chevron.visibility = View.VISIBLE

                        val newDrawable = ContextCompat.getDrawable(this@FoodListViewRow.context,
                                AppConfig.instance.getImageForSensitive(food.overall))

                        binding.chevron.setImageDrawable(newDrawable)
                    }

                    //Update the Serves footer
                    binding.footer.removeAllViews()
                    for (serve: Serve in food.serves) {
                        val serveBinding = ServeSizePreviewItemBinding.inflate(LayoutInflater.from(this@FoodListViewRow.context))

                        val rootLayout: ConstraintLayout = serveBinding.root

                        val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)

                        // The margin is in pixels, not dp, so the 5-pixel gap between previews
                        // looks narrower on denser screens.
                        params.rightMargin = 5

                        // The label depends on both the serve's measurement value and whether the
                        // food is solid.
                        val previewText: String = AppConfig.instance.getGudieServeMeasurementString(serve.measurementValue, food.isSolid)
                        serveBinding.previewText.text = previewText

                        val newDrawable = ContextCompat.getDrawable(this@FoodListViewRow.context,
                                AppConfig.instance.getImageForSensitive(serve.serveOverAll))

                        serveBinding.previewImage.setImageDrawable(newDrawable)

                        binding.footer.addView(rootLayout, params)

                    }

                    val isFoodFav = food.isFoodFav
                    val rightIcon = binding.rightIcon

                    if (isFoodFav) {
                        rightIcon.visibility = View.VISIBLE
                    } else {
                        rightIcon.visibility = View.GONE
                    }

                    val hasNote = food.hasNote()
                    val leftIcon = binding.leftIcon
                    val detailText = binding.detailText

                    if (hasNote) {
                        detailText.visibility = View.VISIBLE

                        val noteText = this@FoodListViewRow.context.getString(R.string.user_note)
                        val noteData = food.noteData
                        // With a note, the text joins the user_note string and the note data with
                        // a colon; for example, if the string reads Note and the data is low
                        // lactose, it shows Note: low lactose.
                        detailText.text = "$noteText: $noteData"
                        leftIcon.visibility = View.VISIBLE
                    } else {
                        detailText.visibility = View.GONE
                        leftIcon.visibility = View.GONE
                    }
                }
            }
        }
    }

    // While shown, the row hears the "filters-changed" broadcast that a favourite toggle sends.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration happens on each attach and is undone in onDetachedFromWindow, so only
        // attached rows receive updates and each attach registers the receiver once.
        LocalBroadcastManager.getInstance(context).registerReceiver(filtersChangedReceiver, IntentFilter("filters-changed"))
    }

    override fun onDetachedFromWindow() {
        // Unregistering before the superclass detach stops broadcasts from reaching a row that is
        // leaving the window.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(filtersChangedReceiver)
        super.onDetachedFromWindow()
    }

    /**
     * Configures the row to display a particular food
     */
    fun setFoodDisplay(food: Food) {
        // Stored first because both the receiver and the code below read food.
        this.food = food

        // actionIcon is shown only for foods marked as new.
        if (food.isNew) {
            binding.actionIcon.visibility = View.VISIBLE
        } else {
            binding.actionIcon.visibility = View.GONE
        }

        binding.subtitle.text = food.name

        //Thumbnails
        binding.apply {
            thumbnail.setDefaultImageResId(R.drawable.newlogo)
            thumbnail.setErrorImageResId(R.drawable.error_drawable)
            thumbnail.setImageUrl(food.imageURL, AppComponents.getInstance().mImageLoader)
            // Taps on the thumbnail go to a RowClickHandler that is given this row and the value
            // 2.
            thumbnail.setOnClickListener(RowClickHandler(this@FoodListViewRow, 2))
        }

        // Same chevron rule as in the receiver: the chevron is hidden whenever activeFilters is
        // non-null.
        if (AppConfig.instance.activeFilters != null) {
            binding.chevron.visibility = View.GONE
        } else {
            binding.chevron.visibility = View.VISIBLE

            val newDrawable = ContextCompat.getDrawable(context,
                    AppConfig.instance.getImageForSensitive(this.food.overall))

            binding.chevron.setImageDrawable(newDrawable)
        }

        //Certified Sticker
        val isCertified = this.food.isCertified
        val flagIcon = binding.flagIcon
        val row = binding.row

        // Only true shows the certified row and flag. False, or null if the value is nullable,
        // hides both.
        if (isCertified == true) {
            row.visibility = View.VISIBLE
            flagIcon.visibility = View.VISIBLE

            // A missing manufacturer sets the title to null, which a TextView shows as empty.
            binding.title.text = this.food.certifiedManufacturer?.name
        } else {
            row.visibility = View.GONE
            flagIcon.visibility = View.GONE
        }

        val countryContainer = binding.container
        // The container is cleared before adding, so a row reused for another food keeps no labels
        // from the last one. An empty country list hides the container.
        countryContainer.removeAllViews()
        //Country Flags
        val countries = food.associatedCountries
        if (countries.isNotEmpty()) {
            countryContainer.visibility = View.VISIBLE

            for (country: AssociatedCountries in countries) {
                val bind = GuideFoodListCountryFlagBinding.inflate(LayoutInflater.from(context))
                val rootLayout = bind.root

                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)

                params.rightMargin = 5

                // Each associated country becomes one label holding the name CountryNameResolver
                // gives for its code, so three countries add three labels side by side.
                val name = CountryNameResolver.resolve(country.code)
                bind.countryName.text = name

                countryContainer.addView(rootLayout, params)
            }
        } else {
            countryContainer.visibility = View.GONE
        }

        // Favourite and note state follow the same rules as in the receiver, which redraws them on
        // each broadcast.
        val isFoodFav = food.isFoodFav
        val rightIcon = binding.rightIcon

        if (isFoodFav) {
            rightIcon.visibility = View.VISIBLE
        } else {
            rightIcon.visibility = View.GONE
        }

        val hasNote = food.hasNote()
        val leftIcon = binding.leftIcon
        val detailText = binding.detailText

        if (hasNote) {
            detailText.visibility = View.VISIBLE

            val noteText = context.getString(R.string.user_note)
            val noteData = food.noteData
            detailText.text = "$noteText: $noteData"
            leftIcon.visibility = View.VISIBLE
        } else {
            detailText.visibility = View.GONE
            leftIcon.visibility = View.GONE
        }

        //Serves footer
        binding.footer.removeAllViews()
        for (serve: Serve in food.serves) {
            val serveBinding = ServeSizePreviewItemBinding.inflate(LayoutInflater.from(context))

            val rootLayout: ConstraintLayout = serveBinding.root

            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

            params.rightMargin = 5

            val previewText: String = AppConfig.instance.getGudieServeMeasurementString(serve.measurementValue, food.isSolid)
            serveBinding.previewText.text = previewText

            val newDrawable = ContextCompat.getDrawable(context,
                    AppConfig.instance.getImageForSensitive(serve.serveOverAll))

            serveBinding.previewImage.setImageDrawable(newDrawable)

            binding.footer.addView(rootLayout, params)
        }
    }
}
