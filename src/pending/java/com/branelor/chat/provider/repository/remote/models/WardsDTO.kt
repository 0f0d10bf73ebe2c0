package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import li.b_2

/**
 * Every field is nullable with a null default, so partial records still map.
 */
@Keep
data class WardsDTO(
    @b_2("userId")
    val userId: String? = null,
    @b_2("firstName")
    val firstName: String? = null,
    @b_2("lastName")
    val lastName: String? = null,
    @b_2("avatarUrl")
    val avatarUrl: String? = null
)
