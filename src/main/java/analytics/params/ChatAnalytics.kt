package analytics.params

import analytics2.AmplitudeDestination
import analytics2.AnalyticsTracker
import analytics2.DataDogDestination
import com.bumptech.glide.c_2
import app.analytics.params.AmplitudeMaterialsSectionParams

/**
 * Sends chat events to DataDog and Amplitude through one tracker, with different event names and
 * key styles.
 */
class ChatAnalytics(private val branelorAnalytics: AnalyticsTracker) {
    /** Which view model's analytics this instance is (the view-model scope provides several). */
    var kind = 0

    // The tracker the events go through, for callers that log their own events.
    val tracker: AnalyticsTracker get() = branelorAnalytics

    constructor(branelorAnalytics: AnalyticsTracker, kind: Int) : this(branelorAnalytics) {
        this.kind = kind
    }

    fun trackMaterialsSectionViewed(params: AmplitudeMaterialsSectionParams) {
        // track `materials_section_viewed` track on Amplitude
        val amplitudeParams = buildMap<String, Any> {
            // Room and building ids go through substringAfter(":") before sending, matching
            // message_sent.
            put("room_id", params.roomId.substringAfter(":"))
            // An empty building id leaves the building_id key out rather than sending an empty
            // value.
            if (params.buildingId.isNotEmpty()) {
                put("building_id", params.buildingId.substringAfter(":"))
            }
            // file_type is sent only when fileType is non-null.
            params.fileType?.let { put("file_type", it) }
            put("room_type", "classrooms")
        }
        branelorAnalytics.track("materials_section_viewed", amplitudeParams, AmplitudeDestination)
    }

    /**
     * One call records both events; DataDog gets PascalCase keys, Amplitude snake_case.
     */
    fun trackMessageSent(dataDogSentMessageParams: DataDogSentMessageParams, amplitudeSentMessageParams: AmplitudeSentMessageParams) {
        // track on DataDog
        branelorAnalytics.track("SendChatMessage", mapOf(
            "ClassId" to dataDogSentMessageParams.classId,
            "ProductSection" to "Rooms",
            "ThreadId" to dataDogSentMessageParams.threadId,
            "MessageType" to dataDogSentMessageParams.messageType
        ), DataDogDestination)

        // track `message_sent` track on Amplitude
        branelorAnalytics.track("message_sent", mutableMapOf(
            "room_id" to amplitudeSentMessageParams.roomId.substringAfter(":"),
            "room_type" to "classrooms",
            "messages_thread_id" to amplitudeSentMessageParams.threadId.substringAfter(":"),
            "messages_thread_type" to "thread_type_default",
            "number_of_participants" to amplitudeSentMessageParams.participants,
            "number_of_attachments" to amplitudeSentMessageParams.totalAttachments,
            "message_type" to "MESSAGE_TYPE_DEFAULT".lowercase(),
            "message_association_type" to "RESOURCE_TYPE_UNSPECIFIED".lowercase(),
            "ui_source" to (amplitudeSentMessageParams.uiSource.takeIf { c_2.r(it) } ?: "NULL")
        ).apply {
            // The map is mutable only so building_id can be added when the id is non-empty.
            if (amplitudeSentMessageParams.buildingId.isNotEmpty()) {
                this["building_id"] = amplitudeSentMessageParams.buildingId.substringAfter(":")
            }
        }, AmplitudeDestination)
    }
}
