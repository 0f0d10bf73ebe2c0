package app.dining.flow

import app.model.NamedId

/** A dining filter's id: the menu query id its name hash holds. */
internal val NamedId.id: Long get() = nameHash
