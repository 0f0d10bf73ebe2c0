/*
 * Reaches private fields and methods of Compose's SnapshotStateObserver, Recomposer,
 * SaveableHolder and InputMethodManagerImpl. Fields are read through app.runtime.field on the
 * declaring class. Methods are found by the local method helper and called reflectively, with
 * their results cast to the expected types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package app.gallery

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.input.InputMethodManagerImpl
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import app.runtime.field

// Private state of the Compose runtime that GalleryStateFactory's merged branches read and write under
// the library's own names; only reflection reaches it from here.

internal var SnapshotStateObserver.sendingNotifications: Boolean
    get() = field(SnapshotStateObserver::class.java, "sendingNotifications").getBoolean(this)
    set(value) = field(SnapshotStateObserver::class.java, "sendingNotifications").setBoolean(this, value)

/**
 * The observer's private vector of scope maps, with elements typed as Any.
 */
internal val SnapshotStateObserver.observedScopeMaps: MutableVector<Any>
    get() = field(SnapshotStateObserver::class.java, "observedScopeMaps").get(this) as MutableVector<Any>

/**
 * The !! makes a null lock field throw NullPointerException instead of returning null.
 */
internal val Recomposer.stateLock: Any
    get() = field(Recomposer::class.java, "stateLock").get(this)!!

/**
 * The recomposer's private mutable state flow.
 */
internal val Recomposer._state: MutableStateFlow<Recomposer.State>
    get() = field(Recomposer::class.java, "_state").get(this) as MutableStateFlow<Recomposer.State>

/**
 * Returns whatever the private closeCause field holds, which may be null.
 */
internal val Recomposer.closeCause: Throwable?
    get() = field(Recomposer::class.java, "closeCause").get(this) as Throwable?

internal val SaveableHolder<*>.saver: Saver<Any?, Any>
    get() = field(SaveableHolder::class.java, "saver").get(this) as Saver<Any?, Any>

/**
 * The holder's stored value, which may be null.
 */
internal val SaveableHolder<*>.value: Any?
    get() = field(SaveableHolder::class.java, "value").get(this)

/**
 * The view the input method manager was created for.
 */
internal val InputMethodManagerImpl.view: View
    get() = field(InputMethodManagerImpl::class.java, "view").get(this) as View

/**
 * Passing no parameter types finds only a no-argument method declared on the type itself. The
 * lookup and the accessibility change run again on every call.
 */
private fun method(type: Class<*>, name: String) = type.getDeclaredMethod(name).apply { isAccessible = true }

/**
 * A null result from the invoked method is passed on as null.
 */
internal fun Recomposer.deriveStateLocked(): CancellableContinuation<Unit>? =
    method(Recomposer::class.java, "deriveStateLocked").invoke(this) as CancellableContinuation<Unit>?

internal fun SnapshotStateObserver.drainChanges(): Boolean =
    method(SnapshotStateObserver::class.java, "drainChanges").invoke(this) as Boolean
