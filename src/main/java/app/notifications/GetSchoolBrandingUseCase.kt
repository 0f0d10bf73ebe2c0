package app.notifications

import app.result.AnyApiResult
import app.streams.NotificationsDelegate
import kotlinx.coroutines.flow.first
import school.CurrentSchoolUseCase

/** One page of the current school's notifications, fetched through the api-backed [NotificationsDelegate]. */
class GetSchoolBrandingUseCase(
    private val notificationsRepository: NotificationsDelegate,
    private val getCurrentSchoolUseCase: CurrentSchoolUseCase,
) {
    suspend operator fun invoke(page: Int, pageSize: Int): AnyApiResult =
        notificationsRepository.fetchNotifications(getCurrentSchoolUseCase().first().id, page, pageSize)
}
