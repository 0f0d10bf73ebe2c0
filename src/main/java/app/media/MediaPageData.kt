package app.media

/** The heading of a media page: its title and subtitle. */
class MediaPageData(
    @JvmField val title: String,
    @JvmField val subtitle: String,
)
