package app.badges.subscription

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import app.badges.UserBadgesQueryAdapter
import app.badges.subscription.UserBadgesData as UserBadgesQueryData

/**
 * Query for a user's badges, keyed by both user_id and client_id, which the document declares as
 * non-null strings.
 */
data class GetUserBadgesQuery(
  val user_id: String,
  val client_id: String,
) : Query<UserBadgesQueryData> {
  /**
   * Operation id paired with the document below; it has to change whenever b() changes.
   */
  override fun id(): String = "1532d95873b9465cb4266148bede2e70d970d080350a49000e4d772143d8cbba"

  override fun name(): String = "getUserBadgesQuery"

  // Operation document.
  override fun document(): String =
      "query getUserBadgesQuery(${'$'}user_id: String!, ${'$'}client_id: String!) { getUserBadges(user_id: ${'$'}user_id, client_id: ${'$'}client_id) { badges class_id client_id total_badges user_id } }"

  // Response adapter.
  override fun adapter(): Adapter<UserBadgesQueryData> = UserBadgesQueryAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  // Writes the operation variables.
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Variable names written here must match the $-names in the document, or the server will not
    // bind them.
    writer.name("user_id")
    StringAdapter.toJson(writer, customScalarAdapters, user_id)
    writer.name("client_id")
    StringAdapter.toJson(writer, customScalarAdapters, client_id)
  }
}
