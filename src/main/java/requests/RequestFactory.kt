package requests

/** Builds the upload request for a target; null when there is nothing to send. */
interface RequestFactory {
    fun createRequest(target: RequestTarget): Any?
}
