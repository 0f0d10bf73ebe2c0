package app.core2

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher for blocking I/O (Dispatchers.IO in the app). */
typealias IODispatcher = CoroutineDispatcher
