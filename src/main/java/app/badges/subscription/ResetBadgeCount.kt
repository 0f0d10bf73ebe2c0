package app.badges.subscription

/**
 * One reset record; badges is untyped because its shape is decided by the response adapter.
 */
data class ResetBadgeCount(
  val badge_type: String,
  val badges: Any?,
  val class_id: String,
  val client_id: String,
  val user_id: String,
)
