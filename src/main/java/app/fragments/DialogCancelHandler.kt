package app.fragments

// The coroutine job that a CancellationSignal's cancel listener cancels (Compose scroll capture).
typealias DialogCancelHandler = kotlinx.coroutines.Job
