/*
 * Datatransport's reason code for dropped log events, named MessageStatus here.
 */
package app.status

typealias MessageStatus = com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
