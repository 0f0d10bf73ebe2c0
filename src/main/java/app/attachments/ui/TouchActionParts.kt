@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.attachments.ui

import com.google.android.material.search.SearchView
import com.google.android.material.textfield.DropdownMenuEndIconDelegate

// TouchActionHandler's library parts: state and steps the libraries keep private (reached by
// reflection, since compiled code may not touch them directly), under the names its code uses.

private fun field(name: String) =
    DropdownMenuEndIconDelegate::class.java.getDeclaredField(name).apply { isAccessible = true }

/** When the dropdown was last shown or hidden. */
internal var DropdownMenuEndIconDelegate.lastToggleTime: Long
    get() = field("dropdownPopupActivatedAt").getLong(this)
    set(value) = field("dropdownPopupActivatedAt").setLong(this, value)

/** Set right after a toggle, so a touch within 300 ms does not toggle the dropdown back. */
internal var DropdownMenuEndIconDelegate.dirty: Boolean
    get() = field("dropdownPopupDirty").getBoolean(this)
    set(value) = field("dropdownPopupDirty").setBoolean(this, value)

/** Shows the dropdown when hidden and hides it when shown. */
internal fun DropdownMenuEndIconDelegate.toggle() {
    DropdownMenuEndIconDelegate::class.java.getDeclaredMethod("showHideDropdown")
        .apply { isAccessible = true }.invoke(this)
}

/** Whether the window leaves the layout alone when the keyboard shows (adjustNothing). */
internal fun SearchView.g(): Boolean =
    SearchView::class.java.getDeclaredMethod("isAdjustNothingSoftInputMode")
        .apply { isAccessible = true }.invoke(this) as Boolean

internal fun SearchView.f() = clearFocusAndHideKeyboard()
