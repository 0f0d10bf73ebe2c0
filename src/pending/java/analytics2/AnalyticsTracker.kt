package analytics2

import A4.a_2
import A4.b_2
import android.content.Context
import el.D_2
import com.amplitude.core.events.Identify
import com.amplitude.core.Amplitude

class AnalyticsTracker(
  private val context: Context,
  private val sessionId: Long,
  private val clientId: Int,
  private val version: String
) {

  lateinit var amplitude: Amplitude

  /**
   * identifyClient runs after both launches, so client_id is set last.
   */
  fun initialize() {
    D_2.v(amplitude.amplitudeScope, amplitude.amplitudeDispatcher, null, z4.c_2(amplitude, null, null), 2)
    D_2.v(amplitude.amplitudeScope, amplitude.amplitudeDispatcher, null, n4.d_2(amplitude, null), 2)
    identifyClient()
  }

  fun identifyClient() {
    val identify = Identify()
    val value: String? = clientId.toString()
    // Records client_id as a "$set" user property operation
    synchronized(identify) {
      @Suppress("UNCHECKED_CAST")
      val operations = identify.I as LinkedHashMap<String, Any?>
      @Suppress("UNCHECKED_CAST")
      val usedProperties = identify.H as LinkedHashSet<String>
      // Checks run in this order: a $clearAll blocks all further operations, and each property may
      // be used by only one operation.
      if (value == null) {
        y4.a_2.e(3, "Attempting to perform operation \$set with null value for property client_id, ignoring")
      } else if (operations.containsKey("\$clearAll")) {
        y4.a_2.e(3, "This Identify already contains a \$clearAll operation, ignoring operation %s")
      } else if (usedProperties.contains("client_id")) {
        y4.a_2.e(3, "Already used property client_id in previous operation, ignoring operation \$set")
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
    val identifyEvent = b_2()
    identifyEvent.Q = "\$identify"
    // Nested maps are copied, so later changes to identify do not alter the event already built.
    identifyEvent.N = synchronized(identify) {
      @Suppress("UNCHECKED_CAST")
      val userProperties = (identify.I as LinkedHashMap<String, Any?>).toMutableMap()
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
      AnalyticsEmptyParams -> {
        // Only these two clients report custom actions
        if (clientId == 4484 || clientId == 8)
          de.b_2
            .b()
            .g(de.d_2.CUSTOM, eventName, properties)
      }
      AmplitudeDestination -> {
        amplitude.track(
          a_2().apply {
            this.L = eventName
            // Properties are copied into a new map, so the plugin can add keys without touching
            // the caller's map.
            this.M = LinkedHashMap<String, Any?>()
              .apply {
                putAll(properties)
              }
            this.N = LinkedHashMap<String, Any>()
              .apply {
                put("client_id", clientId)
              }
          }
        )
      }
    }
  }
}
