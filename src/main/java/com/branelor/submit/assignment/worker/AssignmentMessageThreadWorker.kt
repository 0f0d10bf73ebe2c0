package com.branelor.submit.assignment.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.messagesync.doMessageSync

/** Sends one stored question (input "message_id") to its assignment's message thread. */
class AssignmentMessageThreadWorker(
    appContext: Context,
    params: WorkerParameters,
    val repository: AssignmentMessageRepository,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = doMessageSync()
}
