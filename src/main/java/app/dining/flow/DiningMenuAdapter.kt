package app.dining.flow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.chat.messages.SwitchedCallback
import app.list.ItemDiffCallback
import app.menu.DiningMenu
import app.ui.binding.DiningMenuItemBinding

class DiningMenuAdapter(val viewModel: DiningViewModel) : PagingDataAdapter<DiningMenu, DiningMenuViewHolder>(diffCallback) {

    companion object {
        val diffCallback = ItemDiffCallback<DiningMenu>(26)
    }

    init {
        // The screen reads loading, empty and error from the view model.
        addLoadStateListener { viewModel.onLoadStates(it, itemCount) }
    }

    /**
     * Placeholder positions give a null item, and those rows are left unbound.
     */
    override fun onBindViewHolder(holder: DiningMenuViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // Reads the selected menu at bind time, so rows already shown keep their look until they
        // are rebound.
        val selectedMenu = viewModel.selectedMenu.value
        holder.bindItem(item, selectedMenu, SwitchedCallback(23, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiningMenuViewHolder =
        DiningMenuViewHolder(DiningMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
