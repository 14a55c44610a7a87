/*
 * Shows one certified manufacturer's details by hosting CertifiedManufacturerInfoFragment.
 * newIntent puts the manufacturer into a nested bundle under "bundle_data". onCreate reads that
 * bundle from the intent on first launch. After recreation, onCreate first copies the bundle saved
 * by onSaveInstanceState back into the intent, so showManufacturerInfo has a single read path.
 * showManufacturerInfo sets the title from the manufacturer and adds the fragment once, under a
 * tag that is the class's simple name.
 */
package com.renmetro.fodmap.CertifiedManufacturersSection

import manufacturers.CertifiedManufacturerInfoListener

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentTransaction

import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.databinding.ActivityCertifiedManufacturerInfoBinding
import com.renmetro.fodmap.models.CertifiedManufacturer

class CertifiedManufacturerInfoActivity : BaseActivity(), CertifiedManufacturerInfoListener {

    lateinit var binding: ActivityCertifiedManufacturerInfoBinding
    lateinit var certifiedManufacturer: CertifiedManufacturer

    companion object {
        /**
         * Opens the info screen of this manufacturer.
         */
        fun newIntent(certifiedManufacturer: CertifiedManufacturer, context: Context): Intent {
            val intent = Intent(context, CertifiedManufacturerInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(CertifiedManufacturer::class.simpleName, certifiedManufacturer)
            // The nested bundle key "bundle_data" is shared with showManufacturerInfo, onCreate
            // and onSaveInstanceState.
            intent.putExtra("bundle_data", bundle)
            return intent
        }

        /**
         * This is an alias that returns exactly what newIntent builds.
         */
        fun create(certifiedManufacturer: CertifiedManufacturer, context: Context): Intent =
            newIntent(certifiedManufacturer, context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCertifiedManufacturerInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUIAppearance(binding.toolbar)
        // A null saved state means a fresh launch. Otherwise the activity is being recreated and
        // its data must come from the saved bundle.
        if (savedInstanceState == null) {
            // Retrieve data from launching activity and set activity UI
            showManufacturerInfo()
        } else {
            // Restore data from saved state
            val savedBundle = savedInstanceState.getBundle("bundle_data")
            if (savedBundle != null) {
                // Putting the saved bundle back into the intent lets showManufacturerInfo read
                // from the intent in both cases.
                intent.putExtra("bundle_data", savedBundle)

                // Retrieve data from launching activity and set activity UI
                showManufacturerInfo()
            } else {
                Toast.makeText(this,
                    "Unable to restore activity state. Please restart.",
                    Toast.LENGTH_LONG).show()
                // With no saved bundle there is no manufacturer to show, so the user is told and
                // the activity closes.
                finish()
            }
        }
    }

    private fun showManufacturerInfo() {
        // Retrieve data from launching activity and set activity UI
        val monashFodmapApp = this
        val dataBundle = intent.getBundleExtra("bundle_data")
        // Returning right after finish keeps the forced !! read of the manufacturer from running
        // on a missing bundle.
        if (dataBundle == null) {
            Toast.makeText(monashFodmapApp, "Unable to restore activity state. Please restart.",
                Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // Get certified manufacturer from bundle
        certifiedManufacturer = BundleCompat.getSerializable(
            dataBundle,
            CertifiedManufacturer::class.simpleName!!,
            CertifiedManufacturer::class.java
        )!!

        // Set activity title
        this.title = certifiedManufacturer.name

        // Create fragment using arguments bundle
        val fragment = CertifiedManufacturerInfoFragment()
        // The fragment receives the manufacturer under the same simple-name key, so it reads its
        // own arguments the same way.
        fragment.arguments = Bundle().apply {
            val certifiedManufacturerTag = CertifiedManufacturer::class.simpleName
            putSerializable(certifiedManufacturerTag, certifiedManufacturer)
        }

        // Use fragment manager to add fragment
        val fragmentManager = this.supportFragmentManager
        // After recreation the fragment manager restores the fragment already added under this
        // tag. Returning here keeps a second copy from stacking, and the new fragment built above
        // is simply dropped.
        if (fragmentManager.findFragmentByTag(CertifiedManufacturer::class.simpleName) != null) return
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.add(binding.fragmentContainer.id,
            fragment,
            CertifiedManufacturer::class.simpleName)
        transaction.commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save data specific to this activity
        val savedBundle = intent.getBundleExtra("bundle_data")
        // Nothing is saved when the intent lacks the bundle, so a later recreation takes the
        // toast-and-finish branch in onCreate.
        if (savedBundle != null) {
            outState.putBundle("bundle_data", savedBundle)
        }
    }
}
