package app.badges.subscription

import app.socket.SocketConnection
import app.socket.k
import com.apollographql.apollo.exception.ApolloException
import com.google.android.gms.internal.measurement.Q1_2
import com.google.gson.Gson
import badge.Badge
import app.result.dataOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.flow.AppDatabase
import app.model.UserProfile
import app.core2.ConsultTermsBinding
import timber.log.Timber
import java.net.URL
import java.util.UUID

/**
 * Fetches a user's badges over GraphQL, then keeps them current from a socket subscription and
 * exposes both as state flows.
 */
class BadgeRepository(
    private val connector: ConsultTermsBinding,
    clientId: Int,
    private val getAuthUserUseCase: ConsultTermsBinding,
    private val webSocketFactory: Q1_2,
    private val mapper: AppDatabase
) {
    /**
     * Both the query and the socket subscription identify the client by this URN rather than the
     * bare id.
     */
    private val clientUrn = "urn:branelor:global:sso:client:$clientId"
    var connection: SocketConnection? = null
    var subscriptionId: UUID? = null
    private val userBadgesState = MutableStateFlow(listOf<Badge>())
    private val subscriptionUpdatesState = MutableStateFlow<Badge?>(null)
    val userBadgesFlow = userBadgesState.asStateFlow()
    val subscriptionUpdatesFlow = subscriptionUpdatesState.asStateFlow()

    private suspend fun subscribeBadges() = connector.createApolloClient().query(
        GetUserBadgesQuery(
            user_id = (getAuthUserUseCase().dataOrNull<UserProfile>()?.id ?: ""),
            client_id = clientUrn
        )
    ).execute()

    suspend fun collectSocketUpdates(scope: CoroutineScope){
        try {
            // A failed initial query falls back to an empty list so the socket subscription still
            // starts.
            val initialList = try {
                subscribeBadges().data?.let { mapper.mapBadges(it.getUserBadges?.badges) } ?: emptyList()
            } catch (exception: ApolloException) {
                emptyList()
            }
            userBadgesState.value = initialList

            // Each call replaces the stored connection, so a previous one is no longer reachable
            // from unsubscribe.
            connection = Q1_2.k(
                webSocketFactory,
                scope
            )
            val userProfile = getAuthUserUseCase().dataOrNull<UserProfile>()
            val userId = userProfile?.id ?: ""
            val userName = userProfile?.accessToken ?: ""

            // Strip escaped newlines and restore '=' in the serialized init message
            connection?.send(
                Gson()
                    .toJson(com.branelor.badges.remote.models.SubscriptionInit())
                    .replace("\\\\n", "")
                    .replace("\\\\u003d", "=")
            )
            // Kept on the instance so unsubscribe can name this subscription in its disconnect
            // command.
            subscriptionId = UUID.randomUUID()
            connection?.send(
                mapper.toSubscriptionCommand(
                    clientId = clientUrn,
                    userId = userId,
                    name = userName,
                    cluster = URL((webSocketFactory.H as String?) ?: "").host ?: "",
                    subscriptionId = subscriptionId!!
                )
            )
            // Suspends until the update channel closes, so this call runs for the life of the
            // connection.
            connection?.updates?.consumeEach { response ->
                response.exception?.let { exception ->
                    Timber.e(exception, "Error Occurred")
                } ?: run {
                    // A response with neither an exception nor a body is skipped.
                    response.message?.body?.let { body ->
                        try {
                            val currentBadge = mapper.mapBadge(body)
                            subscriptionUpdatesState.value = currentBadge
                            // The entry of the incoming badge's class and type takes its count;
                            // a badge of an unknown class leaves the list unchanged.
                            userBadgesState.value =
                                userBadgesState.value.map {
                                    if (currentBadge != null && currentBadge.classId == it.classId && currentBadge.badgeType == it.badgeType) currentBadge
                                    else it
                                }
                        } catch (e: Exception) {
                            // A bad message body is logged and skipped without ending the update
                            // loop.
                            Timber.e(e.message.toString())
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // Any failure during setup or collection is logged and the method returns without
            // rethrowing.
            Timber.e(exception, "Error Occurred")
        }
    }
    suspend fun sendMutation(classId: String, badgeType: String) =
        connector.createApolloClient().mutation(
            ResetBadgeCountMutation(
                user_id = (getAuthUserUseCase().dataOrNull<UserProfile>()?.id ?: ""),
                client_id = clientUrn,
                class_id = classId,
                badge_type = badgeType
            )
        ).execute()
}
