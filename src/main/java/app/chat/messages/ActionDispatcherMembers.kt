package app.chat.messages

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.dining.flow.DiningViewModel
import app.list.AttachmentAdapter
import app.livefeed.LiveFeedViewModel
import app.media.ui.EventsViewModel
import app.model.NamedId
import app.ui.binding.ChatScreenBinding
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.FilterSelection

// What the merged callbacks of ActionDispatcher read on the screens they serve.

val MessagesThreadFragment.downloadHelper: DownloadHelper
    get() = DownloadHelper(lifecycleScope)

val MessagesThreadAttachmentsFragment.downloadHelper: DownloadHelper
    get() = DownloadHelper(lifecycleScope)

val ThreadInfoFragment.downloadHelper: DownloadHelper
    get() = DownloadHelper(lifecycleScope)

/** The url of the attachment whose save the document picker was opened for. */
val ThreadInfoFragment.downloadUrl: String
    get() = currentAttachmentUrl

/** The thread info screen's attachments list (a private field of the screen, read reflectively). */
val ThreadInfoFragment.attachmentsAdapter: AttachmentAdapter
    get() = ThreadInfoFragment::class.java.getDeclaredField("attachmentsAdapter")
        .apply { isAccessible = true }.get(this) as AttachmentAdapter

val ChatScreenBinding.rootLayout
    get() = rootView

/** The dining filter options as the filter sheet reads them. */
class DiningFilterOptions(val state: StateFlow<Array<NamedId>>)

val DiningViewModel.filterOptions: DiningFilterOptions
    get() = DiningFilterOptions(filterItems)

/** The selected dining filter as the filter sheet reads it: its id and name. */
val StateFlow<NamedId?>.state: StateFlow<FilterSelection?>
    get() = MutableStateFlow(value?.let { FilterSelection(it.nameHash, it.name) })

/** The live feed's filter options; [LiveFeedViewModel.selectItem] looks the chosen one up in them. */
val LiveFeedViewModel.filterOptions: MutableLiveData<List<FilterSelection>>
    get() = itemsLiveData

val LiveFeedViewModel.selectedFilter: LiveData<FilterSelection?>
    get() = selectedItem

/** The events screen's display mode (calendar expanded, animated); the app bar collapses it when scrolled away. */
val EventsViewModel.displayModeInput: MutableLiveData<Pair<Boolean, Boolean>>
    get() = appBarState

val EventsViewModel.displayMode: LiveData<Pair<Boolean, Boolean>>
    get() = appBarState

/** Shows a single-choice sheet of [items] with the one of [selectedId] checked (-1 for none). */
fun SelectionBottomSheetDialog.Companion.showSingleSelection(
    fragmentManager: FragmentManager,
    title: String,
    items: Array<NamedId>,
    selectedId: Long,
    onSingleSelection: (Any?) -> Unit,
    onNoFilterSelected: () -> Unit,
): SelectionBottomSheetDialog<NamedId> {
    val dialog = SelectionBottomSheetDialog<NamedId>()
    dialog.onSingleSelection = onSingleSelection
    dialog.onNoFilterSelected = onNoFilterSelected
    dialog.arguments = Bundle().apply {
        putString("title", title)
        putSerializable("items", items)
        putSerializable("selected_items", items.filter { it.nameHash == selectedId }.toTypedArray())
        putBoolean("single_selection", true)
    }
    dialog.show(fragmentManager, "javaClass")
    return dialog
}
