package repository

import kotlin.coroutines.Continuation

/** Uploads a batch of items; a suspending call taking its continuation last. */
interface BatchUploader {
    fun uploadAll(items: ArrayList<*>, continuation: Continuation<Any?>): Any?
}
