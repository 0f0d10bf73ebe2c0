package forms

/** A badge row of a list: the badge's id and the count it shows. */
data class BadgeItem(
    val id: String,
    val count: Int
)
