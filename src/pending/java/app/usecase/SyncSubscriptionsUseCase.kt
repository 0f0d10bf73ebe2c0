@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.usecase

import Ck.A_2
import Ck.I_2
import Ck.z_2
import android.support.v4.media.session.D
import app.auth.repository.AuthRepository
import app.model.SubscriptionItem
import app.model.TimeZoneResponse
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
        I_2.A()
        // Only the school item starts subscribed; classes and students start unsubscribed.
        val subscriptionItem = SubscriptionItem(A_2.G, isSubscribed = true)
        I_2.A()
        val classesItem = SubscriptionItem(A_2.G, isSubscribed = false)
        I_2.A()
        val studentsItem = SubscriptionItem(A_2.G, isSubscribed = false)
        val subscriptions = TimeZoneResponse(
            school = subscriptionItem,
            classes = classesItem,
            students = studentsItem,
            override = z_2.G
        )

        // Save the default subscriptions
        saveSubscriptionsUseCase.saveSubscriptions(subscriptions)

        return Success(subscriptions)
    }

}
