package app.socket

import com.google.android.gms.internal.measurement.Q1_2
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * Opens a socket with a socket factory (url in H, client in I); no commands are queued, the caller
 * sends its own once connected.
 */
fun Q1_2.Companion.k(factory: Q1_2, scope: CoroutineScope): SocketConnection =
    SocketConnection(SocketListener(scope, emptyList(), factory.I as OkHttpClient, factory.H as String))
