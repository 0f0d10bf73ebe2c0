package com.branelor.pbis.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "incentives" lands in the property rewards, so renaming the property must keep the
 * serialized name.
 */
@Keep
data class StudentIncentivesResponseDTO(
    @SerializedName(value = "class_id") val classId: String? = null,
    @SerializedName(value = "student") val student: StudentDTO? = null,
    @SerializedName(value = "incentives") val rewards: List<IncentiveDTO>? = null,
)
