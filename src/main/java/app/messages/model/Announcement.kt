package app.messages.model

/**
 * Every field is non-null, so absent values need defaults before construction.
 */
data class Announcement (

    val id : String,
    val classId : String,
    val className : String,
    val content : String,
    val author : Author,
    val wards : List<Ward>,
    val seen : Boolean,
    val attachmentCount : Int,
    val publishedAt : String
)
