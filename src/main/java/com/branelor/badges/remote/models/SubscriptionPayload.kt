package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/**
 * A data message of the onUpdateUserBadges subscription.
 */
data class SubscriptionPayload(
    val data: Data?
) {
    data class Data(
        @SerializedName("onUpdateUserBadges") val userBadges: UserBadges?
    )

    /**
     * data is the badges JSON string, read as [SubscriptionBadges].
     */
    data class UserBadges(
        @SerializedName("badges") val data: String?,
        @SerializedName("badge_type") val badgeType: String?,
        @SerializedName("class_id") val classId: String?
    )
}
