package providers

import app.result.Outcome
import kotlinx.coroutines.flow.Flow

/** The Firebase-side values a SKU registration needs. */
interface FirebaseProvider {
    /** The signed-in user's id. */
    fun userIdFlow(): Flow<Outcome<String>>

    /** The suffix appended to the app SKU for this user. */
    fun skuSuffixFlow(): Flow<Outcome<String>>
}
