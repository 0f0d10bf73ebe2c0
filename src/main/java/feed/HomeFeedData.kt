package feed

import app.menu.DiningMenu
import com.branelor.media.home.provider.repository.remote.api.models.HomeMetaResponse
import java.time.ZonedDateTime

/**
 * The home screen's feed for one school: its combined feed, upcoming events, today's (and the
 * following days') dining menus and the meta part (the header's logo).
 */
data class HomeFeedData(
    val valsaLin: List<CombinedFeedItem> = emptyList(),
    val events: List<HomeEvent> = emptyList(),
    val diningMenus: List<DiningMenu> = emptyList(),
    val meta: HomeMetaResponse? = null,
)

/** An upcoming event of the home feed; a time the server leaves out (or can't be read) is null. */
data class HomeEvent(
    val id: Long,
    val title: String,
    val venue: String,
    val allDay: Boolean,
    val start: ZonedDateTime?,
    val end: ZonedDateTime?,
    val customSectionId: Long,
)
