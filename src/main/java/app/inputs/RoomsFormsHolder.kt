package app.inputs

import android.view.View
import android.widget.EditText

// Material's dropdown end-icon delegate (exposed-dropdown text fields). The class and its
// superclass are package-private, so it is held as Any and its fields are read by reflection.
typealias RoomsFormsHolder = Any

/** The delegate's AutoCompleteTextView. */
val RoomsFormsHolder.editText: EditText?
    get() = Class.forName("com.google.android.material.textfield.DropdownMenuEndIconDelegate")
        .getDeclaredField("autoCompleteTextView").apply { isAccessible = true }.get(this) as EditText?

/** The text field's end icon view. */
val RoomsFormsHolder.iconView: View
    get() = Class.forName("com.google.android.material.textfield.EndIconDelegate").getDeclaredField("endIconView")
        .apply { isAccessible = true }.get(this) as View
