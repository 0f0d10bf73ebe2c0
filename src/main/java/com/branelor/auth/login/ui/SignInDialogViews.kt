package com.branelor.auth.login.ui

import app.branelor.handlers.DelegatingHandler
import app.runtime.MultiTaskHandler
import com.google.android.material.button.MaterialButton

/** NoRoomsAccessDialog's binding holds the root first and its one button second. */
val DelegatingHandler.button: MaterialButton
    get() = current as MaterialButton

/** StaffUserDialog's binding holds the root, then the primary and the secondary button. */
val MultiTaskHandler.primaryButton: MaterialButton
    get() = secondary as MaterialButton

val MultiTaskHandler.secondaryButton: MaterialButton
    get() = tertiary as MaterialButton
