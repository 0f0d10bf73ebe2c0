package app.ui.languages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Language
import N.C1_2

/**
 * One row of the language picker's list, as compiled Compose code calls it (explicit composer):
 * the language's name, marked when it is the selected one; a click hands the row's language to
 * [onClick].
 */
fun LanguageItem(
    item: Language,
    selectedItem: Language?,
    modifier: Modifier?,
    onClick: (Language) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val rowModifier = (modifier ?: Modifier).fillMaxWidth().clickable { onClick(item) }.padding(16.dp)
    val label = if (item == selectedItem) "✓ ${item.languageName}" else item.languageName
    C1_2.b(
        label, rowModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
        0, 0, 131068,
    )
}
