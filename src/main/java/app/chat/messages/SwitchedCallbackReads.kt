package app.chat.messages

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.paging.PagingData
import app.chat.models.ChatUI
import app.dining.flow.DiningMenuAdapter
import app.dining.flow.DiningViewModel
import app.list.ChatAdapter
import app.menu.DiningMenu
import app.model.NamedId
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.selectionbottomdialog.SelectionConfig
import com.google.android.gms.internal.measurement.Q1_2
import com.google.android.material.button.MaterialButton

// What SwitchedCallback's branches read from the screens they are given.

/** Shows [chats] as the whole list, while the app is in use. */
fun ChatAdapter.submitList(chats: List<ChatUI>) =
    submitData(ProcessLifecycleOwner.get().lifecycle, PagingData.from(chats))

/** Called instead of the single-selection handler when nothing is selected. */
val SelectionBottomSheetDialog<*>.onEmptySelection: (() -> Unit)? get() = onNoFilterSelected

val SelectionBottomSheetDialog<*>.onMultiSelection: (Any?) -> Unit get() = onMultipleSelection

/** The items checked when the sheet was opened ("selected_items"). */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
val SelectionBottomSheetDialog<*>.initSelectedItems: List<NamedId>
    get() = (requireArguments().getSerializable("selected_items") as Array<out NamedId>?).orEmpty().toList()

/** Reports the checked items when they differ from [before]. */
fun SelectionBottomSheetDialog<*>.onSelectionChanged(before: List<NamedId>, after: List<NamedId>) {
    if (before != after) onItemsChanged(after)
}

fun SelectionBottomSheetDialog<*>.viewModelState(): SelectionConfig = config

/** A multiple-selection sheet stays open after a selection; a single-selection one closes. */
val SelectionConfig.enabled: Boolean get() = isMultiSelect

val Q1_2.doneButton: MaterialButton get() = I as MaterialButton

/** Loads the menus of section [id] from the first page. */
fun DiningViewModel.loadSection(id: Long) {
    diningDataSourceFactory.filterId = id
    diningDataSourceFactory.pagingSource.value?.invalidate()
}

fun DiningViewModel.loadMenu(menu: DiningMenu) = onMenuSelected(menu)

/** The menus loaded so far (none before the first page). */
fun DiningMenuAdapter.currentOrEmpty(): List<DiningMenu?> = snapshot().items

/** Binds the rows of [menus] again, so they show the selected menu. */
fun DiningMenuAdapter.refresh(menus: List<DiningMenu?>) = notifyItemRangeChanged(0, menus.size)

/** Shows or hides the prompt's accept button, which opens the settings once the permission was denied. */
fun PermissionEmbedded.setSettingsButtonVisibility(visible: Boolean) {
    // The accept button is the prompt's fourth child (after the image, title and subtitle).
    getChildAt(3).visibility = if (visible) View.VISIBLE else View.GONE
}

fun PermissionEmbedded.setSubtitle(@StringRes textId: Int) = setSubtitleText(context.getString(textId))
