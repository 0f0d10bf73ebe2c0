package tracking

/** The kind of RUM event that was dropped, for the view's counts. */
sealed class DroppedEventStatus

/** A dropped action, with its frustration count. */
class ViewSizeStatus(val frustrationCount: Int) : DroppedEventStatus()

object ResourceStatus : DroppedEventStatus()

/** A dropped error. */
object ActionStatus : DroppedEventStatus()

/** A dropped frozen frame. */
object ActiveStatus : DroppedEventStatus()

/** A dropped long task. */
object InactiveStatus : DroppedEventStatus()
