package com.branelor.forms.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.formsdomain.FormUseCase
import app.result.Outcome
import com.branelor.forms.ui.models.AttributesUI
import com.branelor.forms.ui.models.FormItemUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A room's forms tab: the pending or completed forms of the selected class. */
class RoomsFormsListViewModel(
    private val getForms: FormUseCase? = null,
    private val classes: ClassSelectionViewModel? = null,
) : ViewModel() {
    val formsState = FormsListState("")

    // The tab's forms; null until they have loaded
    val forms = MutableStateFlow<List<FormItemUI>?>(null)

    /** Loads the selected class's forms of [status] ("pending" or "completed"). */
    fun load(status: String) {
        formsState.status = status
        val getForms = getForms ?: return
        viewModelScope.launch {
            val page = getForms(classes?.classState?.value?.data?.id, "", status)
            forms.value = (page as? Outcome.Success)?.value?.forms.orEmpty().map {
                FormItemUI(it.id, it.name, AttributesUI(it.name, it.attributes.description), it.type)
            }
        }
    }
}
