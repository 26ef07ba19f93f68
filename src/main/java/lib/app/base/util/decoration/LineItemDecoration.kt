/*
 * getItemOffsets reserves size px after every item, and onDraw fills exactly that gap with the
 * paint colour. Each child's current bounds are read on every draw, so the line follows the item.
 */
package lib.app.base.util.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/** A line of heightDp after each item: below it (VERTICAL) or to its right (HORIZONTAL). */
class LineItemDecoration(private val orientation: Int, heightDp: Float, @ColorInt color: Int) : RecyclerView.ItemDecoration() {
    /**
     * Defaults to a vertical list.
     */
    constructor(heightDp: Float, @ColorInt color: Int) : this(RecyclerView.VERTICAL, heightDp, color)

    /**
     * Clamped to at least 1 px: 0.2 dp at density 2 rounds to 0 and becomes 1.
     */
    private val size = maxOf(1, SizeUtils.dp2px(heightDp))
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any orientation other than VERTICAL is treated as horizontal. The last item gets the gap
        // too, so the list ends with a line.
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (v in parent.children) {
            // Drawn below the children, in the reserved gap: a child with bottom 100 and size 2
            // gets a rect from y 100 to 102 across its width.
            if (orientation == RecyclerView.VERTICAL) c.drawRect(v.left.toFloat(), v.bottom.toFloat(), v.right.toFloat(), (v.bottom + size).toFloat(), paint)
            else c.drawRect(v.right.toFloat(), v.top.toFloat(), (v.right + size).toFloat(), v.bottom.toFloat(), paint)
        }
    }
}
