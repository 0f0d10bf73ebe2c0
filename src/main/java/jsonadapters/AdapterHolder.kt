package jsonadapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.json.writeAny
import okio.Buffer

/**
 * Kind 16 is the AWSJSON scalar adapter: AppSync sends such values as a string holding JSON, so the
 * string is parsed into maps, lists and primitives, and written back as a JSON string.
 */
class AdapterHolder(@JvmField val kind: Int) : Adapter<Any?> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        if (reader.peek() != JsonReader.Token.STRING) {
            return AnyAdapter.fromJson(reader, customScalarAdapters)
        }
        return AnyAdapter.fromJson(Buffer().writeUtf8(reader.nextString()!!).jsonReader(), customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(buildJsonString { writeAny(value) })
        }
    }
}
