package app.breadcrumbs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.bindings.ViewFinder
import app.documents.collectors.DispatchingClickListener
import app.listeners.GetFormV2BrandUseCase
import app.support.MultiServiceHelper
import app.utils.isZero
import app.serialization.orZero
import app.views.ListHashCombiner

/**
 * Shows breadcrumbs in order: a separator before every crumb but the first, and the last crumb
 * styled differently.
 */
class BreadCrumbAdapter(val listener: GetFormV2BrandUseCase) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<BreadCrumb>? = null
    var tag: String? = null
    var separator: String = "/"
    var defaultColor: Int = R.color.skeletonColor

    override fun getItemCount(): Int = items?.size.orZero()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BreadCrumbViewHolder)
        // A null list or an out-of-range position leaves the holder unbound.
        val item = items?.getOrNull(position) ?: return

        // With three crumbs, index 2 is last.
        val isLast =
            position == items?.size?.minus(1).orZero()
        with(holder.binding) {
            val separatorView = secondary as TextView
            val titleView = tertiary as TextView
            separatorView.setText(holder.separator)
            titleView.setText(item.title)
            // The first crumb has no separator before it, e.g. "Home / Docs / File".
            separatorView.visibility = if (position.isZero()) View.GONE else View.VISIBLE

            titleView.setOnClickListener(DispatchingClickListener(5, holder))

            // Every crumb but the last uses the BreadCrumb style and the fixed grey; the last uses
            // BreadCrumb_Last and the holder's default color.
            val shouldSelected = !isLast
            titleView.setTextAppearance(
                if (shouldSelected) R.style.BreadCrumb
                else R.style.BreadCrumb_Last
            )
            val textColor =
                if (shouldSelected) R.color.light_font_9B9B9B
                else holder.defaultColor
            titleView.setTextColor(titleView.context.getColor(textColor))

            // A non-null holder tag replaces the first crumb's title and overrides the earlier
            // setText.
            val forced =
                holder.tag.takeIf { it != null && position.isZero() }
            titleView.setText(forced ?: item.title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ListHashCombiner.inflate(parent, 2131558565, parent, false)
        // Tracks which lookup failed, so the exception names the missing view.
        var missingId = 2131362233
        val separatorView = ViewFinder.findChildViewById(2131362233, view) as TextView?
        if (separatorView != null) {
            missingId = 2131362234
            val titleView = ViewFinder.findChildViewById(2131362234, view) as TextView?
            if (titleView != null) {
                val binding = MultiServiceHelper(view as ConstraintLayout, separatorView, titleView, 4)

                // The holder gets the adapter's current separator, tag and color.
                return BreadCrumbViewHolder(
                    binding,
                    separator,
                    tag,
                    defaultColor,
                    listener
                )
            }
        }
        // Raised when either child view is missing from the inflated layout.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    fun submitList(list: List<BreadCrumb>) {
        // The callback reads adapter.items as the old list, so the diff must run before items is
        // replaced.
        val diffCallback = BreadCrumbDiffCallback(this, list)
        val result = DiffUtil.calculateDiff(diffCallback)
        // Assigned before dispatch so the item count matches the new list when updates are
        // applied.
        items = list
        result.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        notifyDataSetChanged()
    }
}
