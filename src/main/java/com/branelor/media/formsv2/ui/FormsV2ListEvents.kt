package com.branelor.media.formsv2.ui

import app.state.Event

/** A form-submitted flag the list's view model sent, once; other events are left to their collectors. */
val Event<Any>.contentIfNotHandled: Boolean?
    get() = if (content is Boolean) getContentIfNotHandled() as Boolean? else null
