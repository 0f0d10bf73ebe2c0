package app.remotedata

/** The remote data source over the service or repository in [source]. */
class RemoteDataSource(val source: Any?) {
    companion object {
        /** The instance without a source, shared by the callers that need none. */
        @JvmField
        val SHARED = RemoteDataSource(null)
    }
}
