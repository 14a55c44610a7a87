package com.renmetro.fodmap.ShoppingListSection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.databinding.ShoppingListItemRowBinding
import com.renmetro.fodmap.models.ShoppingItem

/**
 * One line of the shopping list: the bought tick, a guide food's FODMAP rating, the title and the
 * quantity.
 */
class ShoppingListViewRow(context: Context) : FrameLayout(context) {
    val binding: ShoppingListItemRowBinding =
        ShoppingListItemRowBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var shoppingItem: ShoppingItem

    fun setShopping(item: ShoppingItem) {
        shoppingItem = item
        binding.titleText.text = item.displayTitle
        binding.checkBox.isChecked = item.hasItemBeenBought

        // The quantity line is hidden when the item has none.
        val qty = item.qty ?: ""
        binding.subtitleText.text = qty
        binding.subtitleText.visibility = if (qty.isEmpty()) View.GONE else View.VISIBLE

        // Only guide foods carry a rating; a custom item shows no icon.
        val food = item.guideFood
        if (item.itemType == 0 && food != null) {
            binding.thumbnailImage.visibility = View.VISIBLE
            binding.thumbnailImage.setDefaultImageResId(AppConfig.instance.getImageForSensitive(food.overall))
            binding.thumbnailImage.setImageUrl(null, FODMAP.instance.mImageLoader)
        } else {
            binding.thumbnailImage.visibility = View.GONE
        }
    }
}
