package symptoms.ui

import android.view.View
import app.fodmap.callbacks.DataCallbackHandler
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.SymptomsSection.SymptomNoteEntryActivity
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.epochSecond
import io.realm.kotlin.Realm
import kotlin.jvm.internal.Ref

/**
 * Button handlers of the symptom note screen, chosen by [action]:
 *   0 → a realm write for the activity;
 *   1 → looks up the note being edited by its key and runs a realm write on it;
 *   2 → saves a new note with the entered text at the chosen (or current) time;
 *   else → only closes the screen.
 * Every action closes the screen afterwards.
 */
class SymptomNoteClickListener(private val activity: SymptomNoteEntryActivity, private val action: Int) : View.OnClickListener {
	override fun onClick(view: View?) {
		val activity = activity
		when (action) {
			0 -> {
				// writeBlocking returns only after the transaction ends, so finish runs once the
				// data is written; the UI thread waits meanwhile.
				AppConfig.instance.realm.writeBlocking(DataCallbackHandler(activity, 13))
				activity.finish()
			}
			1 -> {
				val ref = Ref.ObjectRef<SymptomNote?>()
				val realm: Realm = AppConfig.instance.realm
				// Throws if no note is being edited. The result is null when no note has this key,
				// and the ref carries it into the write.
				ref.element = realm.query(SymptomNote::class, "pk = \$0", activity.note!!.pk).first().find()
				AppConfig.instance.realm.writeBlocking(DeleteRealmTransaction(ref, 3))
				activity.finish()
			}
			2 -> {
				val first = activity.selectedDateTime
				val time = (first ?: activity.entryDateTime()).epochSecond()
				SymptomNote.newSymptomNote(activity.binding.noteEditText.text.toString(), time)
				activity.finish()
			}
			else -> activity.finish()
		}
	}
}
