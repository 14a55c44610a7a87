/*
 * Reacts to changes in several live data sources of a food list screen, choosing the reaction by
 * the kind fixed at construction. Boolean values drive a blocking progress HUD, an inline
 * indicator or a sync error dialog, and some kinds act only in search mode or only outside it.
 * List values refresh the adapter. Kind 5 also stores the new foods and the shared filters before
 * rebuilding the list. The HUD made by kind 0 is kept on the fragment so that a later false value
 * can dismiss it.
 */
package app.guide

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.Observer
import dialog.DialogClickListener
import com.kaopiz.kprogresshud.KProgressHUD
import com.renmetro.fodmap.GuideSection.FoodListFragment
import com.renmetro.fodmap.R
import com.renmetro.fodmap.models.Food

// One observer class for several food list live data sources; [kind] selects the reaction.
class FoodListObserver(val fragment: FoodListFragment, val kind: Int): Observer<Any?> {
  /**
   * The value is cast to Boolean or to a list depending on kind, so a source whose type does not
   * match its kind throws ClassCastException.
   */
  override fun onChanged(value: Any?) {
    when(kind) {
      // Kind 0 shows a non-cancellable, dimming spinner only outside search mode, while kind 1
      // shows the lighter inline indicator only in search mode.
      0-> if (fragment.viewModel.mode != FoodListFragment.Companion.Mode.search) {
        if (value as Boolean) {
          val hud = KProgressHUD.create(fragment.requireActivity())
          hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
          hud.setCancellable(false)
          hud.setAnimationSpeed(2)
          hud.setDimAmount(0.5f)
          hud.show()
          // Kept on the fragment so that the false branch can reach it to dismiss it.
          fragment.progressHud = hud
        } else {
          // Does nothing when no HUD has been created yet.
          fragment.progressHud?.dismiss()
        }
      }

      1-> if (fragment.viewModel.mode == FoodListFragment.Companion.Mode.search) {
        if (value as Boolean) {
          fragment.binding.indicatorView.visibility = View.VISIBLE
        } else {
          fragment.binding.indicatorView.visibility = View.GONE
        }
      }

      // Kind 2 acts in every mode. Because the dialog is not cancellable, it closes only through
      // its button, whose click is handled by DialogClickListener with kind 2.
      2 ->  if (value as Boolean) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireContext())
        builder.setMessage(fragment.getString(R.string.sync_error_msg))
          .setNeutralButton(R.string.ok,
            DialogClickListener(fragment, 2))
          .setCancelable(false)
          .create().show()
      }

      // Kinds 3 and 4 drive the same indicator view: 3 only outside search mode, 4 only inside it.
      3 -> if (fragment.viewModel.mode != FoodListFragment.Companion.Mode.search) {
        if (value as Boolean) {
          fragment.binding.indicatorView.visibility = View.VISIBLE
        } else {
          fragment.binding.indicatorView.visibility = View.GONE
        }
      }

      4-> if (fragment.viewModel.mode == FoodListFragment.Companion.Mode.search) {
        if (value as Boolean) {
          fragment.binding.indicatorView.visibility = View.VISIBLE
        } else {
          fragment.binding.indicatorView.visibility = View.GONE
        }
      }

      5-> {
      // Only ArrayList is checked at runtime, because the element type is erased.
      value as ArrayList<Food>
      // The items are set and the shared filters copied before updateList runs, so the rebuild
      // sees the new foods and filters.
      fragment.viewModel.items.value = value
      fragment.viewModel.primaryFilter = fragment.sharedViewModel.primaryFilter
      fragment.viewModel.secondaryFilter = fragment.sharedViewModel.secondaryFilter
      fragment.viewModel
      fragment.sharedViewModel
      fragment.viewModel
      fragment.sharedViewModel

      // updateList runs after the items and filters above are assigned, so it reads the new
      // values.
      fragment.updateList()
      fragment.adapter?.notifyDataSetChanged()


    }

      6-> {
      // The nullable cast lets a null list through, and the adapter is refreshed either way.
      value as ArrayList<*>?
        fragment.adapter?.notifyDataSetChanged()

    }



      7-> {
      value as ArrayList<*>?
        fragment.adapter?.notifyDataSetChanged()

    }


      8-> {
      value as ArrayList<*>?
        fragment.adapter?.notifyDataSetChanged()
    }


      else-> {
      // Every kind other than 0 to 8, including negative kinds, ends here.
      value as ArrayList<*>?
    fragment.adapter?.notifyDataSetChanged()
  }


    }
  }
}
