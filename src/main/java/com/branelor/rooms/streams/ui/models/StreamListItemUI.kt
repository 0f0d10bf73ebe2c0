package com.branelor.rooms.streams.ui.models

import app.stream.StreamType
import com.branelor.attachments.ui.models.AttachmentUI

/** A class stream item as its detail screen shows it. */
sealed class StreamListItemUI {
    abstract val id: String
    abstract val type: StreamType

    /**
     * An announcement; contentSourceId is its Google Classroom id, empty for a post made in rooms.
     * The class and ward names are set after mapping, from the details response.
     */
    data class AnnouncementUI(
        override val id: String,
        override val type: StreamType,
        val body: String,
        val contentSourceId: String,
        val isRead: Boolean,
        val attachments: List<AttachmentUI>,
        val links: List<String>,
    ) : StreamListItemUI() {
        var className: String? = null
        var wardName: String? = null
    }
}
