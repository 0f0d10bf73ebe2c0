package app.chat.messages

import app.forms.details.FormDetailsViewModel
import forms.rooms.RoomsFormsViewModel
import models.FormAnswer

/** Answers of the open room form not yet confirmed by the server. */
val RoomsFormsViewModel.pendingAnswers: MutableMap<String, FormAnswer> get() = answers

/** Draws the open room form's rows again from its current state. */
fun RoomsFormsViewModel.refresh() {
    selectedOptions.clear()
    eventFlow.tryEmit(Unit)
}

/** Files one forms v2 upload field holds at most before a new batch is refused. */
val FormDetailsViewModel.maxAttachments: Int get() = 5

