package api

/** A client of the app's server: [api] is the Retrofit service it calls. */
class RemoteClient(val api: Any?)
