package shoppinglist

import androidx.recyclerview.widget.RecyclerView

import app.clicklisteners.MultiClickListener

import com.renmetro.fodmap.ShoppingListSection.ShoppingListViewRow
import com.renmetro.fodmap.ShoppingListSection.ShoppingMainScreen
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
import com.renmetro.fodmap.models.ShoppingItem

/**
 * A shopping list row: a tap opens the item (MultiClickListener kind 9), the tick marks it bought
 * or not.
 */
class ShoppingItemViewHolder(val row: ShoppingListViewRow, val screen: ShoppingMainScreen) : RecyclerView.ViewHolder(row) {

    fun bind(item: ShoppingItem) {
        row.setShopping(item)
        row.setOnClickListener(MultiClickListener(this, 9, item))
        row.binding.checkBox.setOnClickListener {
            RealmDatabaseConnector().setShoppingItemBought(item, row.binding.checkBox.isChecked)
            // The list holds read-only copies, so it is read again to show the change.
            screen.loadShoppingList()
        }
    }
}
