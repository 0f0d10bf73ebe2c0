package com.launchdarkly.sdk.android

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.persistence.Serializer
import com.datadog.android.core.persistence.serializeToByteArray
import com.datadog.android.rum.model.ViewEvent
import com.google.gson.JsonObject
import flags.local.LocalFlagsDataSource
import flags.store.FlagStore

/** Static helpers of the app that the shrinker placed in the flag SDK's package. */
object G_2 {
    @JvmStatic
    fun r(local: LocalFlagsDataSource): FlagStore = FlagStore(local)

    // A RUM event serialized for a batch, null when the serializer fails (logged to internalLogger)
    @JvmStatic
    fun u(serializer: Serializer<Any>, model: Any, internalLogger: InternalLogger): ByteArray? =
        serializer.serializeToByteArray(model, internalLogger)

    // The cellular part of a RUM view event's connectivity
    @JvmStatic
    fun l(json: JsonObject): ViewEvent.Cellular = ViewEvent.Cellular.fromJsonObject(json)
}
