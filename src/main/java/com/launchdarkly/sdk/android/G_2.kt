package com.launchdarkly.sdk.android

import flags.local.LocalFlagsDataSource
import flags.store.FlagStore

/** Static helpers of the app that the shrinker placed in the flag SDK's package. */
object G_2 {
    @JvmStatic
    fun r(local: LocalFlagsDataSource): FlagStore = FlagStore(local)
}
