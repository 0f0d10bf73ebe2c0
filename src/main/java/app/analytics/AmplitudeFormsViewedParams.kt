package app.analytics

data class AmplitudeFormsViewedParams(
  val totalQuestions: Int,
  val closeAt: String,
  val formId: String,
  val formStatus: String,
  val scheduledAt: String,
) {
  /**
   * The printed text includes the constant contentDestination and contentSource, which the
   * generated toString would leave out.
   */
  override fun toString(): String = buildString {
    append("AmplitudeFormsViewedParams(")
    append("closeAt=$closeAt, ")
    append("contentDestination=my_forms, ")
    append("contentSource=rooms, ")
    append("formId=$formId, ")
    append("formStatus=$formStatus, ")
    append("totalQuestions=$totalQuestions, ")
    append("scheduledAt=$scheduledAt")
    append(")")
  }

  // Includes the fixed contentDestination and contentSource values.
  override fun hashCode(): Int {
    var result = closeAt.hashCode()
    // The constants are mixed in so the hash follows the toString field order. Equality still
    // ignores them.
    result = 31 * result + "my_forms".hashCode()
    result = 31 * result + "rooms".hashCode()
    result = 31 * result + formId.hashCode()
    result = 31 * result + formStatus.hashCode()
    result = 31 * result + totalQuestions
    result = 31 * result + scheduledAt.hashCode()
    return result
  }
}
