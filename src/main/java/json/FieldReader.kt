package json

import com.google.gson.JsonObject

/**
 * Reads the "id" of the named child object of [event].
 */
class FieldReader(private val kind: Int, private val event: JsonObject) : (String) -> Any? {

    override fun invoke(property: String): Any? =
        event.getAsJsonObject(property).getAsJsonPrimitive("id").asString
}
