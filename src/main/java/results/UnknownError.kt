package results

/** The error of a request that failed for a reason the app doesn't tell apart. */
class UnknownError private constructor() {
    override fun toString(): String = "UnknownError"

    companion object {
        @JvmField
        val INSTANCE = UnknownError()
    }
}
