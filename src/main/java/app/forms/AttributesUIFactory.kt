package app.forms

import com.branelor.forms.ui.models.AttributesUI
import com.branelor.forms.ui.models.OwnerUI

/**
 * A room form's attributes as the details screen shows them: its title and description; the
 * rest of what the list receives is not shown there.
 */
@Suppress("UNUSED_PARAMETER")
fun AttributesUI(
    id: String,
    title: String,
    description: String,
    instructions: String,
    status: String,
    date: String,
    owner: OwnerUI,
    url: String,
    tag: String,
    count: Int,
    position: Int,
    code: String,
    note: String,
    extra: String,
): AttributesUI = AttributesUI(title, description)
