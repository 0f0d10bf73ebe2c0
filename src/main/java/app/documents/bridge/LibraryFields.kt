/*
 * Extension properties and functions give Kotlin callers read and write access to members of
 * AppBarLayout, CollapsingToolbarLayout, CoordinatorLayout, SwipeDismissBehavior,
 * CascadingMenuPopup and Tink's protobuf messages that those libraries don't expose. Each accessor
 * names its member as a string on every access, through app.runtime's field for fields and the
 * private call helper for methods. call finds the declared method by its parameter classes and
 * invokes it on the owner. A renamed or retyped member fails only when its accessor runs. The
 * file-level suppressions let these signatures name receivers and types whose visibility would
 * otherwise be refused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.documents.bridge

import android.os.Handler
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.KeyTemplate
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
import app.runtime.field

// The libraries' own state this holder's inlined code reads and writes: private, package-private
// or protected there, so reached by reflection (compiled code may not touch it directly).

private fun call(type: Class<*>, name: String, owner: Any, vararg args: Pair<Class<*>, Any?>): Any? =
    type.getDeclaredMethod(name, *args.map { it.first }.toTypedArray()).apply { isAccessible = true }
        .invoke(owner, *args.map { it.second }.toTypedArray())

/**
 * The nullable cast lets the getter return null for an unset field instead of throwing.
 */
internal var AppBarLayout.lastInsets: WindowInsetsCompat?
    get() = field(AppBarLayout::class.java, "lastInsets").get(this) as WindowInsetsCompat?
    set(value) = field(AppBarLayout::class.java, "lastInsets").set(this, value)

/**
 * invoke returns Any?, so the result is cast back to Int; a null result would fail that cast.
 */
internal fun AppBarLayout.getTopInset(): Int = call(AppBarLayout::class.java, "getTopInset", this) as Int

internal var CollapsingToolbarLayout.lastInsets: WindowInsetsCompat?
    get() = field(CollapsingToolbarLayout::class.java, "lastInsets").get(this) as WindowInsetsCompat?
    set(value) = field(CollapsingToolbarLayout::class.java, "lastInsets").set(this, value)

/**
 * This follows the same get and set pattern as lastInsets, on CoordinatorLayout's own field.
 */
internal var CoordinatorLayout.mLastInsets: WindowInsetsCompat?
    get() = field(CoordinatorLayout::class.java, "mLastInsets").get(this) as WindowInsetsCompat?
    set(value) = field(CoordinatorLayout::class.java, "mLastInsets").set(this, value)

/**
 * getBoolean and setBoolean read the primitive directly; they throw IllegalArgumentException if
 * the field is not boolean.
 */
internal var CoordinatorLayout.mDrawStatusBarBackground: Boolean
    get() = field(CoordinatorLayout::class.java, "mDrawStatusBarBackground").getBoolean(this)
    set(value) = field(CoordinatorLayout::class.java, "mDrawStatusBarBackground").setBoolean(this, value)

/**
 * This is read-only: the getter reads the field with getInt and no setter is offered.
 */
internal val SwipeDismissBehavior<*>.swipeDirection: Int
    get() = field(SwipeDismissBehavior::class.java, "swipeDirection").getInt(this)

internal val CascadingMenuPopup.mSubMenuHoverHandler: Handler
    get() = field(CascadingMenuPopup::class.java, "mSubMenuHoverHandler").get(this) as Handler

/**
 * The star projection leaves the elements untyped, so callers must cast each menu themselves.
 */
internal val CascadingMenuPopup.mShowingMenus: List<*>
    get() = field(CascadingMenuPopup::class.java, "mShowingMenus").get(this) as List<*>

// A message builder's message and its copy step, as the builder's own setters use them

internal val GeneratedMessageLite.Builder<*, *>.instance: Any
    get() = field(GeneratedMessageLite.Builder::class.java, "instance").get(this)!!

/**
 * No arguments are passed, so call looks up the parameterless copyOnWrite. getDeclaredMethod
 * searches only GeneratedMessageLite.Builder itself, not its subclasses.
 */
internal fun GeneratedMessageLite.Builder<*, *>.copyOnWrite() {
    call(GeneratedMessageLite.Builder::class.java, "copyOnWrite", this)
}

/**
 * This runs on the Key message itself rather than on a builder, with KeyData as the exact
 * parameter class of the lookup.
 */
internal fun Keyset.Key.setKeyData(value: KeyData) {
    call(Keyset.Key::class.java, "setKeyData", this, KeyData::class.java to value)
}

/**
 * javaPrimitiveType yields int.class; Int::class.java (Integer) would not match a method taking
 * int, so the lookup would fail.
 */
internal fun Keyset.Key.setKeyId(value: Int) {
    call(Keyset.Key::class.java, "setKeyId", this, Int::class.javaPrimitiveType!! to value)
}

internal fun Keyset.Key.setStatus(value: KeyStatusType) {
    call(Keyset.Key::class.java, "setStatus", this, KeyStatusType::class.java to value)
}

internal fun Keyset.Key.setOutputPrefixType(value: OutputPrefixType) {
    call(Keyset.Key::class.java, "setOutputPrefixType", this, OutputPrefixType::class.java to value)
}

/**
 * The setters from here down target KeyTemplate in the same way, each naming its parameter class
 * explicitly.
 */
internal fun KeyTemplate.setTypeUrl(value: String) {
    call(KeyTemplate::class.java, "setTypeUrl", this, String::class.java to value)
}

internal fun KeyTemplate.setValue(value: ByteString) {
    call(KeyTemplate::class.java, "setValue", this, ByteString::class.java to value)
}

internal fun KeyTemplate.setOutputPrefixType(value: OutputPrefixType) {
    call(KeyTemplate::class.java, "setOutputPrefixType", this, OutputPrefixType::class.java to value)
}
