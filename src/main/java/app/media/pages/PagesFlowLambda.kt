@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media.pages

import androidx.paging.MulticastedPagingData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import auth.SsoClientHolder
import emitters.SingleValueFlow
import features.FeatureFlag
import flows.MappedFlow
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import lists.PagedListViewModel
import operations.OperationExecutor
import app.result.Outcome.Failure
import app.result.Outcome
import app.result.Outcome.Success
import responses.Completed
import responses.GeneralError
import responses.Idle
import responses.Loading
import responses.OperationResult
import app.result.ResultUtils
import session.SessionManager
import session.SessionTransform
import sessionstore.SessionStoreTransform
import sources.PageSourceFactory
import ssoclient.SsoClientLookup
import ssoclient.SsoClientRepository

/**
 * Several two-argument suspend bodies sharing one class; [caseId] selects the body
 * and [captured] holds the value that body works on.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PagesFlowLambda(
    private val caseId: Int,
    private val captured: Any?
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0 -> {
                val host = captured as PagesHost
                val request = p1 as PagesRequest
                val setState = p2 as (Any?) -> Any?
                setState((host.navigation() as NavigationViewModel).copy(schoolId = request.school.id))
                val outcome = host.flow.loadPages() as Outcome<*>
                // An error outcome and an empty list both fall through to EmptyPages; only a
                // non-empty success yields PagesContent starting at index 0.
                if (!ResultUtils.isError(outcome) && (outcome.items.value as List<*>).isNotEmpty()) {
                    // State is read again after the suspend call, so the copy starts from whatever
                    // navigation holds now rather than from before the load.
                    val state = host.navigation() as NavigationViewModel
                    setState(state.copy(content = PagesContent((outcome.items.value as Iterable<*>).toImmutableList(), 0)))
                } else {
                    setState((host.navigation() as NavigationViewModel).copy(content = EmptyPages))
                }
                Unit
            }
            1 -> {
                // Returning false ends the flow, true keeps it going.
                val collector = p1 as FlowCollector<Any?>
                val response = p2 as OperationResult
                // Completed is emitted and then stops the flow; other results are emitted and keep
                // it going; Loading and Idle keep it going without emitting.
                when (response) {
                    is Loading, is Idle -> true
                    is Completed -> {
                        collector.emit(response)
                        false
                    }
                    is GeneralError -> {
                        // A GeneralError is only logged, not emitted, and the flow keeps going.
                        println(
                            "Received general error while executing operation " +
                                (captured as OperationExecutor).operation.name + ": " + response.message
                        )
                        true
                    }
                    else -> {
                        collector.emit(response)
                        true
                    }
                }
            }
            2 -> {
                val collector = p1 as FlowCollector<Any?>
                val outcome = p2 as Outcome<*>
                // A failed outcome and a disabled flag both produce the same single Failure value,
                // so collectors cannot tell them apart.
                val source: Flow<Any?> = when (outcome) {
                    is Success -> if (!(outcome.data as FeatureFlag).isEnabled()) {
                        SingleValueFlow(2, Failure())
                    } else {
                        val manager = captured as SessionManager
                        val store = manager.repository.store
                        // mapLatest drops work on an older store state as soon as a newer one
                        // arrives.
                        val stored = store.source.state.asStateFlow().mapLatest(SessionStoreTransform(store))
                        MappedFlow(MappedFlow(stored, 3).mapLatest(SessionTransform(manager)), 3)
                    }
                    is Failure -> SingleValueFlow(2, Failure())
                }
                collector.emitAll(source)
                Unit
            }
            3 -> {
                val collector = p1 as FlowCollector<Any?>
                val outcome = p2 as Outcome<*>
                val source: Flow<Any?> = when (outcome) {
                    is Success -> if (!(outcome.data as FeatureFlag).isEnabled()) {
                        SingleValueFlow(2, Failure())
                    } else {
                        val holder = captured as SsoClientHolder
                        val repository = holder.repository as SsoClientRepository
                        // The lookup id is the fixed prefix followed by the holder's clientKey; an
                        // empty key leaves just the prefix.
                        val clientId = "urn:branelor:global:sso:client:" + holder.clientKey
                        val clients = repository.service.cache.clients.asStateFlow()
                            .mapLatest(SsoClientLookup(repository, clientId))
                        MappedFlow(MappedFlow(clients, 3), 1)
                    }
                    is Failure -> SingleValueFlow(2, Failure())
                }
                collector.emitAll(source)
                Unit
            }
            4 -> {
                val collector = p1 as FlowCollector<Any?>
                val key = p2 as Pair<*, *>
                // prefetchDistance equals pageSize, so the next page is requested one full page
                // before the end; the first load fetches 50 items.
                val config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)
                val factory = PageSourceFactory(captured as PagedListViewModel, key, 2)
                // emitAll suspends until the pager flow ends, so this collector emits nothing
                // after it.
                collector.emitAll(Pager(config, pagingSourceFactory = factory).flow)
                Unit
            }
            5 -> {
                val collector = p1 as FlowCollector<Any?>
                // p2 is passed as the single argument and the result is emitted once.
                collector.emit((captured as suspend (Any?) -> Any?).invoke(p2))
                Unit
            }
            6 -> {
                val collector = p1 as FlowCollector<Any?>
                // The array must hold at least as many elements as the function takes, or indexing
                // throws.
                val params = p2 as Array<*>
                collector.emit((captured as suspend (Any?, Any?, Any?) -> Any?).invoke(params[0], params[1], params[2]))
                Unit
            }
            7 -> {
                val collector = p1 as FlowCollector<Any?>
                val params = p2 as Array<*>
                collector.emit(
                    (captured as suspend (Any?, Any?, Any?, Any?) -> Any?).invoke(params[0], params[1], params[2], params[3])
                )
                Unit
            }
            8 -> {
                val collector = p1 as FlowCollector<Any?>
                val params = p2 as Array<*>
                collector.emit((captured as suspend (Any?, Any?) -> Any?).invoke(params[0], params[1]))
                Unit
            }
            9 -> {
                val collector = p1 as FlowCollector<Any?>
                // Wrapping with the given scope lets several collectors share one upstream paging
                // stream.
                collector.emit(MulticastedPagingData(captured as CoroutineScope, p2 as PagingData<Any>))
                Unit
            }
            else -> (captured as suspend (Any?, Any?) -> Any?).invoke(p1, p2)
        }
    }
}
