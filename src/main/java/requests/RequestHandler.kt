package requests

/** Handles one request and signals [done] when it has finished. */
interface RequestHandler {
    fun handle(request: String?, done: DoneSignal?)
}
