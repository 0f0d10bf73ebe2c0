@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.messages

import app.result.ApiFailure
import app.result.ApiSuccess
import app.api.TimeZoneNotFound
import app.result.ApiResult
import models.ClassModel
import app.login.dialogs.AppLocaleReceived
import app.login.dialogs.LocaleChanged
import app.login.dialogs.OnLanguageSelected
import app.login.dialogs.UserLocaleReceived
import app.media.pages.PageDismissed
import app.media.pages.PageEvent
import app.media.pages.PageRefresh
import app.media.pages.PageRequest
import model.TimeZoneItem
import app.model.UserProfile
import app.result.Outcome.Failure
import app.result.Outcome as Result
import app.result.Outcome.Success
import app.model.FormSection
import app.model.School
import app.model.SectionType
import app.serialization.orFalse
import app.state.Event
import app.state.UiResult
import app.sync2.model.SyncPayload
import app.ui.compose.ComposeEvent
import app.utils.valueOrNull
import app.work.createWorkResult
import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.FlowCollector

/** Filters or maps each value according to [caseIndex] and passes the outcome on to [delegate]. */
class ResumableStep(
    val delegate: FlowCollector<Any?>,
    val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The index picks one fixed behaviour per instance. A wrong index makes the casts below
        // throw ClassCastException on the first value.
        when (caseIndex) {
            // Events whose class name is empty are dropped.
            0 -> if ((value as Event<ClassModel>).data.name.isNotEmpty()) {
                delegate.emit(value)
            }
            1 -> if (value is ComposeEvent.Submitted) {
                delegate.emit(value)
            }
            2 -> {
                val result = value as Result<*>
                // Non-success results and successes holding null are both dropped silently, so
                // nothing is emitted for them.
                val data = if (result !is Success<*>) null else result.value
                if (data != null) {
                    delegate.emit(data)
                }
            }
            3 -> delegate.emit((value as School).id)
            4 -> if ((value as UiResult) is app.state.SuccessState) {
                delegate.emit(value)
            }
            5 -> if ((value as UiResult) is app.state.SuccessState) {
                delegate.emit(value)
            }
            6 -> if ((value as UserProfile).active) {
                delegate.emit(value)
            }
            7 -> {
                // The cast only checks the type and throws on a mismatch. The profile itself is
                // discarded, and a fresh Event(Unit) is emitted in its place.
                value as UserProfile
                delegate.emit(Event(Unit))
            }
            8 -> if (value is UserLocaleReceived) {
                delegate.emit(value)
            }
            9 -> if (value is AppLocaleReceived) {
                delegate.emit(value)
            }
            10 -> if (value is LocaleChanged) {
                delegate.emit(value)
            }
            11 -> if (value is OnLanguageSelected) {
                delegate.emit(value)
            }
            12 -> {
                // A null item becomes an ApiFailure carrying TimeZoneNotFound rather than being
                // skipped, so the collector always gets a result.
                val item = value as TimeZoneItem?
                val result: ApiResult<TimeZoneItem> =
                    if (item != null) ApiSuccess(item) else ApiFailure(TimeZoneNotFound)
                delegate.emit(result)
            }
            13 -> {
                // The message is only type-checked. Each one produces a new work result.
                value as Message
                delegate.emit(createWorkResult())
            }
            14 -> {
                // Two states rethrow their stored throwable, so the flow fails instead of
                // emitting. One state emits its held value, and the remaining state raises an
                // error.
                val state = value as androidx.datastore.core.State<*>
                val data = when (state) {
                    is androidx.datastore.core.ReadException<*> -> throw state.readException
                    is androidx.datastore.core.Final<*> -> throw state.finalException
                    is androidx.datastore.core.Data<*> -> state.value
                    is androidx.datastore.core.UnInitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                delegate.emit(data)
            }
            // Only the class code is passed on, not the whole model.
            15 -> delegate.emit((value as ClassModel).code)
            // Sections of any type other than PAGES are filtered out.
            16 -> if ((value as FormSection).type == SectionType.PAGES) {
                delegate.emit(value)
            }
            17 -> if (value is PageEvent) {
                delegate.emit(value)
            }
            18 -> if (value is PageRefresh) {
                delegate.emit(value)
            }
            19 -> if (value is PageRequest) {
                delegate.emit(value)
            }
            20 -> if (value is PageDismissed) {
                delegate.emit(value)
            }
            21 -> {
                value as Message
                delegate.emit(createWorkResult())
            }
            22 -> {
                val result = value as ApiResult<*>
                // Success is built only after the check passes, because the cast to ApiSuccess on
                // the next line would throw for any other result.
                val mapped: Result<Any?> = if (!android.support.v4.media.session.b_2.D(result)) {
                    Failure()
                } else {
                    Success((result as ApiSuccess<*>).data)
                }
                delegate.emit(mapped)
            }
            23 -> {
                val result = value as ApiResult<*>
                val mapped: Result<List<*>> = if (!android.support.v4.media.session.b_2.D(result)) {
                    Failure()
                } else {
                    val list = (result as ApiSuccess<*>).data as List<*>
                    // An empty list counts as a failure, so downstream only ever receives a
                    // Success holding at least one item.
                    if (list.isEmpty()) Failure() else Success(list)
                }
                delegate.emit(mapped)
            }
            24 -> if ((value as Event<ClassModel>).data.name.isNotEmpty()) {
                delegate.emit(value)
            }
            25 -> delegate.emit(ApiSuccess(value as SyncPayload))
            26 -> delegate.emit(ApiSuccess(value as List<*>))
            27 -> delegate.emit(android.support.v4.media.session.b_2.I(value as ApiResult<*>))
            28 -> {
                // A failed result, a missing profile or a null selected flag all come out as
                // false.
                val selected = (value as Result<UserProfile>).valueOrNull?.active.orFalse()
                delegate.emit(Event(selected))
            }
            else -> delegate.emit((value as List<*>).size == 1)
        }
    }
}
