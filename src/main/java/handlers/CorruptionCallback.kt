package handlers

import androidx.datastore.core.CorruptionException

/** Decides what a store does when its file can't be read. */
interface CorruptionCallback {
    fun handleCorruption(e: CorruptionException): Any?
}
