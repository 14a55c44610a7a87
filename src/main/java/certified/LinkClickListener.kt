package certified

import android.view.View

import com.renmetro.fodmap.CertifiedManufacturersSection.CertifiedManufacturerInfoFragment

/**
 * Opens one of the manufacturer's links in the info screen: kind 0 the website, 1 buy online,
 * 2 all stockists.
 */
class LinkClickListener(val fragment: CertifiedManufacturerInfoFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val manufacturer = fragment.certifiedManufacturer
        when (kind) {
            0 -> fragment.loadUrl(manufacturer.website)
            1 -> fragment.loadUrl(manufacturer.buyOnlineURL)
            else -> fragment.loadUrl(manufacturer.allStockistsURL)
        }
    }
}
