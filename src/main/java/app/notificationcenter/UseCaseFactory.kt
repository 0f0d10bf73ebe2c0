package app.notificationcenter

import androidx.lifecycle.ViewModel
import app.messages.model.NotificationActivityFilter
import app.paging.PagedListSource
import app.paging.sources.PagedFeedSource
import media.staff.list.StaffViewModel
import java.io.Serializable

/**
 * typeIndicator picks the source: 0 announcements, 1 messages, anything else staff; receiver and
 * arg types must match that choice or the casts throw.
 */
class UseCaseFactory(
    val receiver: ViewModel,
    private val arg: Serializable,
    private val typeIndicator: Int
) : () -> Any {
    override fun invoke(): Any = when (typeIndicator) {
        0 -> {
            val r = receiver as NotificationCenterViewModel
            PagedFeedSource(
                r.getNotificationCenterAnnouncementsUseCase,
                arg as NotificationActivityFilter,
                r.mapper
            )
        }
        1 -> {
            val r = receiver as NotificationCenterViewModel
            PagedFeedSource(
                r.getNotificationCenterMessagesUseCase,
                arg as NotificationActivityFilter,
                r.mapper
            )
        }
        else -> {
            // For staff, arg is a Pair of building id and school user id, both allowed to be null.
            val mLastSelectedPosition = arg as Pair<*, *>
            val mBuildingId = mLastSelectedPosition.first as Long?
            val mSchoolUserId = mLastSelectedPosition.second as String?
            PagedListSource(
                (receiver as StaffViewModel).staffDataSourceFactory.environment,
                receiver.staffDataSourceFactory.repository,
                receiver.staffDataSourceFactory.mapper,
                mBuildingId,
                mSchoolUserId
            )
        }
    }
}
