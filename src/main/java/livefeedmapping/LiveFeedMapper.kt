package livefeedmapping

/** Marks the live feed's paging source, which maps its items to rows itself. */
class LiveFeedMapper
