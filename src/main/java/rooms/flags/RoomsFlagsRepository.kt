package rooms.flags

import app.sync3.ContextRegistry
import flags.local.LocalFlagsDataSource
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.AnyApiResult as Result

class RoomsFlagsRepositoryImpl(
  private val localDataSource: LocalFlagsDataSource,
  private val remoteDataSource: ContextRegistry
) {

  // Fetches the flags and copies them into the local data source.
  suspend fun syncFlags(accountId: Int): Result =
      when (val result = remoteDataSource.fetchFlags(accountId)) {
        is ApiFailure -> result
        is ApiSuccess -> {
          // Assumes the remote payload is a map keyed by flag name; anything else throws
          // ClassCastException.
          @Suppress("UNCHECKED_CAST")
          (result.data as Map<String, Any>).forEach { (flag, value) ->
            localDataSource.flags[flag] = value
          }
          // Keys absent from the payload keep their earlier local values; nothing is removed.
          ApiSuccess(Unit)
        }
      }
}
