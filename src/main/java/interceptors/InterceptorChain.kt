package interceptors

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow

/** The rest of [interceptors] from [index]: each one gets the chain of the ones after it. */
class InterceptorChain(private val index: Int, private val interceptors: List<Any?>) : ApolloInterceptorChain {
    override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
        check(index < interceptors.size)
        return (interceptors[index] as ApolloInterceptor).intercept(request, InterceptorChain(index + 1, interceptors))
    }
}
