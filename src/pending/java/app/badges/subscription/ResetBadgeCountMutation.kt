package app.badges.subscription

import C.j0_2
import J4.Adapters
import J4.CustomScalarAdapters
import J4.p_2
import com.apollographql.apollo.api.json.JsonWriter
import app.badges.ResetBadgeCountMutationAdapter

/**
 * Mutation that resets one badge type's count for a user within one class and client; all four
 * inputs are required strings.
 */
data class ResetBadgeCountMutation(
  val user_id: String,
  val client_id: String,
  val class_id: String,
  val badge_type: String,
) : p_2<Data> {
  /**
   * Operation id paired with the mutation document; keep the two in step if either changes.
   */
  override fun id(): String = "2b4ebaa3c67543a99ec11d18d1bc98f4866b4f4bb621198218f3b6d47830d507"

  /**
   * Operation name; it must equal the name used in the document text.
   */
  override fun name(): String = "resetBadgeCount"

  // Operation document.
  override fun b(): String =
      "mutation resetBadgeCount(${'$'}user_id: String!, ${'$'}client_id: String!, ${'$'}class_id: String!, ${'$'}badge_type: String!) { resetBadgeCount(input: { user_id: ${'$'}user_id client_id: ${'$'}client_id class_id: ${'$'}class_id badge_type: ${'$'}badge_type } ) { badge_type badges class_id client_id user_id } }"

  // Response adapter.
  override fun a(): j0_2<Data> = Adapters.b(ResetBadgeCountMutationAdapter)

  // Writes the operation variables.
  override fun c(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // Writes all four variables, each under the same name the document declares, since each is
    // non-null and must be sent.
    writer.name("user_id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, user_id)
    writer.name("client_id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, client_id)
    writer.name("class_id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, class_id)
    writer.name("badge_type")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, badge_type)
  }
}
