package app.store

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

// Datatransport's event store: its clean-up reads the dropped-event counts per log source.
typealias Parcel = com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

/** Records [count] events of [logSource] dropped for [reason]. */
fun Parcel.markStatus(count: Int, reason: LogEventDropped.Reason, logSource: String?) {
    recordLogEventDropped(count.toLong(), reason, logSource)
}
