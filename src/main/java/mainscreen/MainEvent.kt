package mainscreen

/** Events the main activity sends to its view model. */
sealed interface MainEvent

/** The rooms badge was hidden; its count starts again from zero. */
object ClearRoomsBadge : MainEvent

/** The activity came back on a screen that is not a root tab. */
object ResumedOutsideRoot : MainEvent
