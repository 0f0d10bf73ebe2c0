package analytics2

import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.amplitude.core.Amplitude

class EnrichmentPlugin(
  val clientId: String,
  val appVersion: String,
  val languagePreference: String,
  val roomsRole: String
) : Plugin {

  override val type: Plugin.Type
    get() = Plugin.Type.Enrichment

  override fun setup(amplitude: Amplitude) {
    this.amplitude = amplitude
  }

  override lateinit var amplitude: Amplitude

  override fun execute(event: BaseEvent): BaseEvent =
    event.also {
      // A null or empty map is replaced so that the enrichment keys always land in event
      // properties.
      if (it.eventProperties.isNullOrEmpty()) it.eventProperties = mutableMapOf<String, Any?>()
      // These keys overwrite any same-named properties the caller passed.
      it.eventProperties?.putAll(
        mapOf(
          "application_name" to "SchoolApp",
          "application_version" to appVersion,
          "client_id" to clientId
        )
      )
      // User properties are only enriched when already present; empty role or language is stored
      // as null.
      it.userProperties?.putAll(
        mapOf(
          "user_type" to roomsRole.ifEmpty { null },
          "language_preference" to languagePreference.ifEmpty { null },
          "client_id" to clientId
        )
      )
    }
}
