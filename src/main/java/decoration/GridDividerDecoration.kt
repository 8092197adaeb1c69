/*
 * Adds a divider below every list item, and to the right of every item outside the last grid
 * column. getItemOffsets reserves room for the divider on the right and bottom of every item.
 * onDraw paints into that room, working out each item's column from its adapter position and the
 * GridLayoutManager span count.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Draws the divider drawable on the right and bottom edge of each grid cell but the last column. */
class GridDividerDecoration(context: Context, @DrawableRes dividerRes: Int) : RecyclerView.ItemDecoration() {
    /**
     * The resource must resolve to a drawable; a null result fails here with a
     * NullPointerException.
     */
    private val divider = ContextCompat.getDrawable(context, dividerRes)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets this space, the last column included, so the last column keeps an empty
        // strip on its right.
        outRect.set(0, 0, divider.intrinsicWidth, divider.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a GridLayoutManager the span count is 1, so position % 1 is always 0 and the
        // list gets bottom dividers only.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // With 3 spans, position 5 gives 5 % 3 = 2, the last column, so it gets no right
            // divider; position 4 gives 1 and gets one.
            if (position % spanCount != spanCount - 1) {
                divider.setBounds(child.right, child.top, child.right + divider.intrinsicWidth, child.bottom)
                divider.draw(canvas)
            }
            // Runs past child.right by the divider width, so the bottom line also fills the corner
            // where it meets the right divider.
            divider.setBounds(child.left, child.bottom, child.right + divider.intrinsicWidth, child.bottom + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
