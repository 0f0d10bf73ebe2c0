package app.breadcrumbs

import androidx.recyclerview.widget.DiffUtil
import app.serialization.orZero

class BreadCrumbDiffCallback(
    val adapter: BreadCrumbAdapter,
    val items: List<BreadCrumb>
) : DiffUtil.Callback() {

    /**
     * Identity uses full data-class equality, so a changed title counts as a different crumb.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = adapter.items?.get(oldItemPosition)
        val newItem = items[newItemPosition]
        return oldItem == newItem
    }

    /**
     * Contents compare only the tag; the title is ignored here.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items?.get(oldItemPosition)?.tag ==
            items[newItemPosition].tag
    }

    /**
     * A null old list counts as empty.
     */
    override fun getOldListSize(): Int = adapter.items?.size.orZero()

    override fun getNewListSize(): Int = items.size
}
