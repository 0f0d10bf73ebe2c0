package app.branelor.handlers

import com.google.android.play.core.appupdate.internal.zzx

/** Reads a private field of a library object, which only reflection may do from here. */
private fun fieldOf(owner: Any, type: Class<*>, name: String): Any? =
    type.getDeclaredField(name).apply { isAccessible = true }.get(owner)

// The Play service connection's lock (its private zzg) guarding its pending task sources
val zzx.f: Any get() = fieldOf(this, zzx::class.java, "zzg")!!

// The task sources still waiting on the Play service connection (its private zzf)
@Suppress("UNCHECKED_CAST")
val zzx.e: MutableSet<Any?> get() = fieldOf(this, zzx::class.java, "zzf") as MutableSet<Any?>
