package app.notifications

import app.model.UserProfile
import app.result.Outcome.Failure
import app.result.Outcome.Success
import terms.ConsultTermsBinding

/**
 * Reads the profile and copies its terms flag onto the view model; a failed fetch returns and
 * leaves the flag unchanged.
 */
class FlagSyncCoroutine(private val repository: ConsultTermsBinding, private val viewModel: NotificationsViewModel) {
    suspend fun run() {
        when (val res = repository.fetchProfile()) {
            is Failure -> return
            is Success -> {
                viewModel.termsAccepted = (res.value as UserProfile).isTermsAccepted()
                Success(Unit)
            }
        }
    }
}
