package billing

import app.result.ApiResult

/** Registers a user for the school app a SKU names, on the server. */
interface BillingRepository {
    /** [fullSku] is [sku] with the user's suffix appended; the server gets both. */
    suspend fun purchase(userId: String, fullSku: String, sku: String): ApiResult<*>
}
