package app.util

/** The id-list helper of ChatUtils, for callers that name it through an object. */
object ChatUtilIds {
    fun toIdList(ids: String): List<String> = ids.toIdList()
}
