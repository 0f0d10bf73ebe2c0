package app.ui.localepicker

import app.login.dialogs.UpdateLanguage
import app.model.Language

/**
 * Wraps a language in UpdateLanguage and forwards it to the shared click callback.
 */
class ItemClickHandler(
    private val onItemClick: (Any) -> Unit,
    private val item: Language,
) : (Language) -> Unit {

    /**
     * The clicked argument is ignored; the language captured at construction is sent.
     */
    override fun invoke(it: Language) {
        onItemClick.invoke(UpdateLanguage(item))
    }
}
