package analytics2

import A4.a_2
import B4.i_2
import B4.j_2
import com.amplitude.core.Amplitude

class EnrichmentPlugin(
  val clientId: String,
  val appVersion: String,
  val languagePreference: String,
  val roomsRole: String
) : j_2 {

  override val type: i_2
    get() = i_2.Enrichment

  override fun a(amplitude: Amplitude) {
    b(amplitude)
  }

  override fun b(amplitude: Amplitude) {}

  override fun c(event: a_2): a_2 =
    event.also {
      // A null or empty map is replaced so that the enrichment keys always land in event
      // properties.
      if (it.M.isNullOrEmpty()) it.M = mutableMapOf<String, Any?>()
      // These keys overwrite any same-named properties the caller passed.
      it.M?.putAll(
        mapOf(
          "application_name" to "SchoolApp",
          "application_version" to appVersion,
          "client_id" to clientId
        )
      )
      // User properties are only enriched when already present; empty role or language is stored
      // as null.
      it.N?.putAll(
        mapOf(
          "user_type" to roomsRole.ifEmpty { null },
          "language_preference" to languagePreference.ifEmpty { null },
          "client_id" to clientId
        )
      )
    }
}
