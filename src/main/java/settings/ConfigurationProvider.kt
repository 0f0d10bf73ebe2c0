package settings

import rooms.flags.RoomsFeatureFlags
import javax.inject.Inject

/** Whether flagged messages and their attachments are marked, from the rooms feature flags. */
class ConfigurationProvider @Inject constructor(private val flags: RoomsFeatureFlags) {
    fun provide(): Boolean = flags.isFlaggedMessagesEnabled()
}
