package com.branelor.api.provider.socket.models

/**
 * Where a socket is in its life, from the moment it is opened until it is closed.
 */
enum class State {
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED
}
