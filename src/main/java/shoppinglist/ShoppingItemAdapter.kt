/*
 * Binds each ShoppingItem to a full-width ShoppingListViewRow through a ShoppingItemViewHolder.
 * The holder is given the screen so that its tick box can make the screen reload the list.
 */
package shoppinglist

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renmetro.fodmap.ShoppingListSection.ShoppingListViewRow
import com.renmetro.fodmap.ShoppingListSection.ShoppingMainScreen
import com.renmetro.fodmap.models.ShoppingItem

/**
 * The rows of the shopping list screen; the screen sets items and notifies.
 */
class ShoppingItemAdapter(val screen: ShoppingMainScreen) : RecyclerView.Adapter<ShoppingItemViewHolder>() {

    /**
     * The adapter never notifies itself, so a change here shows only after the screen calls a
     * notify method.
     */
    var items: MutableList<ShoppingItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingItemViewHolder {
        val row = ShoppingListViewRow(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ShoppingItemViewHolder(row, screen)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ShoppingItemViewHolder, position: Int) {
        // Each bind sets fresh listeners, so a recycled row acts on the item it now shows.
        holder.bind(items[position])
    }
}
