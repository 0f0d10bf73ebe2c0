package app.badges

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.badges.subscription.GetUserBadges
import app.badges.subscription.UserBadgesData

/**
 * Reads the top-level getUserBadges field; a null or absent value leaves getUserBadges null.
 */
object UserBadgesQueryAdapter : Adapter<UserBadgesData> {
  val RESPONSE_NAMES: List<String> = listOf("getUserBadges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserBadgesData {
    var _getUserBadges: GetUserBadges? = null

    // selectName returns an index into RESPONSE_NAMES and leaves the loop once no known names
    // remain.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _getUserBadges =
            UserBadgesAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserBadgesData(getUserBadges = _getUserBadges)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UserBadgesData) {
    writer.name("getUserBadges")
    UserBadgesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getUserBadges)
  }
}
