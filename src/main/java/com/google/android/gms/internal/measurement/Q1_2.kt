package com.google.android.gms.internal.measurement

/**
 * Several small holders merged into one class: a view binding (root in H, button in I), a player
 * event dispatcher (listener in I), and the data sources and socket factory built from an api or
 * url in H and its helper or client in I. kind tells which one an instance is.
 */
class Q1_2(@JvmField val kind: Int, @JvmField val H: Any?, @JvmField val I: Any?) {
    constructor(first: Any?, second: Any?) : this(0, first, second)

    // The socket factory's connect is app.socket.k (SocketFactoryConnect.kt)
    companion object
}
