package com.renmetro.fodmap.ShoppingListSection

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import app.fodmap.callbacks.DataCallbackHandler
import viewmodels.EntryDateComparator
import shoppinglist.ShoppingItemAdapter

import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.HttpConnectors.FoodAPIConnector
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.ShoppingCustomItemDialogBinding
import com.renmetro.fodmap.databinding.ShoppingMainScreenLayoutBinding
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
import com.renmetro.fodmap.models.ShoppingItem

/**
 * The shopping list: guide foods and custom items, each with a bought tick. A tap on a guide food
 * opens it in ShoppingInterfaceActivity, a tap on a custom item opens the edit dialog.
 */
class ShoppingMainScreen : BaseActivity() {

    lateinit var binding: ShoppingMainScreenLayoutBinding
    lateinit var adapter: ShoppingItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShoppingMainScreenLayoutBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setUIAppearance(binding.toolbar)
        title = getString(R.string.home_menu_shopping)

        adapter = ShoppingItemAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Items change in ShoppingInterfaceActivity and the food detail, so the list is read again
     * each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        loadShoppingList()
        refreshGuideFoods()
    }

    fun loadShoppingList() {
        adapter.items = RealmDatabaseConnector().allShoppingItems.toMutableList()
            .sortedWith(EntryDateComparator(8)).toMutableList()
        adapter.notifyDataSetChanged()

        // An empty list shows the logo and the empty-list text instead.
        val empty = adapter.items.isEmpty()
        binding.listLayout.visibility = if (empty) View.GONE else View.VISIBLE
        binding.logoImage.visibility = if (empty) View.VISIBLE else View.GONE
        binding.placeholderText.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * Brings the saved guide foods up to date from the web API, at most once per
     * BULK_REFRESH_COOLDOWN_MS; a failed request clears the time so that the next visit tries
     * again.
     */
    private fun refreshGuideFoods() {
        val now = System.currentTimeMillis()
        if (now - AppConfig.instance.lastShoppingRefreshTimestamp < AppConfig.BULK_REFRESH_COOLDOWN_MS) return
        val foodIds = adapter.items.filter { it.itemType == 0 }.mapNotNull { it.guideFood?.uuid }
        if (foodIds.isEmpty()) return

        AppConfig.instance.lastShoppingRefreshTimestamp = now
        val handler = DataCallbackHandler(this, 9)
        FoodAPIConnector().getFoodBulkLookup(foodIds) { handler(it) }
    }

    /**
     * Edits a custom item's name and quantity, or deletes it. An empty name is refused and the
     * dialog stays open.
     */
    fun editCustomItem(item: ShoppingItem) {
        val dialogBinding = ShoppingCustomItemDialogBinding.inflate(layoutInflater)
        dialogBinding.customDesc.setText(item.customItem ?: "")
        dialogBinding.customQty.setText(item.qty ?: "")

        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.shopping_edit_item)
            .setView(dialogBinding.rootView)
            .setPositiveButton(R.string.shopping_save, null)
            .setNeutralButton(R.string.shopping_delete) { _, _ ->
                RealmDatabaseConnector().deleteShoppingItem(item.pk)
                loadShoppingList()
            }
            .setNegativeButton(R.string.shopping_cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val name = dialogBinding.customDesc.text.toString().trim()
                if (name.isEmpty()) {
                    Toast.makeText(this, R.string.shopping_empty_name, Toast.LENGTH_SHORT).show()
                } else {
                    RealmDatabaseConnector().updateCustomShopping(item.pk, dialogBinding.customQty.text.toString().trim(), name)
                    loadShoppingList()
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.shopping_main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add_shopping_item) {
            // A new custom item.
            val intent = Intent(this, ShoppingInterfaceActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("mode", ShoppingInterfaceActivity.Companion.EditMode.new)
            bundle.putSerializable("displaymode", ShoppingInterfaceActivity.Companion.DisplayMode.custom)
            intent.putExtra("bundle_data", bundle)
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
