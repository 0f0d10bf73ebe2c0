package holders

import java.util.UUID

/** Holds the UUID a flow's values are matched against; set before the flow is collected. */
class UuidHolder {
    @Volatile
    var value: UUID? = null
}
