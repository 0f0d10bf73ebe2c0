package app.forms.details

/** Clears the disclosure-agreement flag once a validated submission has been started. */
fun FormDetailsViewModel.reset() {
    sourceDisclosureAgreement = false
}
