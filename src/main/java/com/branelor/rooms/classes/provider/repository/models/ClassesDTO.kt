package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key is "courses", not "classes". A missing key leaves the list null rather than empty.
 */
@Keep
data class ClassesDTO(
    @SerializedName("courses") val classes: List<ClassDTO>?,
)
