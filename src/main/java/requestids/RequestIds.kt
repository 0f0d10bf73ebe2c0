package requestids

import java.util.concurrent.atomic.AtomicLong

// Ids for requests, unique within the process
object RequestIds {
    @JvmField
    val counter = AtomicLong()
}
