package g.app.core.ui.consult.model

/** A row of a bottom list popup. */
class BottomListItem(private val label: String?) {
    fun getLabel() = label
}
