package app.messages.model

/**
 * nextPageToken is non-null; equality compares every field, including the announcements list.
 */
data class AnnouncementsList (

    val announcements : List<Announcement>,
    val nextPageToken : String,
    val totalPages : Int,
    val totalItems : Int

)
