package com.branelor.chat.ui.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import repository.ChatRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.coroutineScope

@HiltWorker
class MessageThreadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    val messageThreadRepository: ChatRepository
) :
    CoroutineWorker(context, params) {

    /**
     * The worker's result is whatever loadThreadIds returns, run inside a coroutine scope so any
     * child coroutines it starts finish before doWork completes.
     */
    override suspend fun doWork(): Result =
        coroutineScope { loadThreadIds() }

}
