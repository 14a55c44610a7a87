/*
 * Shows one certified manufacturer as a row inside a recipe detail screen. The constructor stores
 * the manufacturer and the owning fragment, inflates the row layout into this view and then calls
 * setUpDisplay. setUpDisplay fills in the name, the description and a network-loaded certification
 * image, and wires the tap handlers. Taps on the products, recipes and info icons pass this
 * manufacturer to the fragment's mListener when it is set, and do nothing when it is null.
 */
package com.renmetro.fodmap.RecipeSection.CustomViews

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.volley.toolbox.NetworkImageView
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.RecipeDetailFragment
import com.renmetro.fodmap.models.CertifiedManufacturer

class RecipeDetailCertifiedManufacturerRow : RelativeLayout
{

    var certifiedManufacturer : CertifiedManufacturer
    var fragment : RecipeDetailFragment

    constructor(fragment : RecipeDetailFragment, certifiedManufacturer: CertifiedManufacturer) : super(fragment.context)
    {
        this.certifiedManufacturer = certifiedManufacturer
        this.fragment = fragment

        var inflater = LayoutInflater.from(context)
        // Passing this view with attachToRoot true adds the layout's children directly to the row,
        // so the findViewById calls in setUpDisplay search this row.
        inflater.inflate(R.layout.guide_detail_certified_manufacturer_row, this, true)

        // This must run after inflate, because before it the ids are not in the hierarchy and the
        // lookups would find nothing.
        this.setUpDisplay()
    }

    fun setUpDisplay()
    {
        this.findViewById<TextView>(R.id.companyNameLbl).text = this.certifiedManufacturer.name
        // The default image shows while the URL loads, and the error image replaces it if the load
        // fails; both must be set before setImageUrl starts the request.
        this.findViewById<NetworkImageView>(R.id.certifiedManuImage).setDefaultImageResId(R.drawable.ic_loading)
        this.findViewById<NetworkImageView>(R.id.certifiedManuImage).setErrorImageResId(R.drawable.ic_certified_failed_loading_image)
        this.findViewById<NetworkImageView>(R.id.certifiedManuImage).setImageUrl(this.certifiedManufacturer.certifiedImageURL, FODMAP.getInstance().mImageLoader)
        this.findViewById<TextView>(R.id.certifiedManuDescriptionLbl).text = this.certifiedManufacturer.desc

        // Tapping the description toggles between collapsed (4 lines) and expanded (20 lines)
        this.findViewById<TextView>(R.id.certifiedManuDescriptionLbl).setOnClickListener {
            // Any value other than exactly 4, including a different starting value from the
            // layout, collapses to 4 on the first tap.
            if (this.findViewById<TextView>(R.id.certifiedManuDescriptionLbl).maxLines == 4)
            {
                this.findViewById<TextView>(R.id.certifiedManuDescriptionLbl).maxLines = 20
            }
            else
            {
                this.findViewById<TextView>(R.id.certifiedManuDescriptionLbl).maxLines = 4
            }
        }

        this.findViewById<ImageView>(R.id.listOfProducts).setOnClickListener {
            // mListener is read when the tap happens, not when the row is built, so a listener
            // attached later still receives taps.
            if (fragment.mListener != null)
            {
                fragment.mListener!!.displayListOfFoodProducts(this.certifiedManufacturer)
            }
        }

        this.findViewById<ImageView>(R.id.listOfRecipes).setOnClickListener {
            if (fragment.mListener != null)
            {
                fragment.mListener!!.displayListOfRecipeProducts(this.certifiedManufacturer)
            }
        }

        this.findViewById<ImageView>(R.id.certifiedInfoBtn).setOnClickListener {
            if (fragment.mListener != null)
            {
                fragment.mListener!!.displayCertifiedInfo(this.certifiedManufacturer)
            }
        }
    }
}
