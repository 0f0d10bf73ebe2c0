package app.tasks

// A Play services task read after completion (its implementation class, zzw, is package-private).
typealias TaskState = com.google.android.gms.tasks.Task<Any?>

/** The task implementation's own lock object (its private field zza, read by reflection). */
val TaskState.lock: Any
    get() = javaClass.getDeclaredField("zza").apply { isAccessible = true }.get(this)!!

val TaskState.complete: Boolean
    get() = isComplete

val TaskState.canceled: Boolean
    get() = isCanceled

val TaskState.failure: Exception?
    get() = exception
