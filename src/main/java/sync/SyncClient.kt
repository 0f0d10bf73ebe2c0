package sync

import kotlinx.coroutines.flow.Flow

/** Syncs this device's push registration; [deviceSource] gives the devices registered for the user. */
class SyncClient(val deviceSource: Flow<List<*>>)
