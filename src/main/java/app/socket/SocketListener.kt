package app.socket

import okhttp3.Request
import okhttp3.WebSocketListener
import okio.ByteString
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import commands.CommandFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import message.MessageParser
import messaging.MessageType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket

/**
 * Receives socket callbacks and turns each into a coroutine on scope, so callback threads never
 * suspend; updates flow out through updateChannel, connectionState and lastMessage.
 */
class SocketListener(
    val scope: CoroutineScope,
    val commands: List<String>,
    val socketClient: OkHttpClient,
    val url: String
) : WebSocketListener() {

    var webSocket: WebSocket?
    var job: Job? = null
    /**
     * Capacity 10: send suspends once ten updates are unread, holding back the handling coroutine
     * rather than dropping commands.
     */
    val updateChannel = Channel<SocketUpdate>(10)
    val connectionState = MutableStateFlow<State?>(State.CONNECTING)
    val lastMessage: MutableStateFlow<Message?> = MutableStateFlow(null)

    /**
     * The socket is opened during construction, so this listener receives callbacks before the
     * caller gets the instance back.
     */
    init {
        val request = Request.Builder()
            .url(url)
            .build()
        webSocket = socketClient.newWebSocket(request, this)
    }

    // Socket opened
    override fun onOpen(webSocket: WebSocket, response: Response) {
        scope.launch(block = UpdateStateJob(this, State.OPEN))
        // Query sockets send the first command as soon as the socket opens; first() throws if
        // commands is empty.
        if (url.contains("query")) {
            commands.first().let {
                (webSocket as WebSocket).send(it)
            }
        }
    }

    // Text message received
    override fun onMessage(webSocket: WebSocket, text: String) {
        scope.launch(block = SendMessageJob(this, webSocket, text))
    }

    // Binary message received
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        scope.launch(block = SendBytesJob(this, webSocket, bytes))
    }

    // Socket closing
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch(block = UpdateStateJob(this, State.CLOSING))
    }

    // Socket closed
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch(block = CloseSocketJob(this, webSocket))
    }

    // Socket failed
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.launch(block = SendErrorJob(this, t))
    }

    companion object {
        /**
         * Messages that fail to parse, and unlisted types, fall through to the empty branch and
         * are ignored.
         */
        suspend fun handleMessage(
            listener: SocketListener,
            webSocket: WebSocket,
            text: String,
        ) {
            val socketMessage = MessageParser.parse(text)
            when (socketMessage?.type) {
                MessageType.command -> {
                    // Checked so that a command arriving after the channel closes is dropped
                    // instead of throwing on send.
                    if (!listener.updateChannel.isClosedForSend) {
                        listener.updateChannel.send(SocketUpdate(socketMessage))
                    }
                }
                // Each config message overwrites job, so only the latest FormsAdapter launch stays
                // referenced.
                MessageType.config -> listener.job =
                    listener.scope.launch(block = FormsAdapter(listener, webSocket))
                MessageType.data -> listener.lastMessage.emit(socketMessage)
                // On welcome, a non-query socket sends items whose index passes p, and any socket
                // sends items that CommandFilter allows; each item is sent at most once because of
                // else-if.
                MessageType.welcome -> listener.commands.mapIndexed { index, item ->
                    if (!listener.url.contains("query") && com.bumptech.glide.c_2.p(index)) {
                        webSocket.send(item)
                    } else if (CommandFilter.shouldSend(index)) {
                        webSocket.send(item)
                    }
                }
                else -> {}
            }
        }
    }
}
