package filters

/** A filter picked for a feed list, by its id. */
data class FeedFilter(val id: Long)
