package organizations

import app.model.NamedId

/** A feed filter the user can pick: a school or group of the combined feed, by name and id. */
class Organization(
    override val name: String,
    val id: Long,
) : NamedId(name, id)
