package support

/** A callback slot a screen keeps for its lifetime; [type] tells the screens' callbacks apart. */
class TypedCallback(val type: Int)
