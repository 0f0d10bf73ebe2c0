package flagslocal

import flags.local.LocalFlagsDataSource
import java.util.concurrent.ConcurrentHashMap

/** The rooms flags, held in memory for the life of the process. */
class RoomsFlagsLocalDataSource : LocalFlagsDataSource {
    override val flags: MutableMap<String, Any> = ConcurrentHashMap()
}
