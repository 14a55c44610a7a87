package symptoms.ui

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import com.renmetro.fodmap.SymptomsSection.SymptomMainScreen

/**
 * Listener of the screen's expand/collapse animation. With [kind] 0 it acts when the animation
 * ends, with any other kind when it starts; [expanded] tells which way the animation goes.
 */
class ToggleAnimationListener(private val expanded: Boolean, private val screen: SymptomMainScreen, private val kind: Int) : Animator.AnimatorListener {
	override fun onAnimationEnd(animator: Animator?) {
		when (kind) {
			0 -> {
				// Collapsing: the collapsed view replaces the expanded one only once the animation
				// has finished.
				if (expanded) {
					screen.collapsedView().setVisibility(View.VISIBLE)
					screen.expandedView().setVisibility(View.GONE)
				} else {
					val view = screen.expandedView()
					val layoutParams = view.layoutParams as ViewGroup.LayoutParams
					// wrap content
					layoutParams.height = -2
					view.layoutParams = layoutParams
				}
			}
		}
	}

	override fun onAnimationStart(animator: Animator?) {
		when (kind) {
			0 -> { }
			else -> {
				// Expanding: the expanded view must be visible before it animates open.
				if (!expanded) {
					screen.collapsedView().setVisibility(View.GONE)
					screen.expandedView().setVisibility(View.VISIBLE)
				}
			}
		}
	}

	override fun onAnimationCancel(animator: Animator?) {
	}

	override fun onAnimationRepeat(animator: Animator?) {
	}
}
