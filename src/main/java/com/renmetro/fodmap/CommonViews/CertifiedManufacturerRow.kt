/*
 * A LinearLayout row that holds one Compose view, as wide as the row and as tall as its content,
 * and hands the whole row to certifiedManufacturerContent.
 */
package com.renmetro.fodmap.CommonViews

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import com.renmetro.fodmap.models.CertifiedManufacturer
import helpers.ManufacturerRowCallback

class CertifiedManufacturerRow(
    context: Context,
    val callback: ManufacturerRowCallback,
    var certifiedManufacturer: CertifiedManufacturer
) : LinearLayout(context) {

    init {
        // Add Jetpack Compose view
        val composeView = ComposeView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        addView(composeView)
        // Set the Jetpack Compose UI
        composeView.setContent {
            // Here this is the row, not the ComposeView, because setContent is called outside
            // apply; the content gets callback and certifiedManufacturer through it.
            certifiedManufacturerContent(row = this)
        }
    }

}
