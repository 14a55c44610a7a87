/*
 * Handles a button on the bowel-entry screen, where the fixed action code picks the work: 0 runs a
 * blocking Realm write via DataCallbackHandler, 1 deletes the shown entry found by pk, and 2 saves
 * a new entry from the spinner position and the chosen time. Every branch, unknown codes included,
 * then closes the activity.
 */
package symptoms.ui

import android.view.View

import app.fodmap.callbacks.DataCallbackHandler

import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.SymptomsSection.SymptomBowelEntryActivity
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.epochSecond

import io.realm.kotlin.ext.query

import java.time.LocalDateTime

import kotlin.jvm.internal.Ref

class BowelEntryClickListener(
    val activity: SymptomBowelEntryActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                AppConfig.instance.realm.writeBlocking (DataCallbackHandler(activity, 10))
                activity.finish()
            }

            1 -> {
                val bowel = Ref.ObjectRef<SymptomBowel?>()
                // bowelEntry!! throws when no entry is loaded, and first().find() yields null if
                // no row has that pk.
                bowel.element = AppConfig.instance
                                    .realm
                                    .query<SymptomBowel>("pk = $0", activity.bowelEntry!!.pk)
                                    .first()
                                    .find()
                AppConfig.instance.realm.writeBlocking (DeleteRealmTransaction(bowel, 0))
                activity.finish()
            }

            2 -> {
                // Create a new entry with the current data
                val datetime: LocalDateTime = activity.selectedDateTime ?: activity.defaultDateTime
                val timestamp = datetime.epochSecond()

                SymptomBowel.newSymptomBowel(activity.binding.spinner.selectedItemPosition, timestamp)
                activity.finish()
            }

            else -> {
                activity.finish()
            }
        }
    }
}
