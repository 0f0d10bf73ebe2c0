@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.messages

import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import bindings.StudentOverviewBinding
import repository.ChatRepository
import com.branelor.pbis.behavior.StudentOverviewFragment
import dining.DiningViewModel
import documents.DocumentDto
import entries.MessageItem
import flags.FlagHolder
import holders.UuidHolder
import images.loadInitialsImage
import items.NamedItem
import java.util.UUID
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import models.FilterSelection
import models.ItemRecord
import navigation.NavigationHolder
import navigation.NavigationHost
import app.student.notes.BehaviorViewState
import app.student.notes.count
import app.student.notes.imageUrl
import app.student.notes.items
import app.student.notes.profile
import app.student.notes.status
import overview.ViewStatusLoaded
import overview.ViewStatusLoading
import preferences.StudentNameChanged
import preferences.StudentNameKey
import repositories.ItemsRepository
import app.result.Outcome as Result
import schools.SchoolsHolder
import schools.SettingsViewModel
import sources.FileSourceHolder
import targets.NavigationTarget
import timestamps.TimestampSource
import sources.SearchQuery as Ward
import webview.NavState
import webview.WebViewState

/**
 * Flow collector shared by several call sites; [branch] selects what is done with each value.
 */
class SuspendDispatch(
    @JvmField val branch: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : FlowCollector<Any?> {

    /**
     * Each value is cast to the type its branch expects; a value of any other type throws
     * ClassCastException rather than being skipped, so [branch] and the captures must be set
     * together.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            13 -> {
                // Any value other than WebViewState throws instead of being ignored, so the
                // upstream flow must only ever emit that one value.
                if (value != WebViewState) throw NoWhenBranchMatchedException()
                val webView = firstCapture as WebView
                // History is cleared first, so canGoBack() read just after it reflects the cleared
                // history and the back control is disabled.
                webView.clearHistory()
                val state = secondCapture as NavState
                state.back.value = webView.canGoBack()
                state.forward.value = webView.canGoForward()
            }
            8 -> {
                val state = secondCapture as FlagHolder
                // While skipEvents is set, values are dropped rather than buffered; nothing
                // dropped is replayed later.
                if (!state.skipEvents) (firstCapture as FlowCollector<Any?>).emit(value)
            }
            9 -> {
                val items = value as List<NamedItem>
                val capture = secondCapture as SchoolsHolder
                // Only selected items pass through, so an empty or all-unselected list emits an
                // empty list; branch 10 maps every item instead.
                val result = items.filter { it.isSelected }.map { item ->
                    capture.mapper.toSchoolArray(item)
                }
                (firstCapture as FlowCollector<Any?>).emit(result)
            }
            12 -> {
                val store = value as P1.b_2
                val name = store.b(StudentNameKey)
                (firstCapture as FlowCollector<Any?>).emit(StudentNameChanged(name))
            }
            5 -> {
                val event = value as D.h_2
                val run = firstCapture as Q.v_2
                if (event is D.m_2) {
                    if (run.b0) run.y0(event)
                    else run.c0.a(event)
                } else {
                    var stateLayer = run.Y
                    // The state layer is built once and cached on run.Y; later events reuse it, so
                    // the H(run) call happens only on first creation.
                    if (stateLayer == null) {
                        stateLayer = F.s_2(run.U, run.X)
                        Fh.v0_2.H(run)
                        run.Y = stateLayer
                    }
                    stateLayer.h(event, secondCapture as el.B_2)
                }
            }
            1 -> {
                val flow = value as PagingData<Any>
                val ctx = secondCapture as ChatViewModel
                val out = flow.map(MessageItemTransform(ctx, null))
                    .insertSeparators(TerminalSeparatorType.FULLY_COMPLETE, MessageSeparatorGenerator(ctx, null, 0))
                (firstCapture as FlowCollector<Any?>).emit(out)
            }
            18 -> {
                // A null list is treated as empty, so downstream always receives a list, possibly
                // empty, and never null.
                val items = (value as List<MessageItem>?) ?: emptyList()
                val repository = secondCapture as ChatRepository
                val mapped = items.map { item ->
                    repository.chatMapper.toChatMessage(item)
                }
                (firstCapture as FlowCollector<Any?>).emit(mapped)
            }
            10 -> {
                val items = value as List<NamedItem>
                val capture = secondCapture as SettingsViewModel
                val schools = items.map { item ->
                    capture.mapper.toSchoolArray(item)
                }
                (firstCapture as FlowCollector<Any?>).emit(schools)
            }
            7 -> {
                val doc = value as DocumentDto
                val expected = secondCapture as UuidHolder
                // A document with a null id also passes, as does one whose id matches the expected
                // UUID string; all others are dropped silently.
                if (doc.id == (expected.value as UUID).toString() || doc.id == null) {
                    (firstCapture as FlowCollector<Any?>).emit(doc)
                }
            }
            6 -> {
                val selections = value as List<FilterSelection>
                val vm = secondCapture as DiningViewModel
                val result = selections.map { selection ->
                    vm.mapper.toDocument(selection.document, selection.category)
                }
                (firstCapture as FlowCollector<Any?>).emit(result.toTypedArray())
            }
            14 -> {
                val event = value as r3.N_2
                r3.doLoad(firstCapture as r3.O0_2, secondCapture as r3.V_2, event)
            }
            0 -> {
                val flow = value as PagingData<Any>
                val err = secondCapture as SubmitFailure
                val out = flow.map(SubmitStepTransform(err, null))
                (firstCapture as FlowCollector<Any?>).emit(out)
            }
            2 -> {
                val menu = value as androidx.window.layout.B_2
                val trigger = menu.a.filterIsInstance<androidx.window.layout.h_2>().firstOrNull()
                    ?: return
                (firstCapture as FlowCollector<Any?>).emit(trigger)
            }
            4 -> {
                val event = value as D.h_2
                val run = firstCapture as Q.s_2
                if (event is D.k_2) {
                    val instance = run as Q.a_2
                    var container = instance.N
                    // The container is created lazily from M on the first matching event and
                    // reused afterwards.
                    if (container == null) {
                        container = Q.z_2.a(instance.M)
                        instance.N = container
                    }
                    val view = container!!.a(instance)
                    view.b(
                        event,
                        instance.I,
                        instance.Q_3,
                        instance.R,
                        instance.K.value.a,
                        instance.L.value.d,
                        instance.S,
                    )
                    // The built view is published through O so that the two following event kinds
                    // can call d() on it; before it exists, those calls do nothing.
                    instance.O.value = view
                } else if (event is D.l) {
                    (run as Q.a_2).O.value?.d()
                } else if (event is D.j_2) {
                    (run as Q.a_2).O.value?.d()
                } else {
                    (run.H as F.s_2).h(event, secondCapture as el.B_2)
                }
            }
            17 -> {
                val state = value as BehaviorViewState
                val run = firstCapture as StudentOverviewFragment
                if (state.status == ViewStatusLoading) {
                    val binding = run.binding
                    // The binding can be null while the fragment has no view, so each visibility
                    // change is skipped in that case.
                    binding?.let { it.clContent.visibility = View.GONE }
                    binding?.let { it.progress.visibility = View.VISIBLE }
                } else if (state.status == ViewStatusLoaded) {
                    StudentOverviewFragment.showContent(run)
                    val binding = secondCapture as StudentOverviewBinding
                    val avatar = binding.ivAvatar
                    val profile = state.profile
                    // Missing profile fields fall back to empty strings for both the image URL and
                    // the initials.
                    avatar.loadInitialsImage(
                        profile?.imageUrl ?: "",
                        profile?.name ?: "",
                        2131100506,
                        2131100467,
                        4,
                    )
                    binding.tvName.text = profile?.name ?: ""
                    // A null count shows as empty text rather than "0".
                    binding.tvCount.text = profile?.count?.toString() ?: ""
                    val items = state.items
                    if (items.isNotEmpty()) {
                        run.adapter.submit(items)
                        run.binding?.let { it.clEmpty.visibility = View.GONE }
                        run.binding?.let { it.cvItems.visibility = View.VISIBLE }
                    } else {
                        run.binding?.let { it.clEmpty.visibility = View.VISIBLE }
                        run.binding?.let { it.cvItems.visibility = View.GONE }
                    }
                    // The refresh indicator is cleared only in the loaded state, not while loading
                    // or in any other status.
                    binding.swipeRefresh.isRefreshing = false
                } else {
                    // Any status other than loading or loaded still shows the content area,
                    // leaving its current values unchanged.
                    StudentOverviewFragment.showContent(run)
                }
            }
            16 -> {
                val event = value as r3.g0_2
                val downstream = firstCapture as FlowCollector<Any?>
                downstream.emit((secondCapture as r3.O1_2).a(event))
            }
            15 -> {
                val event = value as r3.g0_2
                // The log call is guarded so the message string is built only when verbose logging
                // for the "Paging" tag is enabled.
                if (Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val presenter = firstCapture as r3.i_2
                val pagingData = secondCapture as PagingData<*>
                // The collector may suspend here until the presenter finishes handling this event,
                // so the next event is not taken before then.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    el.D_2.C(continuation, presenter.a, r3.f1_2(event, presenter, pagingData, null))
                }
            }
            11 -> {
                val event = value as NavigationHolder
                (firstCapture as NavigationHost).dispatch(secondCapture as NavigationTarget, event)
            }
            3 -> {
                val raw = value as Ward
                val selector = secondCapture as FileSourceHolder
                // The current source, if any, is acted on before the new query is emitted, so that
                // step always comes before downstream sees the query.
                selector.sourceFactory.currentSource?.c()
                (firstCapture as FlowCollector<Any?>).emit(raw.query)
            }
            else -> {
                // The number is compared as a Long against record ids, so a non-integral value is
                // truncated first.
                val timestamp = (value as Number).toLong()
                val request = (secondCapture as TimestampSource).source as ItemsRepository
                val emitter = firstCapture as FlowCollector<Any?>
                // Any non-success result emits nothing, and so does a success with no matching
                // record; failures are not rethrown.
                when (val result = request.fetch()) {
                    is Result.Success -> {
                        val match = result.data.firstOrNull { (it as ItemRecord).id == timestamp }
                        if (match != null) emitter.emit(match)
                    }
                    else -> Unit
                }
            }
        }
    }
}
