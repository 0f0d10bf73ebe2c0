package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import li.b_2

@Keep
data class SubmissionHistoriesDTO(
    @field:b_2("submissionId") val submissionId: String? = null,
    @field:b_2("submissionHistories") val submissionHistories: List<SubmissionHistoryDTO>? = null
)
