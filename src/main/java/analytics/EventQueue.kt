package analytics

import java.util.concurrent.ArrayBlockingQueue

class EventQueue {
    /**
     * Fixed capacity of LIMIT; offer fails and put blocks once full.
     */
    val queue = ArrayBlockingQueue<Any>(LIMIT)
    val lock = Any()

    companion object {
        const val LIMIT = 512
    }
}
