/*
 * Base activity that passes each incoming context through ContextWrapperHelper before attaching
 * it, and keeps layouts inside the system bars. It makes the toolbar's up button step back: it
 * pops the fragment back stack if there are entries, and otherwise finishes the activity. A
 * subclass calls setUIAppearance with its toolbar to install it as the action bar and show that up
 * arrow.
 */
package com.renmetro.fodmap.CustomInterface

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import com.renmetro.fodmap.R
import helpers.ContextWrapperHelper

open class BaseActivity : AppCompatActivity() {

    private val TAG = "BaseActivity-APP"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing true keeps content inset from the status and navigation bars instead of drawing
        // edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            ContextWrapperHelper.wrap(
                newBase
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        if (item.itemId == android.R.id.home) {
            // An absent back stack counts as empty
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
            // The up press is consumed on both branches, so it never reaches the superclass.
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    fun setUIAppearance(t: Toolbar){
        // Setting toolbar title text appearance style
        t.setTitleTextAppearance(this, R.style.ToolbarTitleText)
        setSupportActionBar(t)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

}
