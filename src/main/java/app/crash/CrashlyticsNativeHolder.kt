package app.crash

import java.util.concurrent.atomic.AtomicReference

// Crashlytics' native component; the deferred proxy holds the one that became available.
typealias CrashlyticsNativeHolder = com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent

/** The deferred proxy's reference to the available native component (private, read by reflection). */
@Suppress("UNCHECKED_CAST")
val CrashlyticsNativeHolder.nativeComponent: AtomicReference<Any?>
    get() = javaClass.getDeclaredField("availableNativeComponent").apply { isAccessible = true }
        .get(this) as AtomicReference<Any?>
