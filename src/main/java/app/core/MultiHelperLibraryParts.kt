/*
 * Reaches library state that is not public (a Glide recycler callback, the FlagSet constructor,
 * the scrolling logic's state, BottomSheetBehavior's inset fields and peek-height update, and
 * DiagnosticId's fields) through reflection with isAccessible set. Public JsonWriter and
 * LaunchDarkly members also get short-named extensions that only forward to them. A renamed or
 * removed library member fails at run time with a reflection exception, not at compile time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.core

import android.os.Handler
import android.util.SparseBooleanArray
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.media3.common.FlagSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonWriter
import com.launchdarkly.sdk.AttributeRef
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.LDValueType
import com.launchdarkly.sdk.ObjectBuilder
import com.launchdarkly.sdk.internal.events.DiagnosticId
import com.launchdarkly.sdk.json.LDGson
import app.runtime.field

// MultiHelper's library parts: state the libraries keep private (reached by reflection, since
// compiled code may not touch it directly) and the members its shrunk code calls by short names.

/** Glide's ResourceRecycler callback: recycles the resource a message carries. */
internal fun resourceRecyclerCallback(): Handler.Callback =
    Class.forName("com.bumptech.glide.load.engine.ResourceRecycler\$ResourceRecyclerCallback")
        .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as Handler.Callback

/**
 * Calls the non-public constructor that takes the flags array and passes it as is.
 */
internal fun flagSetOf(flags: SparseBooleanArray): FlagSet =
    FlagSet::class.java.getDeclaredConstructor(SparseBooleanArray::class.java)
        .apply { isAccessible = true }.newInstance(flags)

/** The scrollable state the scrolling logic drives. */
internal val ScrollingLogic.a: ScrollableState
    get() = field(ScrollingLogic::class.java, "scrollableState").get(this) as ScrollableState

// The bottom sheet's window-inset settings and the insets it applied

private fun BottomSheetBehavior<*>.int(name: String) = field(BottomSheetBehavior::class.java, name).getInt(this)
/**
 * The names passed to these helpers must match BottomSheetBehavior's declared field names exactly.
 */
private fun BottomSheetBehavior<*>.flag(name: String) = field(BottomSheetBehavior::class.java, name).getBoolean(this)
private fun BottomSheetBehavior<*>.setInt(name: String, value: Int) =
    field(BottomSheetBehavior::class.java, name).setInt(this, value)

/**
 * Get and set go straight to the field; setting it recomputes nothing until S() is called.
 */
internal var BottomSheetBehavior<*>.c0: Int
    get() = int("insetTop")
    set(value) = setInt("insetTop", value)
internal var BottomSheetBehavior<*>.b0: Int
    get() = int("insetBottom")
    set(value) = setInt("insetBottom", value)
internal var BottomSheetBehavior<*>.S: Int
    get() = int("gestureInsetBottom")
    set(value) = setInt("gestureInsetBottom", value)
/**
 * Read-only flags for which system-window insets become padding or margin; there are no setters
 * for them here.
 */
internal val BottomSheetBehavior<*>.U: Boolean get() = flag("paddingBottomSystemWindowInsets")
internal val BottomSheetBehavior<*>.V: Boolean get() = flag("paddingLeftSystemWindowInsets")
internal val BottomSheetBehavior<*>.W: Boolean get() = flag("paddingRightSystemWindowInsets")
internal val BottomSheetBehavior<*>.Y: Boolean get() = flag("marginLeftSystemWindowInsets")
internal val BottomSheetBehavior<*>.Z: Boolean get() = flag("marginRightSystemWindowInsets")
internal val BottomSheetBehavior<*>.a0: Boolean get() = flag("marginTopSystemWindowInsets")

/** updatePeekHeight(false): re-applies the peek height after the insets changed. */
internal fun BottomSheetBehavior<*>.S() {
    // Needs the primitive boolean class; Boolean::class.java would name java.lang.Boolean and the
    // lookup would throw NoSuchMethodException.
    BottomSheetBehavior::class.java.getDeclaredMethod("updatePeekHeight", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, false)
}

/** A Gson that writes LaunchDarkly values. */
internal val ldGson: Gson by lazy { GsonBuilder().registerTypeAdapterFactory(LDGson.typeAdapters()).create() }

// Gson's writer, LaunchDarkly's context, references, values and builders under the short names

internal fun JsonWriter.x(name: String): JsonWriter = name(name)
/**
 * j() and n() must stay balanced, as must f() and m() for arrays; JsonWriter throws
 * IllegalStateException on a mismatched close.
 */
internal fun JsonWriter.j(): JsonWriter = beginObject()
internal fun JsonWriter.n(): JsonWriter = endObject()
internal fun JsonWriter.f(): JsonWriter = beginArray()
internal fun JsonWriter.m(): JsonWriter = endArray()
internal fun JsonWriter.v0(value: String?): JsonWriter = value(value)
internal fun JsonWriter.z0(value: Boolean): JsonWriter = value(value)

/**
 * k() gives the count and j(index) one attribute, so valid indices run from 0 until k(); with 2
 * private attributes, j(0) and j(1).
 */
internal fun LDContext.k(): Int = privateAttributeCount
internal fun LDContext.j(index: Int): AttributeRef = getPrivateAttribute(index)
internal fun LDContext.m(): Boolean = isAnonymous
internal fun LDContext.i(): String? = name
internal fun LDContext.g(): String = key
internal fun LDContext.h(): ContextKind = kind
internal fun LDContext.b(): Iterable<String> = customAttributeNames
internal fun LDContext.l(name: String): LDValue = getValue(name)
internal val ContextKind.G: String get() = toString()

/**
 * Components are indexed from 0 until d(); a reference of depth 2 has c(0) and c(1).
 */
internal fun AttributeRef.d(): Int = depth
internal fun AttributeRef.c(index: Int): String = getComponent(index)

/**
 * h() and d(name) read an object's keys and members, so check e() to know the value is an object.
 */
internal fun LDValue.e(): LDValueType = type
internal fun LDValue.h(): Iterable<String> = keys()
internal fun LDValue.d(name: String): LDValue = get(name)

/**
 * Each put returns the same builder, so the calls chain before a() builds the value.
 */
internal fun ObjectBuilder.e(name: String, value: String?): ObjectBuilder = put(name, value)
internal fun ObjectBuilder.c(name: String, value: Long): ObjectBuilder = put(name, value)
internal fun ObjectBuilder.d(name: String, value: LDValue): ObjectBuilder = put(name, value)
internal fun ObjectBuilder.a(): LDValue = build()

// The id's fields are package-private in the library: read reflectively.
internal val DiagnosticId.G: String get() = DiagnosticId::class.java.getDeclaredField("diagnosticId").apply { isAccessible = true }.get(this) as String
/**
 * Both properties look the field up again on each read; the suffix is typed String? because it may
 * be null.
 */
internal val DiagnosticId.H: String? get() = DiagnosticId::class.java.getDeclaredField("sdkKeySuffix").apply { isAccessible = true }.get(this) as String?
