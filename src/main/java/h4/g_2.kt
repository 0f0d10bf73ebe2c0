package h4

import com.google.android.gms.internal.measurement.o_2

/** A variable scope of the measurement script interpreter: E binds a name to a value. */
class g_2 {
    val a = HashMap<String, o_2>()

    fun E(name: String, value: o_2) {
        a[name] = value
    }
}
