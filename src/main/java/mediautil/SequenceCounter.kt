package mediautil

import java.util.concurrent.atomic.AtomicInteger

/** Hands out increasing numbers, starting at 1; safe to call from any thread. */
class SequenceCounter {

    private val counter = AtomicInteger()

    fun next(): Int = counter.incrementAndGet()
}
