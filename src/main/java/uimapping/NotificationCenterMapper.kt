package uimapping

import javax.inject.Inject

/** Marks the notification center feeds' paging sources, which map their pages to rows themselves. */
class NotificationCenterMapper @Inject constructor()
