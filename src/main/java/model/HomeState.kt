package model

import app.menu.DiningMenu
import event.EventUI
import feed.CombinedFeedItem

/** The header image shown on top of the home screen; an empty url keeps the current image. */
data class HomeHeader(val imageUrl: String = "")

/** One state of the home screen: header, combined feed, upcoming events and the dining menus. */
data class HomeState(
    val header: HomeHeader = HomeHeader(),
    val feed: List<CombinedFeedItem> = emptyList(),
    val events: List<EventUI> = emptyList(),
    val menus: List<DiningMenu> = emptyList(),
)
