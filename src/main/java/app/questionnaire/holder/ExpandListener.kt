package app.questionnaire.holder

import androidx.recyclerview.widget.RecyclerView

/** Told when a question row's options open or close, or an option is picked, to redraw the row. */
interface ExpandListener {
    fun onExpandChanged(position: Int, expanded: Boolean)
}

/** The holder's adapter, when it listens to its rows' expand changes. */
val RecyclerView.ViewHolder.expandListener: ExpandListener?
    get() = bindingAdapter as? ExpandListener
