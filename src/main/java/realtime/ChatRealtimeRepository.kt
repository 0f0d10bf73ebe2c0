package realtime

import chatlocal.ChatLocalDataSource
import com.google.android.gms.internal.measurement.Q1_2

/**
 * Realtime chat: the local data source, and the socket factory built from the chat API and the
 * web socket client.
 */
class ChatRealtimeRepository(
    val localDataSource: ChatLocalDataSource,
    val webSocketFactory: Q1_2
)
