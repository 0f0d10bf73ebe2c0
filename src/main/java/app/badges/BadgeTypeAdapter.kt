package app.badges

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.badges.subscription.ResetBadgeCount

/**
 * Every field but badges is required; the !! in the constructor call throws if any of them is
 * absent.
 */
object BadgeTypeAdapter : Adapter<ResetBadgeCount> {
  val RESPONSE_NAMES: List<String> = listOf("badge_type", "badges", "class_id", "client_id",
      "user_id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResetBadgeCount {
    var _badgeType: String? = null
    var _badges: Any? = null
    var _classId: String? = null
    var _clientId: String? = null
    var _userId: String? = null

    // Fields may arrive in any order, because each one is matched by its index in RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _badgeType = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _badges = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        2 -> _classId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _clientId = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ResetBadgeCount(
      badge_type = _badgeType!!,
      badges = _badges,
      class_id = _classId!!,
      client_id = _clientId!!,
      user_id = _userId!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ResetBadgeCount) {
    writer.name("badge_type")
    StringAdapter.toJson(writer, customScalarAdapters, value.badge_type)
    writer.name("badges")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.badges)
    writer.name("class_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.class_id)
    writer.name("client_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.client_id)
    writer.name("user_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
  }
}
