package app.formsdomain

/**
 * One page of a room's forms as the rooms API sends it; an empty [nextKey] or [prevKey] means no
 * page in that direction.
 */
data class RoomFormsPage(
    val forms: List<RoomForm>? = null,
    val nextKey: String = "",
    val prevKey: String = "",
)

/** A form sent to a room's families; [type] is the form kind (e.g. permission slip). */
data class RoomForm(
    val id: String = "",
    val name: String = "",
    val attributes: RoomFormAttributes = RoomFormAttributes(),
    val type: String = "",
)

/** What a room's form shows and how it stands for the signed-in user. */
data class RoomFormAttributes(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val instructions: String = "",
    val status: String = "",
    val date: String = "",
    val owner: RoomFormOwner = RoomFormOwner(),
    val url: String = "",
    val tag: String = "",
    val count: Int = 0,
    val position: Int = 0,
    val code: String = "",
    val note: String = "",
    val extra: String = "",
)

/** The staff member who sent the form. */
data class RoomFormOwner(
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val role: String = "",
)
