/*
 * Ends an Apollo interceptor chain by turning a request into the network transport's response
 * flow.
 */
package interceptors

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.network.NetworkTransport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** The last interceptor: sends the request through [transport], on [dispatcher]. */
class TransportInterceptor(val transport: NetworkTransport, val dispatcher: CoroutineDispatcher) : ApolloInterceptor {
    /**
     * chain is never called, so no interceptor after this one runs. flowOn moves the transport's
     * work onto dispatcher, while collectors stay on their own context.
     */
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> =
        transport.execute(request).flowOn(dispatcher)
}
