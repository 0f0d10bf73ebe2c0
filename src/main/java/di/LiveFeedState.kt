package di

/**
 * Builds a feed's paging sources: the feed's use case or repository ([source]) and the mapper or
 * callbacks its items go through ([mapper]).
 */
class LiveFeedState(val source: Any?, val mapper: Any?)
