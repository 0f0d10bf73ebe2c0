package app.badges.subscription

import com.apollographql.apollo.api.Mutation

/**
 * Response root; resetBadgeCount is nullable, so null must be handled when the mutation returns no
 * record.
 */
data class Data(
  val resetBadgeCount: ResetBadgeCount?,
) : Mutation.Data
