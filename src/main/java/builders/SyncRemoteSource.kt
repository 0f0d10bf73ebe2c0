/*
 * Fetches the feature flags of one account through the sync API and turns the reply into an
 * ApiResult. A 2xx reply with a body is parsed into a map. Any other reply, or a thrown exception,
 * becomes a failure.
 */
package builders

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException
import syncapi.SyncApi

/** Remote side of the app sync: the sync API and the mapper of its replies. */
class SyncRemoteSource(private val api: SyncApi, private val mapper: Any?) {
    /**
     * Gson parses into a plain Map, so JSON numbers arrive as Double and nested objects as maps.
     */
    suspend fun fetchFlags(accountId: Int): ApiResult<Map<String, Any>> = try {
        val response = api.getFeatureFlags(accountId)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            @Suppress("UNCHECKED_CAST")
            ApiSuccess(Gson().fromJson(body, Map::class.java) as Map<String, Any>)
        } else {
            // A successful status with a null body also lands here. For example, a 200 with no
            // body gives ApiFailure(200).
            ApiFailure(response.code())
        }
    } catch (e: CancellationException) {
        // Rethrown ahead of the general catch so that coroutine cancellation propagates instead of
        // being reported as an API failure.
        throw e
    } catch (e: Exception) {
        ApiFailure(e)
    }
}
