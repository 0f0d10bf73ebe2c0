package com.branelor.forms.ui

import androidx.lifecycle.ViewModel

/** A room's forms tab: the pending or completed forms, filtered by the search query. */
class RoomsFormsListViewModel : ViewModel() {
    val formsState = FormsListState("")
}
