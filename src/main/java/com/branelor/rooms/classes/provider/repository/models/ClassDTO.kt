package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Properties have no defaults. Gson still builds instances without a no-arg constructor, so
 * missing keys come back null despite the required parameters. Each field except id, published and
 * teachers accepts camelCase or snake_case keys.
 */
@Keep
data class ClassDTO(
    @SerializedName(value = "className", alternate = ["class_name"]) val className: String?,
    @SerializedName(value = "colorCode", alternate = ["color_code"]) val colorCode: String?,
    @SerializedName("id") val id: String?,
    @SerializedName(value = "arnId", alternate = ["arn_id"]) val arnId: String?,
    @SerializedName("published") val published: Boolean?,
    @SerializedName("teachers") val teachers: List<TeacherDTO>?,
    @SerializedName(
        value = "termClassComposeId",
        alternate = ["term_class_compose_id"],
    ) val termClassComposeId: String?,
    @SerializedName(value = "roomId", alternate = ["room_id"]) val roomId: String?,
    @SerializedName(value = "buildingId", alternate = ["building_id"]) val buildingId: String?,
)
