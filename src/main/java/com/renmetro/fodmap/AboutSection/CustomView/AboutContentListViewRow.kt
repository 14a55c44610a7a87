/*
 * Hosts a ComposeView inside a ConstraintLayout and fills it with AboutPageListViewRow for a given
 * Page. Callers pass the page to setUpListViewUI, which stores it and then builds the compose
 * content, so the row shows nothing until that call.
 */
package com.renmetro.fodmap.AboutSection.CustomView

import android.content.Context
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout

import com.renmetro.fodmap.models.Page

class AboutContentListViewRow (context: Context): ConstraintLayout(context) {
    lateinit var page: Page
    private val composeView: ComposeView
    private var isLoaded: Boolean = false

    init {
        composeView = ComposeView(context).apply {
           // Full width with wrap-content height lets the row's height follow whatever the
           // composed content measures.
           layoutParams = ConstraintLayout.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.WRAP_CONTENT
           )
        }
        addView(composeView)
    }


    private fun setComposeContent() {
        // Without this check, reading the lateinit page before setUpListViewUI assigns it would
        // throw UninitializedPropertyAccessException.
        if (this::page.isInitialized) {
            composeView.setContent {
                AboutPageListViewRow(
                    page = page
                )
            }
        }
    }

    fun setUpListViewUI(forPage: Page) {
        page = forPage
        setComposeContent()
    }
}
