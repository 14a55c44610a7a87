package certified

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Space around the cells of a grid of spanCount columns: insets at the screen's edges and above
 * the first row, spacing between cells.
 */
class GridSpacingItemDecoration(val spanCount: Int, val spacing: Int, val insets: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = if (column == 0) insets else spacing / 2
        outRect.right = if (column == spanCount - 1) insets else spacing / 2
        outRect.top = if (position < spanCount) insets else spacing
    }
}
