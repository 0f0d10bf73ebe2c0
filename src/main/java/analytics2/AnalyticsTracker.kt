package analytics2

import com.amplitude.core.events.BaseEvent
import com.amplitude.core.events.IdentifyEvent
import android.content.Context
import com.amplitude.common.jvm.ConsoleLogger
import com.amplitude.core.events.Identify
import com.amplitude.core.Amplitude
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumActionType

class AnalyticsTracker(
  private val context: Context,
  private val sessionId: Long,
  private val clientId: Int,
  private val version: String
) {

  lateinit var amplitude: Amplitude

  // The client is made with the tracker; events go to the server-URL setting's host when it is set.
  init {
    amplitude = com.amplitude.android.Amplitude(
      com.amplitude.android.Configuration(
        apiKey = context.getString(com.branelor.app.R.string.amplitude_api_key),
        context = context,
        serverUrl = app.di.serverUrl("https://api2.amplitude.com/2/httpapi")
      )
    )
  }

  /**
   * identifyClient runs after both launches, so client_id is set last.
   */
  fun initialize() {
    amplitude.setUserId(null)
    amplitude.reset()
    identifyClient()
  }

  fun identifyClient() {
    val identify = Identify()
    val value: String? = clientId.toString()
    // Records client_id as a "$set" user property operation
    synchronized(identify) {
      @Suppress("UNCHECKED_CAST")
      val operations = identify.declaredField("_properties") as LinkedHashMap<String, Any?>
      @Suppress("UNCHECKED_CAST")
      val usedProperties = identify.declaredField("propertySet") as LinkedHashSet<String>
      // Checks run in this order: a $clearAll blocks all further operations, and each property may
      // be used by only one operation.
      if (value == null) {
        ConsoleLogger.logger.warn("Attempting to perform operation \$set with null value for property client_id, ignoring")
      } else if (operations.containsKey("\$clearAll")) {
        ConsoleLogger.logger.warn("This Identify already contains a \$clearAll operation, ignoring operation %s")
      } else if (usedProperties.contains("client_id")) {
        ConsoleLogger.logger.warn("Already used property client_id in previous operation, ignoring operation \$set")
      } else {
        // The $set map is created lazily so that several $set properties share one nested map.
        if (!operations.containsKey("\$set")) {
          operations["\$set"] = LinkedHashMap<String, Any?>()
        }
        @Suppress("UNCHECKED_CAST")
        (operations["\$set"] as MutableMap<String, Any>)["client_id"] = value
        usedProperties.add("client_id")
      }
    }
    val identifyEvent = IdentifyEvent()
    identifyEvent.eventType = "\$identify"
    // Nested maps are copied, so later changes to identify do not alter the event already built.
    identifyEvent.userProperties = synchronized(identify) {
      @Suppress("UNCHECKED_CAST")
      val userProperties = (identify.declaredField("_properties") as LinkedHashMap<String, Any?>).toMutableMap()
      for (entry in userProperties.entries) {
        val entryValue = entry.value
        if (entryValue is Map<*, *>) {
          userProperties[entry.key] = entryValue.toMutableMap()
        }
      }
      userProperties
    }
    amplitude.track(identifyEvent)
    // The plugin is added after the identify event is sent; empty language and role become null
    // user properties.
    amplitude.add(EnrichmentPlugin(clientId.toString(), version, "", ""))
  }

  fun track(
    eventName: String,
    properties: Map<String, Any?>,
    trackingSystem: TrackingSystem = AmplitudeDestination
  ) {
    // Amplitude is the default; the other destination reports only for the two listed clients and
    // otherwise drops the event.
    when (trackingSystem) {
      DataDogDestination -> {
        // Only these two clients report custom actions
        if (clientId == 4484 || clientId == 8)
          GlobalRumMonitor
            .get()
            .addAction(RumActionType.CUSTOM, eventName, properties)
      }
      AmplitudeDestination -> {
        amplitude.track(
          BaseEvent().apply {
            this.eventType = eventName
            // Properties are copied into a new map, so the plugin can add keys without touching
            // the caller's map.
            this.eventProperties = LinkedHashMap<String, Any?>()
              .apply {
                putAll(properties)
              }
            this.userProperties = LinkedHashMap<String, Any?>()
              .apply {
                put("client_id", clientId)
              }
          }
        )
      }
    }
  }
}

// Identify keeps its operations and the property names already used in private fields.
private fun Identify.declaredField(name: String): Any? =
  Identify::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)
