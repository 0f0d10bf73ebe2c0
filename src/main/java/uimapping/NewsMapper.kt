package uimapping

import javax.inject.Inject

/** Marks the news feed's paging source, which maps its articles to rows itself. */
class NewsMapper @Inject constructor()
