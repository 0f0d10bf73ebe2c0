package rum.mapper

import rum.RumFeatures
import com.datadog.android.rum.model.ActionEvent
import com.datadog.android.rum.model.ErrorEvent
import com.datadog.android.rum.model.ResourceEvent
import com.datadog.android.rum.model.LongTaskEvent as ViewActivityEvent
import com.datadog.android.rum.model.ViewEvent as ViewRumEvent
import com.datadog.android.telemetry.model.TelemetryErrorEvent as ReplayEvent
import com.datadog.android.telemetry.model.TelemetryDebugEvent as SessionEvent
import com.datadog.android.telemetry.model.TelemetryConfigurationEvent
import com.datadog.android.api.SdkCore
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as TargetAudience
import messages.LogMessageSupplier
import com.datadog.android.event.EventMapper
import tracking.ActionStatus
import tracking.ActiveStatus
import tracking.InactiveStatus
import tracking.ResourceStatus
import tracking.ViewSizeStatus
import tracking.ViewTrackingFeature

data class RumEventMapper(
    private val sdkCore: SdkCore,
    private val viewEventMapper: EventMapper<Any>,
    private val errorEventMapper: EventMapper<Any>,
    private val resourceEventMapper: EventMapper<Any>,
    private val actionEventMapper: EventMapper<Any>,
    private val longTaskEventMapper: EventMapper<Any>,
    private val telemetryConfigurationMapper: EventMapper<Any>,
    private val internalLogger: InternalLogger,
) : EventMapper<Any> {
    @Suppress("ReturnCount")
    override fun map(event: Any): Any? {
        var result: Any? = event
        // Taken before result is reassigned, because a view event is never dropped or replaced by
        // its mapper.
        val isViewEvent = event is ViewRumEvent
        when {
            // The first matching branch wins, so ViewRumEvent must stay ahead of ViewEvent.
            result is ViewRumEvent -> {
                result = viewEventMapper.map(event)
            }
            result is ActionEvent -> {
                result = actionEventMapper.map(event)
            }
            event is ErrorEvent -> {
                // Crashes skip errorEventMapper and are always kept; a null isCrash counts as no
                // crash.
                result =
                    if (event.error.isCrash == true) {
                        event
                    } else {
                        errorEventMapper.map(event) as ErrorEvent?
                    }
            }
            event is ResourceEvent -> {
                result = resourceEventMapper.map(event)
            }
            event is ViewActivityEvent -> {
                result = longTaskEventMapper.map(event)
            }
            event is TelemetryConfigurationEvent -> {
                result = telemetryConfigurationMapper.map(event)
            }

            // Session and replay events have no mapper and pass through unchanged.
            event is SessionEvent -> {}
            event is ReplayEvent -> {}
            else -> {
                // Unknown types are only logged; result still holds the event, so it is kept.
                internalLogger.log(
                    LogLevel.WARN,
                    listOf(
                        TargetAudience.MAINTAINER,
                        TargetAudience.TELEMETRY,
                    ),
                    LogMessageSupplier(3, event),
                )
            }
        }

        // A mapper must return the same instance to keep an event, or null to drop it; a different
        // instance is treated as dropped.
        result =
            if (isViewEvent && (result == null || result !== event)) {
                internalLogger.log(
                    LogLevel.ERROR,
                    TargetAudience.USER,
                    LogMessageSupplier(4, event),
                )
                // The original event is kept whatever the view mapper returned.
                event
            } else if (result == null) {
                internalLogger.log(
                    LogLevel.INFO,
                    TargetAudience.USER,
                    LogMessageSupplier(5, event),
                )
                null
            } else if (result !== event) {
                internalLogger.log(
                    LogLevel.WARN,
                    TargetAudience.USER,
                    LogMessageSupplier(6, event),
                )
                null
            } else {
                result
            }

        // Only dropped events are reported to the view tracking feature, keyed by view id; other
        // event types report nothing.
        if (result == null) {
            (
                RumFeatures.getInstance(sdkCore)
                    as? ViewTrackingFeature
            )?.let { feature ->
                when (event) {
                    is ActionEvent -> {
                        // A missing group counts as zero items.
                        feature.onEventDropped(
                            event.view.id,
                            ViewSizeStatus(
                                event.action.frustration
                                    ?.type
                                    ?.size ?: 0,
                            ),
                        )
                    }

                    is ResourceEvent -> {
                        feature.onEventDropped(event.view.id, ResourceStatus)
                    }

                    is ErrorEvent -> {
                        feature.onEventDropped(event.view.id, ActionStatus)
                    }

                    is ViewActivityEvent -> {
                        // A null isActive reports InactiveStatus.
                        if (event.longTask.isFrozenFrame == true) {
                            feature.onEventDropped(event.view.id, ActiveStatus)
                        } else {
                            feature.onEventDropped(event.view.id, InactiveStatus)
                        }
                    }
                }
            }
        }

        return result
    }
}
