package com.branelor.selectionbottomdialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The selection sheet's state across recreation: the items checked now, the items last confirmed
 * with the done button, and the state saved at that confirmation.
 */
class SelectionSheetViewModel : ViewModel() {

    class Selection {
        val selectedItems = MutableStateFlow<List<*>>(emptyList<Any>())
    }

    val selection = Selection()

    val confirmedItems = MutableStateFlow<List<*>>(emptyList<Any>())

    var savedState: List<*> = emptyList<Any>()

    val currentState: List<*> get() = selection.selectedItems.value
}

val SelectionBottomSheetDialog<*>.viewModel: SelectionSheetViewModel
    get() = ViewModelProvider(this)[SelectionSheetViewModel::class.java]
