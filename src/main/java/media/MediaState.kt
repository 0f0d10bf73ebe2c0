package media

/** One page of a media item, loaded from [url]. */
data class MediaPage(val url: String)

/** A media item as received: its pages in order. */
data class Media(val pages: List<MediaPage>)

/** What the media screen shows: the received pages and what is selected ([ProgressPages] or [MediaRemote]). */
data class MediaState(
    val pages: List<MediaPage> = emptyList(),
    val selected: Any? = null,
)

/** The pages being paged through, at [page]. */
data class ProgressPages(val pages: List<MediaPage>, val page: Int)

/** A remote page that finished loading, shown by its address and title. */
data class MediaRemote(val url: String, val title: String?)

// Events of the media screen
data class MediaReceived(val media: Media)

data class MediaPageChanged(val page: Int)

data class MediaPageLoaded(val url: String, val title: String?)
