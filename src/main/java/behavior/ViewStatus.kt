package behavior

/** Whether a behaviour screen is loading or showing its content. */
sealed class ViewStatus

object LoadingStatus : ViewStatus()

object ContentStatus : ViewStatus()
