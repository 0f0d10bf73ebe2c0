package app.analytics

data class AmplitudeFormsResponseSubmittedParams(
  val closeAt: String,
  val totalQuestions: Int,
  val formId: String,
  val scheduledAt: String,
) {
  /**
   * The printed text includes contentSource and contentDestination, which are constant and not
   * properties, so the generated toString would omit them.
   */
  override fun toString(): String = buildString {
    append("AmplitudeFormsResponseSubmittedParams(")
    append("closeAt=$closeAt, ")
    append("contentSource=rooms, contentDestination=my_forms, ")
    append("formId=$formId, ")
    append("totalQuestions=$totalQuestions, ")
    append("scheduledAt=$scheduledAt")
    append(")")
  }

  // Includes the fixed contentSource and contentDestination values.
  override fun hashCode(): Int {
    var result = closeAt.hashCode()
    // Constants are mixed in the same order as toString prints them. Equality still compares only
    // the four properties.
    result = 31 * result + "rooms".hashCode()
    result = 31 * result + "my_forms".hashCode()
    result = 31 * result + formId.hashCode()
    result = 31 * result + totalQuestions
    result = 31 * result + scheduledAt.hashCode()
    return result
  }
}
