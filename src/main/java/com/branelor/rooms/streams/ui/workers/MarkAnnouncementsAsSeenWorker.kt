package com.branelor.rooms.streams.ui.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.result.ApiSuccess
import app.streams.repository.StreamsRemoteDataSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Marks the announcements given as "announcementIds" of the class "classId" as seen, for the ward
 * "wardId" when one is given. A failed request is retried.
 */
@HiltWorker
class MarkAnnouncementsAsSeenWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val remote: StreamsRemoteDataSource
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val ids = inputData.getStringArray("announcementIds")?.toList().orEmpty()
        val classId = inputData.getString("classId") ?: return Result.failure()
        if (ids.isEmpty()) return Result.success()
        val result = remote.syncStreams(classId, inputData.getString("wardId") ?: "", ids)
        return if (result is ApiSuccess<*>) Result.success() else Result.retry()
    }
}
