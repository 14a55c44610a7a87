/*
 * Builds one row view for a certified manufacturer on the guide detail screen by inflating a
 * layout into itself, then filling in the name, logo and description and wiring taps to the
 * fragment's listener. The fragment must be attached when the row is built, because the context
 * comes from requireContext(). The manufacturer's certification types decide which list buttons
 * appear.
 */
package com.renmetro.fodmap.GuideSection.CustomViews

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.volley.toolbox.NetworkImageView
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.GuideSection.GuideDetailFragment
import com.renmetro.fodmap.R
import com.renmetro.fodmap.models.CertifiedManufacturer

class GuideDetailCertifiedManufacturerRow @JvmOverloads constructor(var fragment: GuideDetailFragment, var certifiedManufacturer: CertifiedManufacturer): RelativeLayout(fragment.requireContext()){

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this layout makes the inflated views its children, so setUpDisplay must run
        // after this call for its findViewById lookups to succeed.
        inflater.inflate(R.layout.guide_detail_certified_manufacturer_row, this, true)
        setUpDisplay()
    }

    fun setUpDisplay(){
        val companyName = findViewById<TextView>(R.id.companyNameLbl)
        companyName.text = certifiedManufacturer.name
        findViewById<NetworkImageView>(R.id.certifiedManuImage).setDefaultImageResId(R.drawable.ic_loading)
        findViewById<NetworkImageView>(R.id.certifiedManuImage).setErrorImageResId(R.drawable.ic_certified_failed_loading_image)
        // The loading drawable shows until the shared image loader finishes, and the error
        // drawable replaces it if the fetch fails.
        findViewById<NetworkImageView>(R.id.certifiedManuImage).setImageUrl(certifiedManufacturer.certifiedImageURL, FODMAP.instance.mImageLoader)

        val certifiedManuDescriptionLbl = findViewById<TextView>(R.id.certifiedManuDescriptionLbl)
        certifiedManuDescriptionLbl.text = certifiedManufacturer.desc

        // Tapping the description toggles between collapsed and expanded text
        findViewById<TextView>(R.id.certifiedManuDescriptionLbl).setOnClickListener{
            // The check only tests for exactly 4 lines, so any other value, such as 20, collapses
            // the text to 4 on the next tap.
            if(findViewById<TextView>(R.id.certifiedManuDescriptionLbl).maxLines == 4){
                findViewById<TextView>(R.id.certifiedManuDescriptionLbl).maxLines = 20
            }
            else{
                findViewById<TextView>(R.id.certifiedManuDescriptionLbl).maxLines = 4
            }
        }

        findViewById<ImageView>(R.id.listOfProducts).setOnClickListener {
            // If the fragment has no listener, the tap does nothing.
            fragment.mListener?.displayListOfFoodProducts(certifiedManufacturer)
        }

        findViewById<ImageView>(R.id.listOfRecipes).setOnClickListener {
            fragment.mListener?.displayListOfRecipeProducts(certifiedManufacturer)
        }

        findViewById<ImageView>(R.id.certifiedInfoBtn).setOnClickListener {
            fragment.mListener?.displayCertifiedInfo(certifiedManufacturer)
        }

        // The product-list button is shown only for food-certified manufacturers.
        if(!certifiedManufacturer.isFoodCertificationManufacturer()){
            findViewById<ImageView>(R.id.listOfProducts).visibility = View.GONE
        }
        else{
            findViewById<ImageView>(R.id.listOfProducts).visibility = View.VISIBLE
        }

        // The recipe-list button is hidden unless the manufacturer holds recipe certification.
        if(certifiedManufacturer != null && !certifiedManufacturer.isRecipeCertificationManufacturer()){
            findViewById<ImageView>(R.id.listOfRecipes).visibility = View.GONE
        }
        else{
            findViewById<ImageView>(R.id.listOfRecipes).visibility = View.VISIBLE
        }
    }
}
