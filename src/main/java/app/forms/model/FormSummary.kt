package app.forms.model

/** One form of the forms list. */
data class FormSummary(
    val id: String,
    val name: String,
    val closeDate: String,
    val uniqueId: String,
    val brandId: String,
    val description: String,
    val iconUrl: String,
)

/** One page of the forms list, with the page count estimated from the last page link. */
data class FormsPage(
    val totalPages: Int,
    val forms: List<FormSummary>,
)

/** Whether the e-mailed verification code was accepted. */
data class OtpVerification(
    val verified: Boolean,
) {
    val isValid: Boolean get() = verified
}
