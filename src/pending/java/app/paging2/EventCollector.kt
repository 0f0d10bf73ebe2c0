package app.paging2

import app.login.dialogs.Action
import app.login.dialogs.ActionExecutor
import app.login.dialogs.ItemSink
import app.login.dialogs.UiEvent
import android.database.Cursor
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import app.chat.dao.ChatPagingSource
import app.sync4.EventStore
import com.canhub.cropper.CropImageActivity
import coroutines.ErrorHandler
import coroutines.ErrorHandlerTarget
import events.EventChannel
import files.Errors
import interop.FocusRequesterHost
import interop.ViewFocusUtils
import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.compose.ListSink
import messages.MessageOption
import androidx.paging.PagingSource
import results.Result
import app.media.pages.ResultSink
import rootDestinationIds.FocusDirectionKey
import rootDestinationIds.FocusResult
import rootDestinationIds.isCandidate
import rootDestinationIds.toAndroidDirection
import secondaryMenuIds.toRect
import sideMenuIds.ComposeNodes

/**
 * Serves as a one-argument function reference for several receiver types. The kind value selects
 * the call invoke makes, so kind and receiver type must agree, or a cast in invoke throws
 * ClassCastException.
 */
class EventCollector : FunctionReferenceImpl, (Any?) -> Any? {

    @JvmField
    val kind: Int

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any kind not listed, including 23, falls to the else branch and treats the receiver as
        // an EventStore.
        return when (kind) {
            0, 1 -> (receiver as ChatPagingSource)
                .convertRows(value as Cursor)
            2 -> {
                (receiver as ListSink).add(value as MessageOption)
                Unit
            }
            3, 7, 8, 9, 10, 13, 14, 15, 16 -> {
                (receiver as EventChannel<Any?>).emit(value)
                Unit
            }
            4 -> {
                val node = value as (() -> Unit)?
                val state = (receiver as AndroidComposeView).endApplyChangesListeners
                // Adding only when absent keeps the same listener from being registered twice.
                if (!state.contains(node)) state.add(node)
                Unit
            }
            5 -> {
                val direction = (value as FocusDirectionKey).value
                val owner = receiver as AndroidComposeView
                var moved = false
                // Directions 7 and 8 never move focus between child views.
                if (!FocusDirectionKey.isSame(direction, 7) && !FocusDirectionKey.isSame(direction, 8)) {
                    // Unlike kind 18, a direction with no Android equivalent throws here instead
                    // of falling back.
                    val searchDirection = toAndroidDirection(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    val focusedRect = owner.currentFocusRect()?.toRect()
                    val focusManager = FocusFinder.getInstance()
                    // With no focused rect, the search starts from the view that currently holds
                    // focus. Otherwise it starts from the rect.
                    val nextFocus = if (focusedRect == null) {
                        focusManager.findNextFocus(
                            owner,
                            owner.findFocus(),
                            searchDirection,
                        )
                    } else {
                        focusManager.findNextFocusFromRect(owner, focusedRect, searchDirection)
                    }
                    if (nextFocus != null) {
                        // A view that is found still counts only if it is a candidate relative to
                        // the focused rect.
                        moved = nextFocus.isCandidate(searchDirection, focusedRect)
                    }
                }
                // This is false for directions 7 and 8, and also when no next view is found.
                moved
            }
            6 -> {
                (receiver as ActionExecutor).executeAction(value as Action)
                Unit
            }
            11 -> {
                (receiver as ItemSink).add(value as UiEvent)
                Unit
            }
            12 -> {
                (receiver as ResultSink).add(value as Result)
                Unit
            }
            17 -> {
                val direction = (value as FocusDirectionKey).value
                val host = receiver as FocusRequesterHost
                val view = ViewFocusUtils.hostView(host)
                // If the view is already focused or holds a focused descendant, entering needs no
                // check and returns Default.
                if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = ComposeNodes.requireOwner(host).focusOwner
                    val ownerView = ComposeNodes.requireOwner(host) as View
                    if (view.isCandidate(
                            toAndroidDirection(direction),
                            ViewFocusUtils.focusedRect(focusOwner, ownerView, view),
                        )
                    ) {
                        FocusResult.Default
                    } else {
                        FocusResult.Cancel
                    }
                } else {
                    FocusResult.Default
                }
            }
            18 -> {
                val direction = (value as FocusDirectionKey).value
                val host = receiver as FocusRequesterHost
                val view = ViewFocusUtils.hostView(host)
                // A view that does not hold focus has nothing to leave, so exit proceeds normally.
                if (!view.hasFocus()) {
                    FocusResult.Default
                } else {
                    val focusOwner = ComposeNodes.requireOwner(host).focusOwner
                    val ownerView = ComposeNodes.requireOwner(host) as View
                    // A plain view has no children to move within, so focus returns to the owner
                    // view. check throws IllegalStateException if the owner refuses it.
                    if (view !is ViewGroup) {
                        check(ownerView.requestFocus()) { "host view did not take focus" }
                        FocusResult.Default
                    } else {
                        val focusedRect = ViewFocusUtils.focusedRect(focusOwner, ownerView, view)
                        // Unlike kind 5, a missing Android direction falls back to 130 instead of
                        // throwing.
                        val searchDirection = toAndroidDirection(direction) ?: 130
                        val focusManager = FocusFinder.getInstance()
                        val focusedChild = host.focusedChild
                        val nextFocus = if (focusedChild != null) {
                            focusManager.findNextFocus(ownerView as ViewGroup, focusedChild, searchDirection)
                        } else {
                            focusManager.findNextFocusFromRect(ownerView as ViewGroup, focusedRect, searchDirection)
                        }
                        // If the next view is still inside this view, focus moves there and the
                        // exit is cancelled. Otherwise focus goes back to the owner view.
                        if (nextFocus != null && ViewFocusUtils.containsDescendant(view, nextFocus)) {
                            nextFocus.requestFocus(searchDirection, focusedRect)
                            FocusResult.Cancel
                        } else {
                            check(ownerView.requestFocus()) { "host view did not take focus" }
                            FocusResult.Default
                        }
                    }
                }
            }
            19 -> {
                (receiver as ErrorHandler).invoke(value as Throwable?)
                Unit
            }
            20 -> {
                val source = value as CropImageActivity.Source
                val activity = receiver as CropImageActivity
                // Ordinals other than 0 and 1 do nothing.
                when (source.ordinal) {
                    0 -> {
                        // createTempFile already creates the file, so the following createNewFile
                        // returns false and changes nothing.
                        val tmpFile = File.createTempFile("tmp_image_file", ".png", activity.cacheDir)
                        tmpFile.createNewFile()
                        // The file is removed only when the JVM exits normally.
                        tmpFile.deleteOnExit()
                        val uri = Errors.uriForFile(activity, tmpFile)
                        // The URI is stored before the launch, so it is already set when the
                        // camera result comes back.
                        activity.cameraImageUri = uri
                        activity.cameraLauncher.launch(uri)
                    }
                    1 -> activity.galleryLauncher.launch("image/*")
                }
                Unit
            }
            21 -> {
                val deltaUs = (value as Number).toLong()
                val core = receiver as EventStore
                // Locking on the store keeps this removal from interleaving with other code that
                // locks the same store.
                synchronized(core) {
                    core.remove("events", deltaUs)
                }
                Unit
            }
            22 -> {
                val deltaUs = (value as Number).toLong()
                val core = receiver as EventStore
                synchronized(core) {
                    core.remove("identifys", deltaUs)
                }
                Unit
            }
            else -> {
                val deltaUs = (value as Number).toLong()
                val core = receiver as EventStore
                synchronized(core) {
                    // The removal is skipped entirely while the count is below 4.
                    if (core.count >= 4) core.remove("identify_interceptor", deltaUs)
                }
                Unit
            }
        }
    }

    /**
     * Owner class, name and JVM signature describe the reference. invoke ignores them and
     * dispatches on kind alone, so kinds not listed here get the convertRows description.
     */
    constructor(kind: Int, receiver: Any?) : super(
        1,
        receiver,
        when (kind) {
            4, 5 -> AndroidComposeView::class.java
            17, 18 -> FocusRequesterHost::class.java
            20 -> CropImageActivity::class.java
            else -> ChatPagingSource::class.java
        },
        when (kind) {
            4 -> "registerOnEndApplyChangesListener"
            5 -> "onMoveFocusInChildren"
            17 -> "onEnter"
            18 -> "onExit"
            20 -> "openSource"
            else -> "convertRows"
        },
        when (kind) {
            4 -> "registerOnEndApplyChangesListener(Lkotlin/jvm/functions/Function0;)V"
            5 -> "onMoveFocusInChildren-3ESFkO8(I)Z"
            17 -> "onEnter-3ESFkO8(I)Landroidx/compose/ui/focus/FocusRequester;"
            18 -> "onExit-3ESFkO8(I)Landroidx/compose/ui/focus/FocusRequester;"
            20 -> "openSource(Lcom/canhub/cropper/CropImageActivity\$Source;)V"
            else -> "convertRows(Landroid/database/Cursor;)Ljava/util/List;"
        },
        0,
    ) {
        this.kind = kind
    }

    constructor(sink: ListSink) : super(1, sink, ListSink::class.java, "add", "add(Ljava/lang/Object;)V", 0) {
        kind = 2
    }

    constructor(executor: ActionExecutor) : super(
        1,
        executor,
        ActionExecutor::class.java,
        "executeAction",
        "executeAction(Ljava/lang/Object;)V",
        0,
    ) {
        kind = 6
    }

    constructor(sink: ItemSink) : super(1, sink, ItemSink::class.java, "add", "add(Ljava/lang/Object;)V", 0) {
        kind = 11
    }

    constructor(sink: ResultSink) : super(1, sink, ResultSink::class.java, "add", "add(Ljava/lang/Object;)V", 0) {
        kind = 12
    }

    constructor(handler: ErrorHandlerTarget) : super(
        1,
        handler,
        ErrorHandler::class.java,
        "invoke",
        "invoke(Ljava/lang/Throwable;)V",
        0,
    ) {
        kind = 19
    }

    /**
     * Kind 1 behaves the same as kind 0 in invoke.
     */
    constructor(chatPagingSource: PagingSource<*, *>) : super(
        1,
        chatPagingSource,
        ChatPagingSource::class.java,
        "convertRows",
        "convertRows(Landroid/database/Cursor;)Ljava/util/List;",
        0,
    ) {
        kind = 1
    }

    /**
     * The type is used directly as kind. 22 removes from identifys, 23 from identify_interceptor,
     * and 21 from events under the removeEvent name.
     */
    constructor(n: EventStore, type: Int) : super(
        1,
        n,
        EventStore::class.java,
        when (type) {
            22 -> "removeIdentify"
            23 -> "removeInterceptedIdentify"
            else -> "removeEvent"
        },
        when (type) {
            22 -> "removeIdentify(J)V"
            23 -> "removeInterceptedIdentify(J)V"
            else -> "removeEvent(J)V"
        },
        0,
    ) {
        kind = type
    }

    /**
     * The type must be 3, 7 to 10 or 13 to 16 for invoke to reach emit. Any other value takes a
     * different branch and fails its cast.
     */
    constructor(n: EventChannel<*>, type: Int) : super(
        1,
        n,
        EventChannel::class.java,
        "emit",
        "emit(Ljava/lang/Object;)V",
        0,
    ) {
        kind = type
    }

}
