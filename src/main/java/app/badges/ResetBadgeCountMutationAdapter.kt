package app.badges

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.badges.subscription.ResetBadgeCount
import app.badges.subscription.Data as ResetBadgeCountData

/**
 * Reads the top-level resetBadgeCount field; a null or absent value leaves resetBadgeCount null.
 */
object ResetBadgeCountMutationAdapter : Adapter<ResetBadgeCountData> {
  val RESPONSE_NAMES: List<String> = listOf("resetBadgeCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResetBadgeCountData {
    var _resetBadgeCount: ResetBadgeCount? = null

    // The loop stops once selectName finds no further known name.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _resetBadgeCount =
            BadgeTypeAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ResetBadgeCountData(resetBadgeCount = _resetBadgeCount)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ResetBadgeCountData) {
    writer.name("resetBadgeCount")
    BadgeTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.resetBadgeCount)
  }
}
