/*
 * Supplies the shopping list screen's RecyclerView with one row per stored shopping item, ordered
 * by title. The items are loaded from the database when the adapter is built and again on each
 * updateShoppingList call. Each bound row passes taps back to mainScreen for the delete-or-edit
 * choice.
 */
package com.renmetro.fodmap.ShoppingListSection

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders.BaseHolder
import com.renmetro.fodmap.models.ShoppingItem
import com.vicpin.krealmextensions.queryAll

class ShoppingListAdapter(var mainScreen : ShoppingMainScreen) : RecyclerView.Adapter<BaseHolder>(){

    /**
     * Set in init before any RecyclerView callback runs, so getItemCount never reads it
     * uninitialised.
     */
    lateinit var shoppingList : List<ShoppingItem>
    var selected_shoppingList = ArrayList<ShoppingItem>()
    var inEditMode=false

    init {
        sortShoppingCart()
    }

    // Loads all shopping items and sorts them case-insensitively by title
    public fun sortShoppingCart(){
        // Example: titles "banana" and "Apple" come out as Apple, then banana, because both are
        // compared lowercased.
        shoppingList = ShoppingItem().queryAll().sortedWith(compareBy<ShoppingItem> {
           it.displayTitle.toLowerCase()
        })
    }

    fun updateShoppingList(){
        // Reloads from storage first, then tells RecyclerView to redraw every row, since the whole
        // list may have changed.
        sortShoppingCart()
        notifyDataSetChanged()
    }

    //
    // Create the row in the recycle view
    //
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val row = ShoppingListViewRow(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.requestLayout()
        return BaseHolder(row)
    }

    override fun getItemCount(): Int {
        return shoppingList.size
    }

    //
    // Setup the row 
    //
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = shoppingList.get(position)

        val myRowView = holder.itemView as ShoppingListViewRow
        myRowView.setShopping(item)

        // Reset on every bind so a recycled row reports the item it shows now, not an earlier one.
        holder.itemView.setOnClickListener {
                mainScreen.displayDeleteOrEditOptionFor(item)
        }

        holder.itemView.requestLayout()
    }
}
