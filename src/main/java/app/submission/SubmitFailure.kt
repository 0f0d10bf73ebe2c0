package app.submission

/** Told when a submission fails, with the error it failed with. */
interface SubmitFailure {
    fun onError(error: Any?)
}
