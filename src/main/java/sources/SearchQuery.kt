package sources

/** A search the user typed: the [query] text a paged list is filtered by. */
data class SearchQuery(val query: String)
