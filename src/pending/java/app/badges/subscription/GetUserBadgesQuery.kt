package app.badges.subscription

import C.j0_2
import J4.Adapters
import J4.CustomScalarAdapters
import J4.p_2
import com.apollographql.apollo.api.json.JsonWriter
import app.badges.UserBadgesQueryAdapter

/**
 * Query for a user's badges, keyed by both user_id and client_id, which the document declares as
 * non-null strings.
 */
data class GetUserBadgesQuery(
  val user_id: String,
  val client_id: String,
) : p_2<UserBadgesQueryData> {
  /**
   * Operation id paired with the document below; it has to change whenever b() changes.
   */
  override fun id(): String = "1532d95873b9465cb4266148bede2e70d970d080350a49000e4d772143d8cbba"

  override fun name(): String = "getUserBadgesQuery"

  // Operation document.
  override fun b(): String =
      "query getUserBadgesQuery(${'$'}user_id: String!, ${'$'}client_id: String!) { getUserBadges(user_id: ${'$'}user_id, client_id: ${'$'}client_id) { badges class_id client_id total_badges user_id } }"

  // Response adapter.
  override fun a(): j0_2<UserBadgesQueryData> = Adapters.b(UserBadgesQueryAdapter)

  // Writes the operation variables.
  override fun c(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // Variable names written here must match the $-names in the document, or the server will not
    // bind them.
    writer.name("user_id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, user_id)
    writer.name("client_id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, client_id)
  }
}
