package rooms.launchdarkly

import com.launchdarkly.sdk.android.LDClient
import javax.inject.Provider

/** Feature flags evaluated by the LaunchDarkly client; the sign-in identifies the user through it. */
class LaunchDarklyFeatureFlags(val provider: ClientProvider) {

    /** Hands out the app's single flag client, built when first asked for. */
    class ClientProvider(private val clientProvider: Provider<LDClient>) {
        val client: LDClient
            get() = clientProvider.get()
    }
}
