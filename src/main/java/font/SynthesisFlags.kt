package font

/** Compares font synthesis settings by their raw value (0 none, 1 all, 2 weight, 3 style). */
object SynthesisFlags {
    fun matches(synthesis: Int, other: Int): Boolean = synthesis == other
}
