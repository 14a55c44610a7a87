/*
 * Hosts a CommonWebInterfaceFragment chosen by a string in the nested "bundle_data" extra. On a
 * fresh start onCreate adds the fragment. On recreation it adds the fragment only if the fragment
 * manager has not already restored it. onSaveInstanceState keeps the nested bundle so that the
 * recreation path can rebuild the intent.
 */
package com.renmetro.fodmap.CommonInterface

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.commit
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivity(){

    private lateinit var binding : ActivityWebViewBinding

    private fun loadWebFragment()
    {
        val bundle = intent.getBundleExtra("bundle_data")
        if (bundle == null) {
            Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // The key is this class's simple name, "WebViewActivity", so the sender must use that
        // exact string. A bundle without it makes this line throw.
        val requestedFragment = bundle.getString(WebViewActivity::class.simpleName)!!

        val fragment = CommonWebInterfaceFragment.create(requestedFragment)
        // commit(false) does not allow state loss. The tag is what onCreate searches for so that
        // no second copy is added after recreation.
        supportFragmentManager.commit(false){add(binding.contentFrame.id, fragment, CommonWebInterfaceFragment::class.simpleName)}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        
        setUIAppearance(binding.toolbar)

        // On a recreate, "bundle_data" is copied from the saved state back onto the intent before
        // loading, unless the fragment was already restored. If it is absent, the user sees a toast
        // and the activity finishes.
        if (savedInstanceState == null)
        {
            loadWebFragment()
        }
        else
        {
            savedInstanceState.getBundle("bundle_data")?.let {
                intent.putExtra("bundle_data", it)
                if (supportFragmentManager.findFragmentByTag(CommonWebInterfaceFragment::class.simpleName) == null) loadWebFragment()
            } ?: run {
                Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }
    
    /**
     * Without this copy, a recreated activity finds no "bundle_data" in its saved state and
     * finishes with the toast.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save bundle_data into the saved state
        intent.getBundleExtra("bundle_data")?.let {
            outState.putBundle("bundle_data", it)
        }
    }

    companion object
}
