/*
 * Handles a button on the stress-entry screen by its fixed action code: 0 runs a blocking Realm
 * write via DataCallbackHandler, 1 deletes the shown entry found by pk, and 2 saves a new entry
 * with the seek bar's level and the chosen time. Every branch, unknown codes included, then closes
 * the activity.
 */
package symptoms.ui

import android.view.View

import app.fodmap.callbacks.DataCallbackHandler

import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity
import com.renmetro.fodmap.SymptomsSection.SymptomStressEntryActivity
import com.renmetro.fodmap.models.SymptomStress
import com.renmetro.fodmap.models.epochSecond

import io.realm.kotlin.ext.query

import java.time.LocalDateTime

import kotlin.jvm.internal.Ref

class StressEntryClickListener(
    val activity: SymptomStressEntryActivity,
    val action: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                AppConfig.instance.realm.writeBlocking (DataCallbackHandler(activity, 15))
                activity.finish()
            }
            1 -> {
                val stress = Ref.ObjectRef<SymptomStress?>()
                // stressEntry!! throws when no entry is loaded, and first().find() yields null if
                // no row has that pk.
                stress.element = AppConfig.instance
                                            .realm
                                            .query<SymptomStress>("pk = $0", activity.stressEntry!!.pk)
                                            .first()
                                            .find()
                AppConfig.instance.realm.writeBlocking (DeleteRealmTransaction(stress, 5))
                activity.finish()
            }
            2 -> {
                // Uses defaultDateTime when no date was picked.
                val datetime: LocalDateTime = activity.selectedDateTime ?: activity.defaultDateTime
                val timestamp = datetime.epochSecond()

                SymptomStress.newSymptomStress(SymptomEntryBaseActivity.levelOf(activity.binding.seekBar), timestamp)
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }

}
