package app.ui.localepicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.model.Language
import app.ui.languages.LanguageItem

class ItemListContent(
    private val items: List<Language>,
    private val selectedItem: Language?,
    private val onItemClick: (Any) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Renders one lazy-list row for the language at index, marking it against the selected one.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller left the scope bits unset, they are filled from the composer's own
        // comparison.
        if (changed and 6 == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if (changed and 48 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Mask 146 covers scope, index and recomposition bits; when all report unchanged and
        // skipping is allowed, the row is reused.
        if (dirty and 146 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Index must be within items; the lazy list is expected to pass only positions it was
            // given.
            val item = items[index]
            composer.startReplaceableGroup(790650286)
            composer.startReplaceableGroup(1272432325)
            // A fresh click handler is made when the callback or this row's language changes, so
            // clicks never report a stale item.
            val invalid = composer.changed(onItemClick) or composer.changedInstance(item)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = ItemClickHandler(onItemClick, item)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            LanguageItem(item, selectedItem, null, onClick as (Language) -> Unit, composer, 0)
            composer.endReplaceableGroup()
        }
    }
}
