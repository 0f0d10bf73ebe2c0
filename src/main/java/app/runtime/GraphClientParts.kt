@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.runtime

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ConcurrencyInfo
import com.apollographql.apollo.api.ExecutionContext
import interceptors.TransportInterceptor

// The client parts MultiTaskHandler's inlined request reads, by their names in the Apollo version it was written for.

/** The client's dispatcher and scope as a context element (the field is private: read reflectively). */
val ApolloClient.dispatcher: ExecutionContext
    get() = ApolloClient::class.java.getDeclaredField("concurrencyInfo").also { it.isAccessible = true }.get(this) as ExecutionContext

/** The custom scalar adapters, as a context element. */
val ApolloClient.customContext: ExecutionContext
    get() = customScalarAdapters

/** The query and mutation transport, run on the client's dispatcher. */
val ApolloClient.networkInterceptor: TransportInterceptor
    get() = TransportInterceptor(networkTransport, (dispatcher as ConcurrencyInfo).dispatcher)
