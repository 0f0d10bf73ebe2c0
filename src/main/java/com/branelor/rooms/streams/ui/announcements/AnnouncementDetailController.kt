package com.branelor.rooms.streams.ui.announcements

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the detail sheet's announcement is on screen; [setActive] turns it on or off. */
class AnnouncementDetailController {
    val contentShown = MutableStateFlow(false)

    fun setActive(active: Boolean) {
        contentShown.value = active
    }
}
