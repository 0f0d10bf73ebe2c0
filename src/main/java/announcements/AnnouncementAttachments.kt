package announcements

import com.branelor.rooms.streams.ui.models.StreamListItemUI

/** The announcement the detail sheet shows: the details view model's announcement, with its author, title and date. */
typealias AnnouncementAttachments = StreamListItemUI.AnnouncementUI
