package sources

import di.LiveFeedState

/** Holds the factory state of a searchable paged list, whose current source a new query invalidates. */
class FileSourceHolder(val sourceFactory: LiveFeedState)
