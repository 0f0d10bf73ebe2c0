package state

/** How one call to the server ended: its body, an HTTP error status, or a thrown exception. */
sealed class NetworkResult

data class NetworkSuccess(val data: Any?) : NetworkResult()

data class NetworkError(val code: Int, val message: String = "") : NetworkResult()

data class NetworkException(val throwable: Throwable) : NetworkResult()
