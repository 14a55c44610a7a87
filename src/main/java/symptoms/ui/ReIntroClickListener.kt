package symptoms.ui

import android.view.View
import app.fodmap.callbacks.DataCallbackHandler
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.SymptomsSection.SymptomReIntroEntryActivity
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.epochSecond
import io.realm.kotlin.Realm
import kotlin.jvm.internal.Ref

/**
 * Button handlers of the re-introduction screen, chosen by [action]:
 *   0 → a realm write for the activity;
 *   1 → looks up the re-introduction being edited by its key and runs a realm write on it;
 *   2 → saves a new re-introduction from the three spinners at the chosen (or current) time;
 *   else → only closes the screen.
 * Every action closes the screen afterwards.
 */
class ReIntroClickListener(private val activity: SymptomReIntroEntryActivity, private val action: Int) : View.OnClickListener {
	override fun onClick(view: View?) {
		val activity = activity
		when (action) {
			0 -> {
				AppConfig.instance.realm.writeBlocking(DataCallbackHandler(activity, 14))
				activity.finish()
			}
			1 -> {
				val ref = Ref.ObjectRef<SymptomReIntro?>()
				val realm: Realm = AppConfig.instance.realm
				// Throws if no re-introduction is being edited; find gives null for an unknown
				// key, and the ref passes the result to the write block.
				ref.element = realm.query(SymptomReIntro::class, "pk = \$0", activity.entry!!.pk).first().find()
				AppConfig.instance.realm.writeBlocking(DeleteRealmTransaction(ref, 4))
				activity.finish()
			}
			2 -> {
				val first = activity.selectedDateTime
				val time = (first ?: activity.entryDateTime()).epochSecond()
				// Group (thirdSpinner) and food (firstSpinner) skip their placeholder row, so both
				// are stored one below their position; the serve (secondSpinner) has none.
				SymptomReIntro.newSymptomReIntro(activity.binding.thirdSpinner.selectedItemPosition - 1,
						activity.binding.firstSpinner.selectedItemPosition - 1,
						activity.binding.secondSpinner.selectedItemPosition, time)
				activity.finish()
			}
			else -> activity.finish()
		}
	}
}
