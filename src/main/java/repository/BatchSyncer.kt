package repository

import kotlin.coroutines.Continuation

/** Syncs a batch of items with the server; a suspending call taking its continuation last. */
interface BatchSyncer {
    fun syncAll(items: ArrayList<*>, continuation: Continuation<Any?>): Any?
}
