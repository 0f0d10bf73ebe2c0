/*
 * Gson model of one submission-history entry, with fields mapped to the JSON keys.
 */
package com.branelor.submit.assignment.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves null rather than failing the parse.
 */
@Keep
data class SubmissionHistoryDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("historyType") val historyType: String? = null,
    @field:SerializedName("message") val message: MessageSubmissionHistoryDTO? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
)
