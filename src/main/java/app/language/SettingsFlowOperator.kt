package app.language

import models.ClassModel
import app.result.AnyApiResult as DataResponse
import java.util.Date as Timestamp
import app.result.Outcome as Result
import app.model.FormSection
import app.model.School
import app.model.SectionType
import app.state.ErrorState
import app.state.Event
import app.state.LoadingState
import app.state.SuccessState
import app.state.UiResult
import app.model.UserProfile
import app.result.ResultUtils

// Forwards each value to [collector] after the transformation selected by [kind].
class SettingsFlowOperator(
    val collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    val kind: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    /**
     * Each branch casts the value to the type it expects, so a value of another type throws
     * ClassCastException instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val schools = value as List<School>
                val filtered = schools.filter { it.isActive }
                collector.emit(filtered)
            }
            1 -> {
                val ts = value as Timestamp
                collector.emit(ts.time)
            }
            2 -> {
                val school = value as School
                collector.emit(school.info.title)
            }
            3 -> {
                val results = android.support.v4.media.session.b_2.I(value as DataResponse)
                val check = when (results) {
                    is Result.Failure -> results
                    is Result.Success -> {
                        // A successful result with an empty list is turned into a Failure, so
                        // downstream code only sees Success when there is at least one item.
                        if ((results.data as List<*>).isEmpty()) {
                            Result.Failure()
                        } else {
                            results
                        }
                    }
                }
                collector.emit(check)
            }
            4 -> {
                collector.emit(android.support.v4.media.session.b_2.I(value as DataResponse))
            }
            5 -> {
                // Null values are dropped; every non-null value passes through unchanged.
                if (value != null) collector.emit(value)
            }
            6 -> {
                val school = value as School
                collector.emit(school.id)
            }
            7 -> {
                val section = value as FormSection
                collector.emit(section.id)
            }
            8 -> {
                val section = value as FormSection
                collector.emit(section.id)
            }
            9 -> {
                val n = value as Number
                val timeData = com.bumptech.glide.d_2.j(n.toLong())
                collector.emit(timeData)
            }
            10 -> {
                val result = value as Result<*>
                val unwrapped = ResultUtils.unwrap(result) as UserProfile?
                val successState: UiResult = if (unwrapped != null) {
                    if (unwrapped.active) {
                        SuccessState(data = true)
                    } else {
                        LoadingState(data = false)
                    }
                } else {
                    ErrorState(data = false)
                }
                // The state is wrapped in an Event before it is emitted.
                collector.emit(Event(successState))
            }
            11 -> {
                val event = value as Event<*>
                val model = event.data as ClassModel
                // The event is forwarded whole, and only when the model's text is not empty.
                if (model.name.length > 0) {
                    collector.emit(value)
                }
            }
            12 -> {
                // A paging MulticastedPagingData, handed on as the PagingData of its cached flow
                val result = asPagingData(value)
                collector.emit(result)
            }
            13 -> {
                val pair = value as Pair<*, *>
                val pv = pair.second
                // Only a non-null H is emitted, so a pair without one produces nothing.
                if (pv != null) {
                    collector.emit(pv)
                }
            }
            else -> {
                val section = value as FormSection
                if (section.type != SectionType.UNKNOWN) {
                    collector.emit(section)
                }
            }
        }
    }
}
