package app.badges.subscription

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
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
) : Mutation<Data> {
  /**
   * Operation id paired with the mutation document; keep the two in step if either changes.
   */
  override fun id(): String = "2b4ebaa3c67543a99ec11d18d1bc98f4866b4f4bb621198218f3b6d47830d507"

  /**
   * Operation name; it must equal the name used in the document text.
   */
  override fun name(): String = "resetBadgeCount"

  // Operation document.
  override fun document(): String =
      "mutation resetBadgeCount(${'$'}user_id: String!, ${'$'}client_id: String!, ${'$'}class_id: String!, ${'$'}badge_type: String!) { resetBadgeCount(input: { user_id: ${'$'}user_id client_id: ${'$'}client_id class_id: ${'$'}class_id badge_type: ${'$'}badge_type } ) { badge_type badges class_id client_id user_id } }"

  // Response adapter.
  override fun adapter(): Adapter<Data> = ResetBadgeCountMutationAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  // Writes the operation variables.
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes all four variables, each under the same name the document declares, since each is
    // non-null and must be sent.
    writer.name("user_id")
    StringAdapter.toJson(writer, customScalarAdapters, user_id)
    writer.name("client_id")
    StringAdapter.toJson(writer, customScalarAdapters, client_id)
    writer.name("class_id")
    StringAdapter.toJson(writer, customScalarAdapters, class_id)
    writer.name("badge_type")
    StringAdapter.toJson(writer, customScalarAdapters, badge_type)
  }
}
