package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmissionHistoriesDTO(
    @field:SerializedName("submissionId") val submissionId: String? = null,
    @field:SerializedName("submissionHistories") val submissionHistories: List<SubmissionHistoryDTO>? = null
)
