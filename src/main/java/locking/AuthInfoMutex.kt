package locking

import kotlinx.coroutines.sync.Mutex

/** The mutex that serialises reads and writes of the stored auth info (tokens and profile). */
typealias AuthInfoMutex = Mutex
