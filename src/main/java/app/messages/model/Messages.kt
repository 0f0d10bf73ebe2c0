package app.messages.model

/**
 * Carries page tokens in both directions, unlike AnnouncementsList, which has only nextPageToken.
 */
data class Messages (

    val messages : List<Message>,
    val nextPageToken : String,
    val previousPageToken : String,
    val totalPages : Int,
    val totalItems : Int
)
