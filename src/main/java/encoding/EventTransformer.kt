@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package encoding

import com.google.android.datatransport.Transformer
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents

/** Turns a session event into the JSON bytes the transport sends (kind 5: the session event logger). */
internal class EventTransformer(val kind: Int, val logger: Any?) : Transformer<SessionEvent, ByteArray> {
    override fun apply(value: SessionEvent): ByteArray =
        SessionEvents.SESSION_EVENT_ENCODER.encode(value).toByteArray()
}
