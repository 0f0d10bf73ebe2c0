package app.badges

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.badges.subscription.GetUserBadges

/**
 * clientId and userId are required, and the !! at the end throws if either is missing; the other
 * fields may be absent or null.
 */
object UserBadgesAdapter : Adapter<GetUserBadges> {
  val RESPONSE_NAMES: List<String> = listOf("badges", "class_id", "client_id", "total_badges", "user_id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetUserBadges {
    var _badges: Any? = null
    var _classId: String? = null
    var _clientId: String? = null
    var _totalBadges: Int? = null
    var _userId: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // badges is read as untyped JSON, so its shape is left to the caller.
        0 -> _badges = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> _classId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _clientId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _totalBadges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetUserBadges(
      badges = _badges,
      class_id = _classId,
      client_id = _clientId!!,
      total_badges = _totalBadges,
      user_id = _userId!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: GetUserBadges) {
    writer.name("badges")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.badges)
    writer.name("class_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.class_id)
    writer.name("client_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.client_id)
    writer.name("total_badges")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_badges)
    writer.name("user_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
  }
}
