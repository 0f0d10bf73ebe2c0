package connectivity

/** Whether the device has a network that reaches the internet. */
enum class ConnectivityStatus { CONNECTED, DISCONNECTED }
