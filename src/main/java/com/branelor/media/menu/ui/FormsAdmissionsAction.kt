package com.branelor.media.menu.ui

/** The step of the sections menu on screen, tracked so a push can tell where the user is. */
enum class FormsAdmissionsAction(val screen: String) {
    ADMISSIONS_ORGANIZATION_MENU("admissions_organization_menu"),
    ADMISSIONS_SECTION_MENU("admissions_section_menu"),
    ADMISSIONS_FORM_MENU("admissions_form_menu"),
}
