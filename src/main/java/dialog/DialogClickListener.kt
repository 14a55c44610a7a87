package dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * The buttons of the error dialogs shown when a list could not be loaded; [kind] names the
 * screen: 2 a food list (it is closed, back to the list it was opened from), 4 a recipe screen
 * (it is finished).
 */
class DialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            2 -> (target as Fragment).parentFragmentManager.popBackStack()
            4 -> (target as Activity).finish()
        }
    }
}
