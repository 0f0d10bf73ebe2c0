package com.branelor.media.dining.ui

import android.view.View
import android.widget.TextView
import com.branelor.app.R
import com.google.android.material.snackbar.Snackbar
import app.menu.Disclaimer
import androidx.paging.PagingData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dining.flow.DiningMenuAdapter
import app.dining.flow.DiningViewModel
import app.menu.DiningMenu
import app.model.Language
import app.ui.binding.DetailScreenBinding
import common.LocaleCollector
import kotlinx.coroutines.flow.map

// What the dining screen reads from its view model and from the dining variant (2) of
// DetailScreenBinding.

/** The toolbar title: the current section's name. */
val DiningViewModel.title get() = currentSection.map { it.title }

/** The section's menus, a page at a time. */
val DiningViewModel.diningItems get() = pagingFlow

/** The selected menu's day as the menu rows show it (e.g. "Mon Mar 5"); empty while none is selected. */
val DiningViewModel.selectedDate
    get() = selectedMenu.map { menu -> menu?.let { "${it.dayOfWeek} ${it.month} ${it.dayOfMonth}" } ?: "" }

/** Loads the menus again from the first page. */
fun DiningViewModel.getDining() {
    diningDataSourceFactory.pagingSource.value?.invalidate()
}

/** Lays the screen out in the direction of the language its content is shown in. */
suspend fun Language.updateUIState(binding: DetailScreenBinding) = LocaleCollector(binding).emit(this)

/** Shows [items] until the menus are loaded again. */
suspend fun DiningMenuAdapter.submitList(items: PagingData<DiningMenu>) = submitData(items)

val DetailScreenBinding.swipeRefreshLayout: SwipeRefreshLayout get() = groupView as SwipeRefreshLayout

val DetailScreenBinding.emptyView: View get() = tvDiningFragmentNoPosts

val DetailScreenBinding.menuButton: View get() = detailsView

/** The disclaimer under the menus: its FDA statement. */
class DisclaimerText(private val view: TextView) {
    var text: Disclaimer
        get() = Disclaimer(view.text.toString(), "")
        set(value) { view.text = value.fdaStatement }
}

val DetailScreenBinding.disclaimerText get() = DisclaimerText(root.findViewById(R.id.tvDiningFragmentDisclaimer))

val DetailScreenBinding.dateText: TextView get() = root.findViewById(R.id.tvDiningFragmentDate)

/** Shows a failed menu load; the view model's other events are navigation. */
fun DiningFragment.showError(event: Any) {
    if (event is Throwable) Snackbar.make(requireView(), R.string.something_went_wrong_try_again, Snackbar.LENGTH_SHORT).show()
}
