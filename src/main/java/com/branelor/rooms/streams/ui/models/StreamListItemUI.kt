package com.branelor.rooms.streams.ui.models

import app.stream.StreamType
import com.branelor.attachments.ui.models.AttachmentUI

/** A class stream item as its detail screen shows it. */
sealed class StreamListItemUI {
    abstract val id: String
    abstract val type: StreamType

    /**
     * An announcement; contentSourceId is its Google Classroom id, empty for a post made in rooms.
     * The class and ward names are set after mapping, from the details response. [author] posted it,
     * [date] is when, [title] is an assignment's (empty for an announcement) and [googleClassroomLink]
     * its Google Classroom page.
     */
    data class AnnouncementUI(
        override val id: String,
        override val type: StreamType,
        val body: String,
        val contentSourceId: String,
        val isRead: Boolean,
        val attachments: List<AttachmentUI>,
        val links: List<String>,
        val author: Author = Author("", ""),
        val title: String = "",
        val googleClassroomLink: String = "",
        val date: String = "",
    ) : StreamListItemUI() {
        var className: String? = null
        var wardName: String? = null
    }

    /** Who posted a stream item: the name shown and the avatar's url. */
    data class Author(val name: String, val avatar: String)
}
