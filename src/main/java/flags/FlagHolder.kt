package flags

/** A switch a flow checks for each value: while [skipEvents] is set, values are dropped. */
class FlagHolder {
    @Volatile
    var skipEvents: Boolean = false
}
