package app.forms.model

import models.FormQuestion

/** The answered questions of a form being sent, with the e-mail checked for its e-signature. */
data class FormSubmission(
    val answers: List<FormQuestion>,
    val email: String,
)
