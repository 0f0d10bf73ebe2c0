package qc

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import models.ClassModel

internal suspend fun announcementsSeenCoroutine(viewModel: DiningViewModel, lifeCycleScope: CoroutineScope) {
    // Every three seconds, hand the collected announcements to a worker that marks them as seen.
    while (lifeCycleScope.isActive) {
        // The delay comes before the check, so the first batch is sent three seconds after start.
        delay(3_000)
        if (viewModel.announcementsToMarkAsSeen.isNotEmpty()) {
            val announcementIdsToMarkAsSeen =
                viewModel.announcementsToMarkAsSeen.map { it.announcement.id }.toTypedArray()
            // This cast throws if the current class data is not a ClassModel.
            val classId = (viewModel.classesRepository.currentClass.value.data as ClassModel).id
            val data = workDataOf(
                "announcementIds" to announcementIdsToMarkAsSeen,
                "classId" to classId
            )

            val workRequest =
                OneTimeWorkRequestBuilder<MarkAnnouncementsAsSeenWorker>()
                    .setInputData(data)
                    .build()

            viewModel.workManager.a(workRequest)
            // Clearing happens after enqueueing, so anything added between the map and this clear
            // is dropped unsent.
            viewModel.announcementsToMarkAsSeen.clear()
        }
    }
}
