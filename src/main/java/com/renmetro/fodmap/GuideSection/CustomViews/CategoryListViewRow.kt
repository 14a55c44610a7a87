/*
 * Shows one category as a horizontal row: an image plus two text lines taken from a Category,
 * which setCategoryToDisplay also keeps in category. The image is either loaded from the
 * category's URL through the shared image loader or, for the new-foods category, set to a fixed
 * local icon.
 */
package com.renmetro.fodmap.GuideSection.CustomViews

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.renmetro.fodmap.AppComponents
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.CatgeoryListViewItemBinding
import com.renmetro.fodmap.models.Category

class CategoryListViewRow(context: Context) : LinearLayout(context)
{
    val binding = CatgeoryListViewItemBinding.inflate(LayoutInflater.from(context), this, true)
    var category: Category? = null

    init
    {
        orientation = HORIZONTAL
    }

    fun setCategoryToDisplay(cat: Category)
    {
        category = cat
        // The placeholder and error images are set before any URL, so they apply while a load is
        // pending or if it fails.
        binding.networkImage.setDefaultImageResId(R.drawable.newlogo)
        binding.networkImage.setErrorImageResId(R.drawable.error_drawable)
        // The category name goes into secondTextView and the description into firstTextView, both
        // with HTML stripped.
        binding.secondTextView.text = AppConfig.instance.stripHtml(cat.name)
        binding.firstTextView.text = AppConfig.instance.stripHtml(cat.description)
        if (cat.isNewFoods)
        {
            // Clearing the URL drops any load started by an earlier call, so that load cannot
            // overwrite the local icon set below.
            binding.networkImage.setImageUrl(null, null)
            binding.networkImage.setDefaultImageResId(R.drawable.ic_new)
            binding.networkImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_new))
        }
        else
        {
            val imageURL = cat.getImageURL()
            binding.networkImage.setImageUrl(imageURL, AppComponents.getInstance().mImageLoader)
        }
    }
}
