package app.badges.subscription

import J4.o_2

/**
 * Response root; resetBadgeCount is nullable, so null must be handled when the mutation returns no
 * record.
 */
data class Data(
  val resetBadgeCount: ResetBadgeCount?,
) : o_2
