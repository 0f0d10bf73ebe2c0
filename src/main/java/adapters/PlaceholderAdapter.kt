package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows itemCount copies of one placeholder row layout, e.g. under a shimmer while a list loads.
 */
class PlaceholderAdapter(
    private val layoutRes: Int,
    private val count: Int,
) : RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder>() {

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    // The rows hold no data, so there is nothing to bind.
    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) = Unit

    override fun getItemCount() = count
}
