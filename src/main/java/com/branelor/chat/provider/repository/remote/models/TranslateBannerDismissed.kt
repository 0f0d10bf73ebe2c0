package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body that records that the participant dismissed the thread's translate banner. */
@Keep
data class TranslateBannerDismissed(
    @SerializedName("translateBannerDismissed")
    val translateBannerDismissed: Boolean
)
