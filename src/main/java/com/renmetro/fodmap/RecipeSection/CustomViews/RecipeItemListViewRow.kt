/*
 * A list row that shows one recipe in a Compose view hosted inside a LinearLayout. It has an
 * optional stack cup image, the title, and a line with serves, total minutes, and favourite star
 * and note icons. Three public flags choose which of those parts appear; they are read when
 * setRecipeToDisplay builds the content, so they must be set before that call, as
 * RecipeDetailHeader does. Each image is chosen by building a drawable name from the recipe's
 * state and resolving it through findDrawableById during composition.
 */
package com.renmetro.fodmap.RecipeSection.CustomViews

import listeners.RecipeItemListener

import android.content.Context
import android.widget.LinearLayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renmetro.fodmap.R
import com.renmetro.fodmap.models.Recipe

class RecipeItemListViewRow(context: Context, var mListener: RecipeItemListener?): LinearLayout(context) {
    private val composeView: ComposeView = ComposeView(context)
    lateinit var recipe: Recipe
    var imageClickable: Boolean = false
    private var showNotes: Boolean = false
    /**
     * Controls the serves and total minutes texts.
     */
    var displayServeAndTimeFields = true
    /**
     * Controls the vertical divider and the star and note icons.
     */
    var displayStarAndNotesFields = true
    /**
     * Controls the leading stack cup image.
     */
    var displayStackCupField = true

    init {
        composeView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        addView(composeView)
    }

    /**
     * Builds the whole composition from the current recipe and flags, and does nothing if no
     * recipe has been set. The flags are plain fields, not Compose state, so changing one later
     * does not redraw the row on its own; call setRecipeToDisplay again instead.
     */
    private fun setUpContent() {
        if(this::recipe.isInitialized) {
            composeView.setContent {
                Box(Modifier.fillMaxHeight()) {
                    Column(Modifier.padding(6.dp).background(Color.White)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (displayStackCupField) {
                                // The name is stackcup_ followed by stackCupValue, so a value of 2
                                // gives stackcup_2, the same naming RecipeDetailHeader uses for
                                // its thumbnail.
                                Image(
                                    painter = painterResource(
                                        findDrawableById(imageDrawable = "stackcup_${recipe.stackCupValue}")
                                    ),
                                    contentDescription = stringResource(R.string.recipe),
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier.padding(2.dp).background(Color.White)
                                )
                            }
                            Column {
                                Text(
                                    modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                                    text = recipe.title,
                                    maxLines = 1,
                                    softWrap = false,
                                    overflow = TextOverflow.Ellipsis,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontStyle = FontStyle.Normal,
                                        fontWeight = FontWeight.Light
                                    )
                                )

                                // Holds the fixed-width serves and minutes texts and the star and
                                // note group, each dropped by its own flag. If both flags are
                                // false the row is empty but still adds its 4dp top padding.
                                Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                                    if (displayServeAndTimeFields) {
                                        // The fixed widths of 90dp and 100dp keep the star and
                                        // note group at the same horizontal position across rows;
                                        // longer text is cut with an ellipsis.
                                        Text(
                                            modifier = Modifier.padding(start = 4.dp, end = 4.dp)
                                                .width(90.dp),
                                            text = "Serves: ${recipe.serve}",
                                            maxLines = 1,
                                            softWrap = false,
                                            overflow = TextOverflow.Ellipsis,
                                            style = TextStyle(
                                                color = Color.Black,
                                                fontSize = 10.sp,
                                                fontStyle = FontStyle.Normal,
                                                fontWeight = FontWeight.Light
                                            )
                                        )

                                        Text(
                                            modifier = Modifier.padding(start = 4.dp, end = 4.dp).width(100.dp),
                                            text = "Total Mins: ${recipe.totalTimeInMinutes}",
                                            maxLines = 1,
                                            softWrap = false,
                                            overflow = TextOverflow.Ellipsis,
                                            style = TextStyle(
                                                color = Color.Black,
                                                fontSize = 10.sp,
                                                fontStyle = FontStyle.Normal,
                                                fontWeight = FontWeight.Light
                                            )
                                        )
                                    }

                                    if (displayStarAndNotesFields) {
                                        // Separates the time texts from the icons. It is shown
                                        // together with the icons even when the time texts are
                                        // hidden.
                                        VerticalDivider(
                                            Modifier.padding(top = 2.dp, bottom = 2.dp),
                                            thickness = 1.dp,
                                            color = Color.Black
                                        )

                                        Row(
                                            Modifier.padding(start = 4.dp, end = 4.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // A favourite resolves img_star and any other recipe
                                            // resolves img_star_grey, the same two drawables the
                                            // detail header uses for its badge.
                                            Image(
                                                painter = painterResource(
                                                    findDrawableById(imageDrawable = "img_star${if (recipe.isRecipeFav()) {
                                                        ""
                                                    } else {
                                                        "_grey"
                                                    }}")
                                                ),
                                                contentDescription = stringResource(R.string.recipe),
                                                contentScale = ContentScale.Fit,
                                                modifier = Modifier.padding(2.dp).background(Color.White)
                                            )

                                            // A recipe with a note resolves img_note_green;
                                            // otherwise img_note_grey.
                                            Image(
                                                painter = painterResource(
                                                    findDrawableById(imageDrawable = "img_note${if (recipe.hasNote()) {
                                                        "_green"
                                                    } else {
                                                        "_grey" }}")
                                                    ),
                                                contentDescription = stringResource(R.string.recipe),
                                                contentScale = ContentScale.Fit,
                                                modifier = Modifier.padding(2.dp).background(Color.White)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the recipe and then rebuilds the content, so the display flags must already be set.
     */
    fun setRecipeToDisplay(recipe: Recipe){
        this.recipe = recipe
        setUpContent()
    }
}

/**
 * The id of the app's drawable named [imageDrawable], or 0 when there is none.
 */
@Composable
fun findDrawableById(imageDrawable: String): Int {
    // Resolves names through the composition's context, so it can only be called from composable
    // code such as the image painters in setUpContent.
    val context = LocalContext.current
    return context.resources.getIdentifier(imageDrawable, "drawable", context.packageName)
}
