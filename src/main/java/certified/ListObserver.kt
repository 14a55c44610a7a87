/*
 * One observer class serves three of the grid screen's live values, with kind choosing how each
 * value is handled.
 */
package certified

import android.widget.Toast

import androidx.lifecycle.Observer

import adapter.ManufacturerGridAdapter

import com.kaopiz.kprogresshud.KProgressHUD
import com.renmetro.fodmap.CertifiedManufacturersSection.CertifiedManufacturerListActivity
import com.renmetro.fodmap.models.CertifiedManufacturer

/**
 * Observes the certified manufacturers grid screen's view model; kind 0 the list, 1 the loading
 * state, 2 the error message.
 */
class ListObserver(val activity: CertifiedManufacturerListActivity, val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            // Every new list gets a new adapter, with the activity as the cell listener.
            0 -> activity.binding.recyclerView.adapter =
                ManufacturerGridAdapter(value as ArrayList<CertifiedManufacturer>, activity)

            // Null counts as not loading, the same as false.
            1 -> if (value == true) {
                // The HUD is built on the first load and kept on the activity, so later loads
                // reuse it. Users can't cancel it.
                if (activity.progressHud == null) {
                    activity.progressHud = KProgressHUD.create(activity)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(false)
                }
                activity.progressHud?.show()
            } else {
                // If no HUD was ever built, this does nothing.
                activity.progressHud?.dismiss()
            }

            else -> (value as String?)?.let { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
        }
    }
}
