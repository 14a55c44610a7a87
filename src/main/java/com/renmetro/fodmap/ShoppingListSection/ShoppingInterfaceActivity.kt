/*
 * Works out in onCreate what is being edited, then hands it to saveItem or deleteItem, which write
 * through RealmDatabaseConnector and close the screen. The fields carry onCreate's findings to
 * those click handlers. shoppingItem decides whether saving updates an existing row or inserts a
 * new one, and displayMode decides between guide-food and custom handling. The name field is
 * editable only for a custom item.
 */
package com.renmetro.fodmap.ShoppingListSection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.os.BundleCompat

import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.BaseShoppingEntryActivityBinding
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
import com.renmetro.fodmap.models.ShoppingItem

import java.io.Serializable

/**
 * Adds an item to the shopping list, a guide food with its quantity or a custom item, or edits or
 * deletes one already on it. Reads "mode" and "displaymode" from the "bundle_data" extra, with
 * "food" for a new guide food and "pk" for an edit.
 */
class ShoppingInterfaceActivity : BaseActivity() {

    lateinit var binding: BaseShoppingEntryActivityBinding
    /**
     * Set only when an edit finds its stored item. saveItem updates when it is set and adds a new
     * item when it is null.
     */
    private var shoppingItem: ShoppingItem? = null
    /**
     * Read only for a new guide food; it is saved as the item's guideFood through its
     * realmEquivalent.
     */
    private var food: Food? = null
    /**
     * Fixed in onCreate before any click handler can run: from the stored itemType in edit mode,
     * from the bundle otherwise.
     */
    private lateinit var displayMode: DisplayMode

    companion object {
        enum class EditMode : Serializable { new, edit }

        enum class DisplayMode : Serializable { food, custom }

        /**
         * Opens the item with this primary key for editing.
         */
        fun editIntent(context: Context, pk: Int): Intent {
            // No displaymode is put in the bundle; onCreate takes it from the stored item's
            // itemType instead.
            val intent = Intent(context, ShoppingInterfaceActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("mode", EditMode.edit)
            bundle.putInt("pk", pk)
            intent.putExtra("bundle_data", bundle)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseShoppingEntryActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        val bundle = intent.getBundleExtra("bundle_data")
        // Without the bundle there is no mode or key to read, so the screen closes after the
        // message.
        if (bundle == null) {
            Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // Any mode other than edit, a missing one included, is handled as a new item.
        val mode = BundleCompat.getSerializable(bundle, "mode", EditMode::class.java)
        if (mode == EditMode.edit) {
            val item = RealmDatabaseConnector().getFirstShoppingItemFor(bundle.getInt("pk"))
            if (item == null) {
                // The item was deleted meanwhile: nothing to edit.
                finish()
                return
            }
            shoppingItem = item
            // itemType 0 is a guide food and any other value is custom. saveItem writes 0 or 1.
            displayMode = if (item.itemType == 0) DisplayMode.food else DisplayMode.custom
            binding.firstEditText.setText(item.displayTitle)
            binding.secondEditText.setText(item.qty ?: "")
            binding.thirdButton.visibility = View.VISIBLE
            binding.thirdButton.setOnClickListener { deleteItem() }
        } else {
            // A new item whose bundle has no displaymode falls back to custom.
            displayMode = BundleCompat.getSerializable(bundle, "displaymode", DisplayMode::class.java)
                ?: DisplayMode.custom
            if (displayMode == DisplayMode.food) {
                food = BundleCompat.getSerializable(bundle, "food", Food::class.java)
                // Without a food the name stays empty, and a save then stores no guideFood.
                binding.firstEditText.setText(food?.name ?: "")
            }
            binding.thirdButton.visibility = View.GONE
        }

        // A guide food keeps its own name: only its quantity can be typed.
        binding.firstEditText.isEnabled = displayMode == DisplayMode.custom

        binding.firstButton.setOnClickListener { saveItem() }
        binding.secondButton.setOnClickListener { finish() }
    }

    private fun saveItem() {
        val name = binding.firstEditText.text.toString().trim()
        // Both fields are trimmed. The quantity may be empty and is then stored as the empty
        // string.
        val qty = binding.secondEditText.text.toString().trim()
        val connector = RealmDatabaseConnector()
        val item = shoppingItem

        // Only a custom item needs a name, since a guide food's name field is disabled. On refusal
        // the screen stays open.
        if (displayMode == DisplayMode.custom && name.isEmpty()) {
            Toast.makeText(this, R.string.shopping_empty_name, Toast.LENGTH_SHORT).show()
            return
        }

        if (item != null) {
            if (displayMode == DisplayMode.food) {
                // A guide food's update passes only the quantity, because its name cannot change.
                connector.updateFoodShopping(item.pk, qty)
            } else {
                connector.updateCustomShopping(item.pk, qty, name)
            }
        } else {
            // Stored keys 3 and 7 give the new key 8, and an empty list gives 1; keys freed by
            // deletions below the highest are not reused.
            val newItem = ShoppingItem()
            // The next free primary key.
            newItem.pk = (connector.allShoppingItems.maxOfOrNull { it.pk } ?: 0) + 1
            newItem.qty = qty
            if (displayMode == DisplayMode.food) {
                newItem.itemType = 0
                newItem.guideFood = food?.realmEquivalent
            } else {
                newItem.itemType = 1
                newItem.customItem = name
            }
            connector.addShoppingItem(newItem)
        }
        finish()
    }

    private fun deleteItem() {
        // Deletes by the key of the item loaded in onCreate. The button is wired only in edit
        // mode.
        shoppingItem?.let { RealmDatabaseConnector().deleteShoppingItem(it.pk) }
        finish()
    }
}
