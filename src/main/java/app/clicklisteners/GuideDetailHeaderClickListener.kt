/*
 * Handles a click on one icon of a food detail header, and the integer given at construction picks
 * the action. Kind 0 hands the food's large image URL to the header's listener. Kind 1 toggles the
 * favourite state, swaps the heart drawable and sends a local "filters-changed" broadcast. Kind 2
 * opens note entry, and every other kind opens the shopping screen. Each click reads the header's
 * current food, so state changed by an earlier click is seen by the next.
 */
package app.clicklisteners

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.core.content.ContextCompat
import com.renmetro.fodmap.GuideSection.CustomViews.GuideDetailHeader
import com.renmetro.fodmap.GuideSection.GuideNoteEntryActivity
import com.renmetro.fodmap.R
import com.renmetro.fodmap.ShoppingListSection.ShoppingInterfaceActivity

/* For 4 Icon
0 - Image
1 - Heart
3 - Add to shopping list
2 - Note
* */
class GuideDetailHeaderClickListener( private val header:GuideDetailHeader, private val kind:Int) : View.OnClickListener {
    /**
     * The clicked view is ignored, because the action depends only on the kind and on the food's
     * state at the moment of the click.
     */
    override fun onClick(p0: View?) {
        when(kind){
            0 -> {
                val url = header.food.largeImageURL
                header.mListener?.onImageSelected(url)
            }
            1 ->{
                // The current favourite flag picks the direction, and the icon is then set to
                // match the new state.
                if (header.food.isFoodFav) {
                    header.food.removeFromFav()
                    header.binding.fifthIcon.setImageDrawable(ContextCompat.getDrawable(header.context,R.drawable.ic_favourite_removed))
                    // Both branches send this broadcast, so receivers registered with
                    // LocalBroadcastManager for "filters-changed" refresh after any toggle.
                    val intent = Intent("filters-changed")
                    LocalBroadcastManager.getInstance(header.context).sendBroadcast(intent)
                } else {
                    header.food.addToFav()
                    header.binding.fifthIcon.setImageDrawable(ContextCompat.getDrawable(header.context,R.drawable.ic_favourite_added))
                    val intent = Intent("filters-changed")
                    LocalBroadcastManager.getInstance(header.context).sendBroadcast(intent)
                }
            }
            2 -> {
                // If the food has a note, the activity opens in edit mode, and otherwise in new
                // mode. Either way the food goes in a nested bundle under "bundle_data", which the
                // activity has to unpack.
                val intent = if(header.food.hasNote()){
                    Intent(header.context, GuideNoteEntryActivity::class.java).let{
                        var mBundle = Bundle()
                        mBundle.putSerializable("mode", GuideNoteEntryActivity.Companion.EditMode.edit)
                        mBundle.putSerializable("food", header.food)
                        it.putExtra("bundle_data",mBundle)
                        it
                    }
                }else{
                    Intent(header.context, GuideNoteEntryActivity::class.java).let{
                        var mBundle = Bundle()
                        mBundle.putSerializable("mode", GuideNoteEntryActivity.Companion.EditMode.new)
                        mBundle.putSerializable("food", header.food)
                        it.putExtra("bundle_data",mBundle)
                        it
                    }
                }
                header.context.startActivity(intent)

            }
            else -> { //To cart
                // If the food is not in the cart, the shopping screen opens in new mode with the
                // food display mode and the serialized food. Otherwise the existing entry is
                // opened for editing by its key.
                if(header.food.isFoodInShoppingCart == false){
                    //ADD
                    val intent = Intent(header.context, ShoppingInterfaceActivity::class.java).let{
                        var mBundle = Bundle()
                        mBundle.putSerializable("mode", ShoppingInterfaceActivity.Companion.EditMode.new)
                        mBundle.putSerializable("displaymode", ShoppingInterfaceActivity.Companion.DisplayMode.food)
                        mBundle.putSerializable("food", header.food)
                        it.putExtra("bundle_data",mBundle)
                        it
                    }
                    header.context.startActivity(intent)
                }else{
                    //EDIT
                    val id = header.food.shoppingItem!!.pk


                    // This path requires shoppingItem to be set, since the !! above throws if it
                    // is null.
                    val intent = ShoppingInterfaceActivity.editIntent(header.context,id)
                    header.context.startActivity(intent)
                }
            }
        }
    }
}
