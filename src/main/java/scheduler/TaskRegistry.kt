package scheduler

/** The requests still waiting for a reply, by id; guarded by the map itself. */
class TaskRegistry {
    @JvmField
    val pending = HashMap<String, Any?>()
}
