/*
 * A horizontal layout row that hosts one Compose view and draws a recipe category in it: a
 * right-arrow icon and the category title on one line, above a light grey divider. The compose
 * view is created and added once in init. setCategoryTpDisplay stores the category and replaces
 * the compose content, so calling it again on a reused row redraws it with the new title.
 */
package com.renmetro.fodmap.RecipeSection.CustomViews

import android.content.Context
import android.widget.LinearLayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renmetro.fodmap.models.RecipeCategory

class RecipeCategoryListViewRow(context: Context) : LinearLayout(context) {

    /**
     * Set only by setCategoryTpDisplay. The composed text reads the title from this field, not
     * from the method's parameter.
     */
    lateinit var recipeCategory: RecipeCategory
    /**
     * Created once per row and kept for the row's lifetime, so each setCategoryTpDisplay call
     * swaps its content instead of adding another view.
     */
    private val composeView = ComposeView(context)

    init {
        // Full width, with the height wrapping the composed content, so the row is only as tall as
        // the icon and the single title line plus their padding.
        composeView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        addView(composeView)
    }

    /**
     * Each call replaces the whole composition; there is no separate path for updating only the
     * title.
     */
    fun setCategoryTpDisplay(recipeCategory: RecipeCategory) {
        this.recipeCategory = recipeCategory

        if(this::recipeCategory.isInitialized) {
            composeView.setContent {
                Column(
                    Modifier
                        .background(Color.White)) {
                    Box(Modifier.fillMaxHeight().padding(8.dp)) {
                        Row(Modifier.background(Color.White).padding(6.dp)) {
                            Icon(Icons.Filled.KeyboardArrowRight, "")

                            // A long title stays on one line and is cut with an ellipsis instead
                            // of wrapping, which keeps every category row the same height.
                            Text(
                                text = this@RecipeCategoryListViewRow.recipeCategory.title,
                                textAlign = TextAlign.Left,
                                lineHeight = 22.sp,
                                maxLines = 1,
                                softWrap = false,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontStyle = FontStyle.Normal,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                    }
                    // Sits inside the column, below the padded box, so it spans the row's full
                    // width without the 8dp inset.
                    Divider(thickness = 1.dp, color = Color.LightGray)
                }
            }
        }
    }
}
