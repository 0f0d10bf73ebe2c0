package com.branelor.chat.ui.worker

import androidx.work.ListenableWorker
import app.state.ErrorState

/**
 * Fetches every thread named in the input "thread_ids" (the repository stores each one it gets);
 * asks WorkManager to retry when any fetch fails.
 */
suspend fun MessageThreadWorker.loadThreadIds(): ListenableWorker.Result {
    val threadIds = inputData.getStringArray("thread_ids") ?: emptyArray()
    var failed = false
    for (threadId in threadIds) {
        if (messageThreadRepository.fetchThread(threadId, emptyList()) is ErrorState) failed = true
    }
    return if (failed) ListenableWorker.Result.retry() else ListenableWorker.Result.success()
}
