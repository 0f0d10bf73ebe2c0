package app.rooms.announcements

/** Told when an announcement detail sheet closes; [changed] says whether the announcement changed. */
interface MessageOption {
    fun onAnnouncementClosed(changed: Boolean)
}
