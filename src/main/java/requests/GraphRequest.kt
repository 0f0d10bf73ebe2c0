package requests

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ExecutionContext
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.api.http.HttpMethod
import java.util.UUID

/** The request of [operation] with the given id and context; a null option keeps the client's setting. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun GraphRequest(
    operation: Operation<*>,
    requestUuid: UUID,
    executionContext: ExecutionContext,
    httpMethod: HttpMethod?,
    httpHeaders: List<HttpHeader>?,
    sendApqExtensions: Boolean?,
    sendDocument: Boolean?,
    enableAutoPersistedQueries: Boolean?,
    canBeBatched: Boolean?
): ApolloRequest<Operation.Data> = ApolloRequest.Builder(operation as Operation<Operation.Data>)
    .requestUuid(requestUuid)
    .executionContext(executionContext)
    .httpMethod(httpMethod)
    .httpHeaders(httpHeaders)
    .sendApqExtensions(sendApqExtensions)
    .sendDocument(sendDocument)
    .enableAutoPersistedQueries(enableAutoPersistedQueries)
    .canBeBatched(canBeBatched)
    .build()
