package usecase

import app.branelor.handlers.DelegatingHandler
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.Outcome
import app.submission.model.SubmissionHistories

/** Loads the history of a submission, in the order the server returns it. */
class GetSubmissionHistoryUseCase(private val repository: DelegatingHandler) {

    suspend operator fun invoke(submissionId: String): Outcome<SubmissionHistories> =
        when (val result = repository.loadSubmissionHistories(submissionId)) {
            is ApiSuccess<*> -> Outcome.Success(result.data as SubmissionHistories)
            is ApiFailure -> Outcome.Failure(result.error)
        }
}
