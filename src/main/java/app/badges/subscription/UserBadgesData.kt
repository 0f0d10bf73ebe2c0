package app.badges.subscription

import com.apollographql.apollo.api.Query

data class UserBadgesData(
    val getUserBadges : GetUserBadges?
) : Query.Data {
    /**
     * Prints under the name Data, not the class name.
     */
    override fun toString(): String = "Data(getUserBadges=$getUserBadges)"
}
