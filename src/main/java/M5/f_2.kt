package M5

import cache.CacheStore
import cache.ServicesState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import model.TimeZoneItem

// RepositoryGateway.subscriptionsFlow's transform: for the latest time zone state of [store], the
// notification services state kept beside it.
fun f_2(store: CacheStore, continuation: Continuation<*>?): suspend (TimeZoneItem?) -> Flow<ServicesState> =
    { store.servicesState }
