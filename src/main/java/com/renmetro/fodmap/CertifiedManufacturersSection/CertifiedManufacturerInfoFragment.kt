/*
 * Shows the details of one certified manufacturer taken from the fragment arguments: logo, name,
 * type, description, country labels and up to five optional contact and stockist rows. onAttach
 * requires the host to implement the interaction listener. onCreate reads the manufacturer,
 * onCreateView inflates the binding, and onViewCreated fills each part and shows or hides it. The
 * optional rows share a running counter, so the visible ones alternate background colours. loadUrl
 * opens a link in a web fragment inside the host activity's container and keeps these details on
 * the back stack.
 */
package com.renmetro.fodmap.CertifiedManufacturersSection

import manufacturers.CertifiedManufacturerInfoListener as FragmentInteractionListener
import certified.LinkClickListener
import util.CountryNameResolver

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

import com.renmetro.fodmap.CommonInterface.CommonWebInterfaceFragment
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.FragmentCertifiedManufacturerInfoBinding
import com.renmetro.fodmap.databinding.GuideFoodListCountryFlagBinding
import com.renmetro.fodmap.models.CertifiedManufacturer

class CertifiedManufacturerInfoFragment : Fragment() {
    /**
     * Set in onCreateView, so it can only be read from onCreateView onwards.
     */
    private lateinit var binding: FragmentCertifiedManufacturerInfoBinding

    /**
     * Set to the host context in onAttach; loadUrl does nothing while it is null.
     */
    private var listener: FragmentInteractionListener? = null

    /**
     * Filled by onCreate from the arguments; if the arguments lack it, the first read in
     * onViewCreated throws because the property is lateinit.
     */
    lateinit var certifiedManufacturer: CertifiedManufacturer

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with a RuntimeException when the host does not implement the
        // listener, rather than later when a link is opened.
        if (context is FragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement CertifiedManufacturerInfoFragmentFragmentInteractionListener")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The key is the class's simple name, the same key the list activity uses when it
            // bundles a manufacturer; a null result leaves the property uninitialised.
            BundleCompat.getSerializable(it, CertifiedManufacturer::class.simpleName!!, CertifiedManufacturer::class.java)?.also {
                certifiedManufacturer = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentCertifiedManufacturerInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is set only while the fragment is attached to an activity.
        activity?.apply {
            title = certifiedManufacturer.name
        }

        //set company logo image
        binding.imageView.setDefaultImageResId(R.drawable.defaultcertified)
        // The default image stands in until the URL's image loads, and the error image is shown if
        // that load fails; the application's shared image loader does the fetch.
        binding.imageView.setErrorImageResId(R.drawable.placeholderimage)
        binding.imageView.setImageUrl(
            certifiedManufacturer.certifiedImageURL,
            FODMAP.get().mImageLoader
        )

        //set company name
        binding.seventhText.text = certifiedManufacturer.name

        //set company manufacture type
        binding.sixthText.text = certifiedManufacturer.manufacturer_type

        //set company short desc
        binding.fifthText.text = certifiedManufacturer.desc

        //set country flags
        //set dynamic country flags
        binding.seventhLayout.removeAllViews()

        // For a non-empty list, one label view is added per country, with text resolved from the
        // country code, wrap-content size and a 5-pixel right margin; a null or empty list hides
        // the whole row.
        if (certifiedManufacturer.associatedCountries != null && certifiedManufacturer.associatedCountries!!.isNotEmpty()) {
            for (entity in certifiedManufacturer.associatedCountries!!) {
                val countryFlagBinding = GuideFoodListCountryFlagBinding.inflate(LayoutInflater.from(context))
                val view = countryFlagBinding.root
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.rightMargin = 5
                val text = CountryNameResolver.resolve(entity.code)
                countryFlagBinding.countryName.text = text
                binding.seventhLayout.addView(view, layoutParams)
            }
        } else {
            binding.seventhLayout.visibility = View.GONE
        }

        //counts the rows shown so far, so their background colours alternate
        var rowCounter = 0
        // Even counts give lightestGreen and odd counts give doubleWhite. The address row is
        // always first, so it is green without checking the counter. For example, with an address,
        // no website and a phone, the address is row 0 (green) and the phone is row 1 (white).
        if (certifiedManufacturer.displayAddress.isNotEmpty()) {
            val color = this.requireActivity().getColor(R.color.lightestGreen)
            binding.firstLayout.setBackgroundColor(color)
            binding.firstLayout.visibility = View.VISIBLE
            binding.firstText.text = certifiedManufacturer.displayAddress
            rowCounter += 1
        } else {
            binding.firstLayout.visibility = View.GONE
        }

        //set site address
        if (certifiedManufacturer.website.isNotEmpty()) {
            if (rowCounter % 2 == 0) {
                val color = this.requireActivity().getColor(R.color.lightestGreen)
                binding.sixthLayout.setBackgroundColor(color)
            } else {
                val color = this.requireActivity().getColor(R.color.doubleWhite)
                binding.sixthLayout.setBackgroundColor(color)
            }
            // The click listener gets this fragment and index 0; the buy online and all stockists
            // rows pass 1 and 2.
            binding.sixthLayout.visibility = View.VISIBLE
            binding.thirdText.text = certifiedManufacturer.website
            rowCounter += 1

            //register click event for the link
            binding.sixthLayout.setOnClickListener(LinkClickListener(this, 0))
        } else {
            binding.sixthLayout.visibility = View.GONE
        }

        //set telephone
        if (certifiedManufacturer.phone.length > 0) {
            if (rowCounter % 2 == 0) {
                val color = this.requireActivity().getColor(R.color.lightestGreen)
                binding.fifthLayout.setBackgroundColor(color)
            } else {
                val color = this.requireActivity().getColor(R.color.doubleWhite)
                binding.fifthLayout.setBackgroundColor(color)
            }
            // The phone row shows the number but registers no click listener.
            binding.fifthLayout.visibility = View.VISIBLE
            binding.secondText.text = certifiedManufacturer.phone
            rowCounter += 1
        } else {
            binding.fifthLayout.visibility = View.GONE
        }

        //set buy online link
        if (certifiedManufacturer.buyOnlineURL.isNotEmpty()) {
            if (rowCounter % 2 == 0) {
                val color = this.requireActivity().getColor(R.color.lightestGreen)
                binding.secondLayout.setBackgroundColor(color)
            } else {
                val color = this.requireActivity().getColor(R.color.doubleWhite)
                binding.secondLayout.setBackgroundColor(color)
            }
            // This row sets no text of its own; only its colour, visibility and click handler are
            // set here.
            binding.secondLayout.visibility = View.VISIBLE
            rowCounter += 1

            //register click event for the link
            binding.secondLayout.setOnClickListener(LinkClickListener(this, 1))
        } else {
            binding.secondLayout.visibility = View.GONE
        }

        //set all stockists link
        if (certifiedManufacturer.allStockistsURL.isNotEmpty()) {
            if (rowCounter % 2 == 0) {
                val color = this.requireActivity().getColor(R.color.lightestGreen)
                binding.fourthLayout.setBackgroundColor(color)
            } else {
                val color = this.requireActivity().getColor(R.color.doubleWhite)
                binding.fourthLayout.setBackgroundColor(color)
            }
            binding.fourthLayout.visibility = View.VISIBLE
            rowCounter += 1

            //register click event for the link
            binding.fourthLayout.setOnClickListener(LinkClickListener(this, 2))
        } else {
            binding.fourthLayout.visibility = View.GONE
        }

        //set stockists comment
        if (certifiedManufacturer.stockists_comment.length > 0) {
            if (rowCounter % 2 == 0) {
                val color = this.requireActivity().getColor(R.color.lightestGreen)
                binding.thirdLayout.setBackgroundColor(color)
            } else {
                val color = this.requireActivity().getColor(R.color.doubleWhite)
                binding.thirdLayout.setBackgroundColor(color)
            }
            // This is the last optional row, so the counter is not advanced after it.
            binding.thirdLayout.visibility = View.VISIBLE
            binding.fourthText.text = certifiedManufacturer.stockists_comment
        } else {
            binding.thirdLayout.visibility = View.GONE
        }
    }

    /**
     * Reaches the host's fragment manager and binding by casting the listener to
     * CertifiedManufacturerInfoActivity. The web fragment replaces whatever is in
     * fragmentContainer, and the transaction goes on the back stack, so back returns to these
     * details.
     */
    fun loadUrl(url: String) {
        if (listener != null) {
            val fr = (listener as CertifiedManufacturerInfoActivity)!!
            var _Url = url

            System.out.println("url to Load: $url")
            val fragment = CommonWebInterfaceFragment.newInstance(_Url)

            val transaction = fr.supportFragmentManager.beginTransaction()
            transaction.setReorderingAllowed(true)
            // The replacing fragment is tagged with the manufacturer class's simple name.
            transaction.replace(fr.binding.fragmentContainer.id, fragment, CertifiedManufacturer::class.simpleName)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    companion object
}
