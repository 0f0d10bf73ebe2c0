package connectivity

import java.util.concurrent.atomic.AtomicReference

/** Holds the latest connectivity status collected from the network flow, for readers on any thread. */
class ConnectivityTracker {
    val latestStatus = AtomicReference(ConnectivityStatus.DISCONNECTED)
}
