package sync

/** A plain monitor object; [kind] is the shrinker's tag for the class it was merged from. */
class LockObject(@JvmField val kind: Int)
