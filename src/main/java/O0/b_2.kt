package O0

import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.t_2
import h4.g_2

/**
 * The measurement script interpreter's fallback function: it serves any command no registered
 * function declares, and rejects it.
 */
class b_2 : t_2() {
    override fun b(name: String, scope: g_2, arguments: List<o_2>): o_2 =
        throw IllegalArgumentException("Command not supported: $name")
}
