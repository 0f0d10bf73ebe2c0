package app.forms

import app.formsdomain.FormUseCase
import app.formsmapping.FormMapper
import java.util.Locale

class FormsState(
    val mapper: FormMapper,
    val getFormsUseCase: FormUseCase,
) {
    /**
     * Null until a source is created; a new source is needed whenever id or filter change.
     */
    var pagingSource: FormsClassworkSource? = null
    var id: String? = null
    /**
     * Lowercased with Locale.ROOT so the filter is "all" regardless of the device locale.
     */
    var filter: String = "ALL".lowercase(Locale.ROOT)
}
