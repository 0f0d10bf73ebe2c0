package com.branelor.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Open for subclassing response types. links stays null when absent.
 */
@Keep
open class MetaResponse(
    @SerializedName("links")
    val links: LinksResponse? = null,
)
