package surface

/**
 * The transaction-committed callback of a surface sync group; nothing is left to do when it runs.
 */
class SurfaceCallbacks(private val kind: Int) : Runnable {

    override fun run() {
    }
}
