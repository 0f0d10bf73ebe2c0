package requests

import java.util.concurrent.CountDownLatch

/** Released once when a request has been handled, so whoever waits on it can go on. */
class DoneSignal {

    private val latch = CountDownLatch(1)

    fun signal() {
        latch.countDown()
    }
}
