package lib.shared.core.util.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Gaps between the items of a list or grid: hSpaceDp between columns, vSpaceDp between rows,
 * and with edge != 0 the same gaps around the outside too.
 */
class SpaceItemDecoration(hSpaceDp: Float, vSpaceDp: Float, private val edge: Int) : RecyclerView.ItemDecoration() {
    /** A gap between rows. */
    constructor(spaceDp: Float) : this(0f, spaceDp, 0)

    private val h = SizeUtils.dp2px(hSpaceDp)
    private val v = SizeUtils.dp2px(vSpaceDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = pos % spans
        if (edge != 0) outRect.set(h - h * column / spans, if (pos < spans) v else 0, h * (column + 1) / spans, v)
        else outRect.set(h * column / spans, if (pos < spans) 0 else v, h - h * (column + 1) / spans, 0)
    }
}
