package pointer

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

/** Where a pointer change stands in its gesture, whether or not it was consumed. */
object TrackStatus {
    // The pointer went down: a new gesture starts
    fun isReset(change: PointerInputChange): Boolean = change.changedToDownIgnoreConsumed()

    // The pointer went up: the gesture's last change
    fun isActive(change: PointerInputChange): Boolean = change.changedToUpIgnoreConsumed()
}
