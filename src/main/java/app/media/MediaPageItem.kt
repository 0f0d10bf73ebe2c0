package app.media

/** A media page picked in the list, named by its title and subtitle. */
data class MediaPageItem(val title: String, val subtitle: String)
