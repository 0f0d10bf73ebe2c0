package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The claims of the access token. Every field may be missing from a token, so all are nullable.
 */
@Keep
data class AuthUserDTO(
    @SerializedName("sub")
    val sub: String? = null,
    @SerializedName("client_id")
    val clientId: Int? = null,
    @SerializedName("pending_terms_of_use")
    val pendingTermsOfUse: Boolean? = null,
    @SerializedName("locale")
    val locale: String? = null,
    @SerializedName("roles")
    val roles: RolesDTO? = null
) {
    /** The user's role per product; [roomsRole] is "staff", "student" or "guardian". */
    @Keep
    data class RolesDTO(
        @SerializedName("rooms")
        val roomsRole: String? = null
    )
}
