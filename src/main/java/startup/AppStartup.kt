package startup

import android.app.Application
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration

/** Starts Datadog and its RUM feature, which the app's tracing, custom actions and user info use. */
object AppStartup {

    fun initialize(app: Application) {
        val configuration = Configuration.Builder(clientToken = "<CLIENT_TOKEN>", env = "prod").build()
        Datadog.initialize(app, configuration, TrackingConsent.GRANTED)
        Rum.enable(RumConfiguration.Builder("<APPLICATION_ID>").build())
    }
}
