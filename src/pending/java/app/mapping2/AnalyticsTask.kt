@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.mapping2

import android.os.Bundle
import com.datadog.android.core.internal.utils.scheduleSafe
import com.datadog.android.api.feature.FeatureSdkCore as SdkCore
import com.datadog.android.rum.internal.domain.scope.RumViewType as ViewType
import com.datadog.android.rum.internal.vitals.VitalObserver
import com.datadog.android.rum.internal.vitals.VitalReader
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Each instance runs one of several jobs chosen by kind, and the meaning and type of the primary,
 * secondary, tertiary and target fields depend on that kind.
 */
class AnalyticsTask : Runnable {
	@JvmField val kind: Int
	@JvmField val primary: Any?
	@JvmField val secondary: Any?
	@JvmField val tertiary: Any?
	@JvmField val timestamp: Long
	@JvmField val target: Any?

	constructor(target: Any?, primary: Any?, secondary: Any?, tertiary: Any?, timestamp: Long, kind: Int) {
		this.kind = kind
		this.primary = primary
		this.secondary = secondary
		this.tertiary = tertiary
		this.timestamp = timestamp
		this.target = target
	}

	/**
	 * Builds the self-rescheduling vitals job (kind 3). The timestamp is later passed to the
	 * scheduler as a delay in milliseconds.
	 */
	constructor(sdkCore: SdkCore, reader: VitalReader, observer: VitalObserver, executor: ScheduledExecutorService, currentTimeMillis: Long) {
		this.kind = 3
		this.primary = sdkCore
		this.secondary = reader
		this.tertiary = observer
		this.target = executor
		this.timestamp = currentTimeMillis
	}

	override fun run() {
		when (this.kind) {
			0 -> {
				val screenKey = this.secondary as String?
				val tracker = this.target as ScreenTracker
				val screenName = this.primary as String?

				if (screenName == null) {
					val service = tracker.service

					service.getScheduler().checkOnWorkerThread()

					val current = service.currentScreenKey
					// A null screen name clears the current screen only if no key is set or the
					// key matches. A stale clear for another screen then leaves the newer one
					// intact.
					if (current == null || current == screenKey) {
						service.currentScreenKey = screenKey
						service.currentScreen = null
					}
				} else {
					val screen = ClearTranslationEvent(this.tertiary as String?, screenName, this.timestamp)

					val service = tracker.service

					service.getScheduler().checkOnWorkerThread()

					val current = service.currentScreenKey
					current?.equals(screenKey)

					service.currentScreenKey = screenKey
					service.currentScreen = screen
				}
			}
			1 -> (this.target as ConsentTask).setProperty(this.timestamp, this.tertiary, this.primary as String?, this.secondary as String?)
			2 -> {
				val bundle = this.primary as Bundle?

				if (bundle != null) {
					// These keys are dropped from the caller's bundle before it becomes
					// screen_view params. A null bundle is passed through as is.
					bundle.remove( "screen_name")
					bundle.remove( "screen_class")
				}

				val recorder = this.target as ShowOtherErrorEvent

				val params = recorder.getUtils().toEventParams( "screen_view", bundle, null, false)

				val screen = this.tertiary as ClearTranslationEvent?

				recorder.recordScreenView( this.secondary as ClearTranslationEvent?, screen, this.timestamp, true, params)
			}

			else -> {
				val sdkCore = this.primary as SdkCore

				// Samples the vital only while a foreground view is shown, then reschedules itself
				if ((sdkCore.getFeatureContext("rum").get("view_type") as? ViewType) == ViewType.FOREGROUND) {
					val value = (this.secondary as VitalReader).readVitalData()
					if (value != null) {
						(this.tertiary as VitalObserver).onNewSample(value)
					}
				}

				// Reschedules on every run, even when no sample was taken, so monitoring continues
				// after the app leaves the foreground.
				(this.target as ScheduledExecutorService).scheduleSafe("Vitals monitoring", this.timestamp, TimeUnit.MILLISECONDS, sdkCore.internalLogger, this)
			}
		}

	}
}
