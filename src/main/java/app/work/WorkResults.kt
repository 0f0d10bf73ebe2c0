package app.work

import androidx.work.ListenableWorker

// A successful outcome for a finished unit of work
fun createWorkResult(): ListenableWorker.Result = ListenableWorker.Result.success()
