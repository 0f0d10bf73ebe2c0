package Eg

import app.forms.model.FormElement

/** The app's comparators, chosen by kind. Kind 27 orders form elements by their position. */
class M_2(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        27 -> compareValues((a as FormElement).position, (b as FormElement).position)
        else -> throw IllegalStateException("M_2 kind $kind")
    }
}
