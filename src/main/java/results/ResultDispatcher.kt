package results

// Receives a request's value, or the error code it failed with
interface ResultDispatcher {
    fun onValue(value: Any?)

    fun onError(resultCode: Int)
}
