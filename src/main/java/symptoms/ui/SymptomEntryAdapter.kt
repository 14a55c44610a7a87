/*
 * Maps each entry to one of six view types by its class, builds the matching row with the
 * adapter's context, and fills the row through that row's own setter. Typing and binding check the
 * classes in the same order, and anything unmatched falls to SymptomReIntro, so an unexpected
 * object fails the cast at bind time. Each bind attaches a MultiClickListener of kind 10 that
 * carries the entry, replacing the listener a recycled row held.
 */
package symptoms.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.MultiClickListener
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomBowelListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomDetailListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomFoodListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomNoteListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomReIntroListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomStressListRow
import com.renmetro.fodmap.models.Symptom
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.SymptomFood
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.SymptomStress

/**
 * The diary entries of one day, each in the row of its kind. Tapping a row opens the entry's own
 * screen to edit or delete it.
 */
class SymptomEntryAdapter(val context: Context) : RecyclerView.Adapter<SymptomEntryAdapter.EntryHolder>() {

	/**
	 * The entries shown: Symptom, SymptomBowel, SymptomFood, SymptomNote, SymptomReIntro or
	 * SymptomStress objects.
	 */
	var items: List<Any> = emptyList()

	class EntryHolder(view: View) : RecyclerView.ViewHolder(view)

	/**
	 * The first matching check wins; any object that is not one of the first five classes gets the
	 * re-introduction type.
	 */
	override fun getItemViewType(position: Int): Int = when (items[position]) {
		is SymptomFood -> TYPE_FOOD
		is Symptom -> TYPE_SYMPTOM
		is SymptomBowel -> TYPE_BOWEL
		is SymptomStress -> TYPE_STRESS
		is SymptomNote -> TYPE_NOTE
		else -> TYPE_REINTRO
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryHolder {
		// Rows are built with the adapter's context, not with parent.context.
		val row: View = when (viewType) {
			TYPE_FOOD -> SymptomFoodListRow(context)
			TYPE_SYMPTOM -> SymptomDetailListRow(context)
			TYPE_BOWEL -> SymptomBowelListRow(context)
			TYPE_STRESS -> SymptomStressListRow(context)
			TYPE_NOTE -> SymptomNoteListRow(context)
			else -> SymptomReIntroListRow(context)
		}
		// Full width with height from content; the layout params are set here because rows are
		// made without a parent.
		row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		return EntryHolder(row)
	}

	override fun onBindViewHolder(holder: EntryHolder, position: Int) {
		val item = items[position]
		// The branches follow the order of getItemViewType, so each cast of holder.itemView meets
		// the row built for that type.
		when (item) {
			is SymptomFood -> (holder.itemView as SymptomFoodListRow).setFood(item)
			is Symptom -> (holder.itemView as SymptomDetailListRow).setSymptom(item)
			is SymptomBowel -> (holder.itemView as SymptomBowelListRow).setSymptom(item)
			is SymptomStress -> (holder.itemView as SymptomStressListRow).setSymptom(item)
			is SymptomNote -> (holder.itemView as SymptomNoteListRow).setNote(item)
			else -> (holder.itemView as SymptomReIntroListRow).setSymptom(item as SymptomReIntro)
		}
		// Set on every bind, so a recycled row opens the entry it now shows.
		holder.itemView.setOnClickListener(MultiClickListener(this, 10, item))
	}

	override fun getItemCount(): Int = items.size

	private companion object {
		/**
		 * Used only to pair getItemViewType with onCreateViewHolder.
		 */
		const val TYPE_FOOD = 0
		const val TYPE_SYMPTOM = 1
		const val TYPE_BOWEL = 2
		const val TYPE_STRESS = 3
		const val TYPE_NOTE = 4
		const val TYPE_REINTRO = 5
	}
}
