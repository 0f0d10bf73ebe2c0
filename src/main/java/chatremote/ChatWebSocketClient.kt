package chatremote

/** Client side of the chat's realtime web socket; paired with ChatApi in the socket factory. */
class ChatWebSocketClient
