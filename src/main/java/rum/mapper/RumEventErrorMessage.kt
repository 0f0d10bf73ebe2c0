package rum.mapper

import com.google.gson.JsonObject as o_2

import java.util.Locale

/**
 * Both index branches use the same format; element fills its single %s under Locale.US.
 */
class RumEventErrorMessage(private val element: o_2, private val index: Int) : Function0<String> {
    override fun invoke(): String {
        return when (index) {
            0 -> "Error while trying to deserialize the RumEvent: %s"
            else -> "Error while trying to deserialize the RumEvent: %s"
        }.let { message ->
            String.format(Locale.US, message, element)
        }
    }
}
