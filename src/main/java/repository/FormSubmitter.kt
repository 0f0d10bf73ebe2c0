package repository

import kotlin.coroutines.Continuation
import requests.SubmissionRequest

/** Sends a filled-in form; a suspending call taking its continuation last. */
interface FormSubmitter {
    fun submit(request: SubmissionRequest, continuation: Continuation<Any?>): Any?
}
