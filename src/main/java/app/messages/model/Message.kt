package app.messages.model

/**
 * unreadCount is a String, unlike the Int attachmentCount, so parse it before doing arithmetic.
 */
data class Message (

    val chatThreadId : String,
    val className : String,
    val classId : String,
    val content : String,
    val author : Author,
    val wards : List<Ward>,
    val threadParticipants : List<Participant>,
    val seen : Boolean,
    val attachmentCount : Int,
    val publishedAt : String,
    val unreadCount : String
)
