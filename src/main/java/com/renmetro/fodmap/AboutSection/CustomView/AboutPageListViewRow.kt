/*
 * Draws one contents entry in Compose: a padded white column with the bold title, the subtitle
 * only when it has text, and a divider below.
 */
package com.renmetro.fodmap.AboutSection.CustomView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renmetro.fodmap.models.Page

/**
 * One entry of the About booklet's contents: the page's title over its subtitle.
 */
@Composable
fun AboutPageListViewRow(page: Page) {
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
            Text(text = page.title ?: "", fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color(0xFF1A1A1A))
            // An empty or null subtitle adds no Text at all, so an entry with only a title leaves
            // no blank line.
            if (!page.subtitle.isNullOrEmpty()) {
                Text(text = page.subtitle ?: "", fontSize = 14.sp, color = Color(0xFF4A4A4A))
            }
        }
        // This sits outside the padded column, so the divider runs the full width of the row.
        HorizontalDivider(color = Color(0xFFDDDDDD))
    }
}
