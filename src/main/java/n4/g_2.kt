package n4

/** A builder's option list [a] and the four entries [b] to [e] it is filled with. */
class g_2(
    val a: MutableList<Any?>,
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
)
