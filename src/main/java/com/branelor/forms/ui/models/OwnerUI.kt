package com.branelor.forms.ui.models

/** The staff member who sent a room's form, as the forms list shows them. */
data class OwnerUI(
    val name: String,
    val email: String,
    val phone: String,
    val role: String,
)
