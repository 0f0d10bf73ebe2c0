/*
 * Gives SuspendDispatch's branches short extension names for members of the Compose ripple
 * classes, DataStore, WindowManager, Paging and app classes. Private members are reached by
 * reflection: each access looks up the field or method by its declared name, makes it accessible,
 * then reads, writes or invokes it on the receiver. A renamed or retyped library member therefore
 * fails only at run time, with NoSuchFieldException or NoSuchMethodException. Public members are
 * forwarded directly, and the suppressions let public signatures name library-internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.chat.messages

import android.view.ViewGroup
import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleContainer
import androidx.compose.material.ripple.RippleHostKey
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.material.ripple.RippleIndicationInstance
import androidx.compose.material.ripple.RippleNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.Preferences
import androidx.paging.PageEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import androidx.window.layout.DisplayFeature
import androidx.window.layout.WindowLayoutInfo
import app.dining.flow.DiningViewModel
import app.documents.model.Document as Document2
import app.mapping2.DocumentMapper
import app.navigation.NavRoute
import app.navigation.RouteNavigation
import androidx.fragment.app.Fragment
import chat.mapper.ChatMapper
import com.branelor.materials.documents.ui.models.Document
import entity.MessageItem
import app.model.NamedId
import forms.FormMapper
import items.NamedItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Library members SuspendDispatch's branches use under their shrunk names. Private ones are read
// by reflection (a direct access would need a synthetic accessor in the library).

private fun Any.field(owner: Class<*>, name: String) =
    owner.getDeclaredField(name).apply { isAccessible = true }

// RippleNode (androidx.compose.material.ripple)
val RippleNode.b0: Boolean get() = field(RippleNode::class.java, "hasValidSize").getBoolean(this)

/**
 * getDeclaredMethod needs the exact parameter type, PressInteraction. Any exception the handler
 * throws arrives wrapped in InvocationTargetException.
 */
fun RippleNode.y0(interaction: PressInteraction) {
    RippleNode::class.java.getDeclaredMethod("handlePressInteraction", PressInteraction::class.java)
        .apply { isAccessible = true }.invoke(this, interaction)
}

/**
 * Returns the list object the node itself holds, so adding to it changes the node's pending queue.
 */
@Suppress("UNCHECKED_CAST")
val RippleNode.c0: MutableObjectList<PressInteraction>
    get() = field(RippleNode::class.java, "pendingInteractions").get(this) as MutableObjectList<PressInteraction>

/**
 * A read wraps the node's stateLayer in a new F.s_2 each time, or gives null when the field is
 * null. A write stores the wrapper's layer back, and null clears the field.
 */
var RippleNode.Y: F.s_2?
    get() = field(RippleNode::class.java, "stateLayer").get(this)?.let { F.s_2(it) }
    set(value) = field(RippleNode::class.java, "stateLayer").set(this, value?.layer)

val RippleNode.U: Boolean get() = field(RippleNode::class.java, "bounded").getBoolean(this)

/**
 * Only the cast to Function0 is checked, so a wrong alpha type fails when the provider is invoked,
 * not here.
 */
@Suppress("UNCHECKED_CAST")
val RippleNode.X: Function0<RippleAlpha>
    get() = field(RippleNode::class.java, "rippleAlpha").get(this) as Function0<RippleAlpha>

fun <E> MutableObjectList<E>.a(element: E) = add(element)

// RippleIndicationInstance / AndroidRippleIndicationInstance
val RippleIndicationInstance.H: F.s_2
    get() = F.s_2(field(RippleIndicationInstance::class.java, "stateLayer").get(this)!!)

/**
 * getDeclaredField searches only the class itself, so each accessor below must name the class that
 * declares the field.
 */
private val rippleInstance = AndroidRippleIndicationInstance::class.java

var AndroidRippleIndicationInstance.N: RippleContainer?
    get() = field(rippleInstance, "rippleContainer").get(this) as RippleContainer?
    set(value) = field(rippleInstance, "rippleContainer").set(this, value)

val AndroidRippleIndicationInstance.M: ViewGroup get() = field(rippleInstance, "view").get(this) as ViewGroup

val AndroidRippleIndicationInstance.I: Boolean get() = field(rippleInstance, "bounded").getBoolean(this)

/**
 * The field stores the size packed into one Long, which Size's constructor turns back into width
 * and height.
 */
val AndroidRippleIndicationInstance.Q_3: Size get() = Size(field(rippleInstance, "rippleSize").getLong(this))

val AndroidRippleIndicationInstance.R: Int get() = field(rippleInstance, "rippleRadius").getInt(this)

/**
 * These return the State objects themselves, so reading value later gives the current color or
 * alpha, not a snapshot.
 */
@Suppress("UNCHECKED_CAST")
val AndroidRippleIndicationInstance.K: State<Color> get() = field(rippleInstance, "color").get(this) as State<Color>

@Suppress("UNCHECKED_CAST")
val AndroidRippleIndicationInstance.L: State<RippleAlpha>
    get() = field(rippleInstance, "rippleAlpha").get(this) as State<RippleAlpha>

/**
 * The invalidation callback the instance stores, of the type RippleHostView.b takes as its last
 * argument.
 */
@Suppress("UNCHECKED_CAST")
val AndroidRippleIndicationInstance.S: () -> Unit
    get() = field(rippleInstance, "onInvalidateRipple").get(this) as () -> Unit

/**
 * Reads the delegate field behind rippleHostView, whose state holds the host view or null. The $
 * is escaped so the name stays literal.
 */
@Suppress("UNCHECKED_CAST")
val AndroidRippleIndicationInstance.O: MutableState<RippleHostView?>
    get() = field(rippleInstance, "rippleHostView\$delegate").get(this) as MutableState<RippleHostView?>

/**
 * getRippleHostView is an extension declared inside RippleContainer, so it can only be called
 * within with(this).
 */
fun RippleContainer.a(key: RippleHostKey): RippleHostView = with(this) { key.getRippleHostView() }

/**
 * Takes the color as a raw ULong, as Color.a gives it, and rebuilds the Color before calling
 * addRipple.
 */
fun RippleHostView.b(
    interaction: PressInteraction.Press,
    bounded: Boolean,
    size: Size,
    radius: Int,
    color: ULong,
    alpha: Float,
    onInvalidateRipple: () -> Unit,
) = addRipple(interaction, bounded, size, radius, Color(color), alpha, onInvalidateRipple)

fun RippleHostView.d() = removeRipple()

val Color.a: ULong get() = value

val RippleAlpha.d: Float get() = pressedAlpha

// DataStore preferences
fun <T> Preferences.b(key: Preferences.Key<T>): T? = get(key)

// WindowManager layout
val WindowLayoutInfo.a: List<DisplayFeature> get() = displayFeatures

// Paging
/** PagingDataPresenter's private mainContext. */
val PagingDataPresenter<*>.a: CoroutineContext
    get() = field(PagingDataPresenter::class.java, "mainContext").get(this) as CoroutineContext

/** SeparatorState.onEvent (the class is file-private in androidx.paging): the event with separators. */
suspend fun r3.O1_2.a(event: PageEvent<*>): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
    Class.forName("androidx.paging.SeparatorState")
        .getDeclaredMethod("onEvent", PageEvent::class.java, Continuation::class.java)
        .apply { isAccessible = true }.invoke(this, event, continuation)
}

/** PagingSource.invalidate. */
fun PagingSource<*, *>.c() = invalidate()

// App classes under the names the shrunk code gives them
fun ChatMapper.toChatMessage(item: MessageItem) = toMessageDomain(item)

/**
 * The call goes through the DocumentMapper name, so the receiver instance only selects this
 * extension and is never read.
 */
fun DocumentMapper.toDocument(model: Document2, isRoot: Boolean): Document = DocumentMapper.toDocument(model, isRoot)

/**
 * Exposes the view model's documentMapper under the name the dining branches use.
 */
val DiningViewModel.mapper: DocumentMapper get() = documentMapper

fun RouteNavigation.dispatch(fragment: Fragment, route: NavRoute) = navigate(fragment, route)

/** A school list item as the NamedId the settings lists show. */
fun FormMapper.toSchoolArray(item: NamedItem): NamedId = NamedId(item.name, item.id)
