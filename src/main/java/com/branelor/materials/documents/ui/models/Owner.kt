/*
 * Holds a document owner's arn, avatar, email and name as a Serializable value, each empty by
 * default.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Owner(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = ""
) : Serializable
