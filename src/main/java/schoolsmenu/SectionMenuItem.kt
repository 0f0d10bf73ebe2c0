package schoolsmenu

import app.model.FormSection

/** A section of the current school as listed in the sections menu; selected marks the current one. */
data class SectionMenuItem(val section: FormSection, val selected: Boolean) {
    val name: String get() = section.title
}
