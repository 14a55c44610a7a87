/*
 * Turns the list of challenge serves into spinner rows for the re-introduction screen. getCount
 * bounds the positions to the list size, and getView builds each row through the generated row
 * binding, reusing a recycled row when the spinner passes one.
 */
package symptoms.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.R
import com.renmetro.fodmap.SymptomsSection.SymptomReIntroEntryActivity
import com.renmetro.fodmap.TutorialSection.ChallengeServe
import com.renmetro.fodmap.databinding.SymptomReintroSpinnerItemBinding
import java.util.ArrayList

/**
 * Spinner adapter over the challenge serves; each row shows the serve number, the serve's text
 * and the image for its sensitivity. getItem/getItemId are not used and return null and 0.
 */
class ServeSpinnerAdapter(private val activity: SymptomReIntroEntryActivity, servesArray: ArrayList<ChallengeServe>) : BaseAdapter() {
	private val inflater = LayoutInflater.from(activity)
	private val serves = servesArray
	override fun getCount(): Int {
		return serves.size
	}

	override fun getItem(i: Int): Any? {
		return null
	}

	override fun getItemId(i: Int): Long {
		return 0
	}

	override fun getView(i: Int, view: View?, parent: ViewGroup): View {
		val rowBinding: SymptomReintroSpinnerItemBinding
		var subView = view
		// A null view means there is no row to recycle, so a new one is inflated without attaching
		// it to parent. Otherwise the existing row is rebound, and every field is set again below
		// so no stale text or image remains.
		if (subView == null) {
			rowBinding = SymptomReintroSpinnerItemBinding.inflate(inflater, parent, false)
			subView = rowBinding.root
		} else {
			rowBinding = SymptomReintroSpinnerItemBinding.bind(subView)
		}
		val item = serves[i]
		// Labels are one-based, so position 0 reads as the placeholder text followed by 1.
		rowBinding.firstText.text = activity.getString(R.string.serve_placeholder) + " " + (i + 1)
		rowBinding.secondText.text = item.getDisplayText()
		// The serve's sensitiveType is shifted by two before the image lookup, so type 0 asks for
		// image 2.
		val drawable: Drawable? = ContextCompat.getDrawable(activity,
				AppConfig.instance.getImageForSensitive(item.sensitiveType + 2))
		rowBinding.imageView.setImageDrawable(drawable)
		return subView!!
	}
}
