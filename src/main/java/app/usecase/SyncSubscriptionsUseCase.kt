package app.usecase

import android.support.v4.media.session.D
import app.auth.repository.AuthRepository
import app.model.SubscriptionItem
import model.TimeZoneResponse
import app.result.ApiSuccess
import app.result.Outcome
import app.result.Outcome.Success

class SyncSubscriptionsUseCase(
    private val userId: Int,
    private val authRepository: AuthRepository,
    private val saveSubscriptionsUseCase: RepositoryGateway
) {
    suspend fun syncSubscriptions(): Outcome<TimeZoneResponse> {
        val response = authRepository.fetchUserById(userId)

        // When D() holds the fetched data is returned as is, and nothing is built or saved.
        if (response.D()) {
            return Success((response as ApiSuccess).data)
        }

        // No subscriptions could be loaded: build the defaults
        // Only the school item starts subscribed; classes and students start unsubscribed.
        val subscriptionItem = SubscriptionItem(emptyMap(), isSubscribed = true)
        val classesItem = SubscriptionItem(emptyMap(), isSubscribed = false)
        val studentsItem = SubscriptionItem(emptyMap(), isSubscribed = false)
        val subscriptions = TimeZoneResponse(
            school = subscriptionItem,
            classes = classesItem,
            students = studentsItem,
            override = emptyList()
        )

        // Save the default subscriptions
        saveSubscriptionsUseCase.saveSubscriptions(subscriptions)

        return Success(subscriptions)
    }

}
