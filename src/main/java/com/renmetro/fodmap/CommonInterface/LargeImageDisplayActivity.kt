/*
 * Full-screen viewer for one image URL. newIntent packs the URL into a nested "bundle_data"
 * bundle, and onCreate unpacks it and hands it to the image view with the shared image loader from
 * FODMAP.component(). The save and restore overrides keep that bundle on the intent across
 * recreation. Back, whether through the API 33 callback or the older dispatcher, just finishes the
 * activity.
 */
package com.renmetro.fodmap.CommonInterface

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.ActivityLargeImageDisplayBinding

class LargeImageDisplayActivity : BaseActivity() {

    private lateinit var binding : ActivityLargeImageDisplayBinding
    private lateinit var imageToLoad : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLargeImageDisplayBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        
        // Without the nested bundle there is no URL to show, so the user gets a toast and the
        // activity finishes before any view is set up.
        val bundle = intent.getBundleExtra("bundle_data")
        if (bundle == null) {
            Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        
        // A nested bundle that lacks LargeImageKey makes this line throw.
        imageToLoad = bundle.getString(LargeImageKey)!!

        binding.imageView.setDefaultImageResId(R.drawable.placeholder_icon)
        binding.imageView.setErrorImageResId(R.drawable.error_icon)
        // The default and error drawables are set first, then the URL is passed along with the
        // loader taken from the app component.
        binding.imageView.setImageUrl(imageToLoad,FODMAP.component().mImageLoader)

        val backHandler = object :OnBackPressedCallback(true)
        {
            override fun handleOnBackPressed() {
                finish()
            }

        }

        // From API 33 (TIRAMISU), back goes through OnBackInvokedDispatcher at default priority.
        // Earlier releases use the AndroidX dispatcher, with backHandler tied to this activity's
        // lifecycle so it is dropped when the activity is destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                finish()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, backHandler)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restore bundle_data from saved state
        savedInstanceState.getBundle("bundle_data")?.let {
            intent.putExtra("bundle_data", it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save bundle_data into the saved state
        intent.getBundleExtra("bundle_data")?.let {
            outState.putBundle("bundle_data", it)
        }
    }

    companion object {
        /**
         * This is the key of the URL inside the nested bundle, not a top-level intent extra.
         */
        const val LargeImageKey = "imageToLoad"

        /**
         * Callers should build the launch intent here so the URL lands under the keys that
         * onCreate reads.
         */
        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, LargeImageDisplayActivity::class.java).also { intent ->
                val bundle = Bundle().apply {
                    putString(LargeImageKey, url)
                }
                // The URL travels in the "bundle_data" bundle that onCreate and the saved state read.
                intent.putExtra("bundle_data", bundle)
            }
        }
    }
}
