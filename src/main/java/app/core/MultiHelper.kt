@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)

package app.core

import androidx.compose.ui.unit.Velocity
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.core.graphics.Insets
import androidx.core.text.TextDirectionHeuristicsCompat.TextDirectionAlgorithm
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.util.Assertions
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.json.MapJsonReader
import com.apollographql.apollo.api.json.MapJsonWriter
import com.apollographql.apollo.api.json.readAny
import com.apollographql.apollo.api.json.writeAny
import com.bumptech.glide.load.engine.Resource
import com.google.android.material.internal.ViewUtils
import com.google.firebase.crashlytics.internal.metadata.QueueFile
import com.google.gson.stream.JsonWriter as GsonJsonWriter
import com.launchdarkly.sdk.LDValueType
import com.launchdarkly.sdk.ObjectBuilder
import com.launchdarkly.sdk.internal.events.DiagnosticId
import java.io.InputStream
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.launchdarkly.sdk.AttributeRef
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue

/**
 * Plays several unrelated roles. The meaning of delegate and enabled depends on which constructor
 * built it.
 */
class MultiHelper(
    @JvmField val delegate: Any?,
    @JvmField var enabled: Boolean
) : NestedScrollConnection, QueueFile.ElementReader, Adapter<Any?>, ViewUtils.OnApplyWindowInsetsListener {

    /**
     * Same fields as the primary constructor, with the arguments in reverse order.
     */
    constructor(enabled: Boolean, delegate: Any?) : this(delegate, enabled)

    // Mode 5 collects flags; any other mode posts work to the main thread.
    constructor(mode: Int) : this(
        when (mode) {
            5 -> SparseBooleanArray()
            else -> Handler(Looper.getMainLooper(), resourceRecyclerCallback())
        },
        false
    )

    /**
     * Null refs become an empty array, so only the context's own refs are searched.
     */
    constructor(refs: Array<AttributeRef>?) : this(refs ?: emptyArray<AttributeRef>(), false)

    constructor(algorithm: TextDirectionAlgorithm?, enabled: Boolean) : this(algorithm as Any?, enabled)

    constructor(wrappedAdapter: Adapter<Any?>, enabled: Boolean) : this(wrappedAdapter as Any, enabled)

    /**
     * Here enabled means no number has been written yet, so the first gets no separator. Appending
     * 3, 5 and 7 gives "3, 5, 7".
     */
    constructor(builder: StringBuilder) : this(builder as Any, true)

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        var result = Offset.Zero
        if (enabled) {
            val scrollLogic = delegate as ScrollingLogic
            // Returns 0 when disabled or when a.e() holds.
            if (!scrollLogic.a.isScrollInProgress) {
                result = with(scrollLogic) { a.dispatchRawDelta(available.toFloat().reverseIfNeeded()).reverseIfNeeded().toOffset() }
            }
        }
        return result
    }

    override fun read(item: InputStream, value: Int) {
        val first = enabled
        val builder = delegate as StringBuilder
        if (first) {
            enabled = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
        var source = reader
        if (enabled) {
            // When enabled, a reader that is not already an N4.f_2 must sit at an object start
            // (peek 3). That whole object is read into a map and wrapped with its path.
            if (source !is MapJsonReader) {
                val peek = source.peek()
                if (peek != JsonReader.Token.BEGIN_OBJECT) {
                    throw IllegalStateException(
                        "Failed to buffer json reader, expected `BEGIN_OBJECT` but found `" + peek + "` json token"
                    )
                }
                val path = source.getPath()
                val map = source.readAny() as Map<String, Any?>
                source = MapJsonReader(map, path)
            }
        }
        // The delegate's read is always bracketed by g() and d() on the same reader.
        source.beginObject()
        val value = (delegate as Adapter<Any?>).fromJson(source, customScalarAdapters)
        source.endObject()
        return value
    }

    // Writes the wrapped adapter's fields inside one object; when enabled (buffered) they are
    // first collected in a map, so the object is written whole.
    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        val adapter = delegate as Adapter<Any?>
        if (enabled && writer !is MapJsonWriter) {
            val buffer = MapJsonWriter()
            buffer.beginObject()
            adapter.toJson(buffer, customScalarAdapters, value)
            buffer.endObject()
            writer.writeAny(buffer.root())
        } else {
            writer.beginObject()
            adapter.toJson(writer, customScalarAdapters, value)
            writer.endObject()
        }
    }

    fun add(flag: Int) {
        // build() sets enabled, so after it this guard is passed false.
        Assertions.checkState(!enabled)
        (delegate as SparseBooleanArray).append(flag, true)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: ViewUtils.RelativePadding): WindowInsetsCompat {
        val impl = insets
        val systemBars = impl.getInsets(7)
        val mandatoryGestures = impl.getInsets(32)
        val top = systemBars.top
        val behavior = delegate as BottomSheetBehavior<*>
        behavior.c0 = top
        val isRtl = ViewUtils.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (behavior.U) {
            val insetBottom = insets.systemWindowInsetBottom
            behavior.b0 = insetBottom
            paddingBottom = insetBottom + padding.bottom
        }
        val left = systemBars.left
        if (behavior.V) {
            // In RTL, padding.a and padding.c swap sides before the bar inset is added.
            paddingLeft = (if (isRtl) padding.end else padding.start) + left
        }
        val right = systemBars.right
        if (behavior.W) {
            paddingRight = (if (isRtl) padding.start else padding.end) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        if (behavior.Y && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            changed = true
        }
        if (behavior.Z && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            changed = true
        }
        if (behavior.a0 && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top
            changed = true
        }
        // layoutParams are reassigned only when a margin changed, since assigning them requests a
        // new layout.
        if (changed) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val gestureInsets = enabled
        if (gestureInsets) {
            behavior.S = mandatoryGestures.bottom
        }
        // S() runs when the bottom inset or the gesture inset was applied.
        if (behavior.U || gestureInsets) {
            behavior.S()
        }
        return insets
    }

    fun build(): FlagSet {
        Assertions.checkState(!enabled)
        enabled = true
        return flagSetOf(delegate as SparseBooleanArray)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    @Suppress("UNCHECKED_CAST")
    fun findAttributeRef(
        context: LDContext,
        depth: Int,
        attrName: String,
        parentRef: AttributeRef?
    ): AttributeRef? {
        val refs = delegate as Array<AttributeRef>
        var partialMatch: AttributeRef? = null
        // Global refs are checked before the context's refs. A ref of exactly depth returns at
        // once; otherwise the last longer match found is returned.
        for (ref in refs) {
            if (matchesRef(ref, depth, attrName, parentRef)) {
                if (ref.d() == depth) {
                    return ref
                }
                partialMatch = ref
            }
        }
        var index = 0
        while (index < context.k()) {
            val ref = context.j(index)
            if (matchesRef(ref, depth, attrName, parentRef)) {
                if (ref.d() == depth) {
                    return ref
                }
                partialMatch = ref
            }
            index++
        }
        return partialMatch
    }

    fun isRtl(count: Int, text: CharSequence?): Boolean {
        // count must lie within 0..text.length.
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        // A null algorithm, or a result other than 0 or 1, falls back to enabled.
        val algorithm = delegate as TextDirectionAlgorithm?
        if (algorithm == null) {
            return isEnabled()
        }
        return when (algorithm.checkRtl(text, 0, count)) {
            0 -> true
            1 -> false
            else -> isEnabled()
        }
    }

    @Synchronized
    fun recycle(resource: Resource<*>, defer: Boolean) {
        // enabled is true while b() runs. A recycle reached from inside b() on this thread (the
        // lock is reentrant) is therefore posted to the handler rather than nested.
        if (!enabled && !defer) {
            enabled = true
            resource.recycle()
            enabled = false
        } else {
            (delegate as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun collectRedactedNames(
        out: GsonJsonWriter,
        context: LDContext,
        depth: Int,
        attrName: String,
        jv: LDValue,
        parentRef: AttributeRef?,
        redactedNames: MutableList<String>?
    ): MutableList<String>? {
        var localRedactedNames = redactedNames
        val ref = findAttributeRef(context, depth + 1, attrName, parentRef)
        // A ref ending exactly at this depth redacts the whole value and records its full name.
        if (ref != null && ref.d() == depth + 1) {
            // The attribute name matches the end of a redaction path in the context; therefore,
            // we don't write the value but do add the full name to redactedNames.
            val fullName = ref.toString()
            if (localRedactedNames == null) {
                localRedactedNames = ArrayList()
            }
            localRedactedNames.add(fullName)
        } else if (ref != null && jv.e() == LDValueType.OBJECT) {
            // The attribute matches part of a redaction path in the context AND we're at an
            // object value. So, we need to recursively iterate and check for deeper matches.
            out.x(attrName)
            out.j()
            for (childName in jv.h()) {
                localRedactedNames = collectRedactedNames(
                    out,
                    context,
                    depth + 1,
                    childName,
                    jv.d(childName),
                    ref,
                    localRedactedNames
                )
            }
            out.n()
        } else {
            // The attribute does not apply to any part of a redaction path in this context,
            // so we just write it normally.
            out.x(attrName)
            ldGson.toJson(jv, LDValue::class.java, out)
        }
        return localRedactedNames
    }

    @Suppress("UNCHECKED_CAST")
    fun writeContext(context: LDContext, out: GsonJsonWriter, useKinds: Boolean, includeName: Boolean) {
        out.j() // start single object
        if (useKinds) {
            out.x("kind")
            out.v0(context.h().G)
        }
        out.x("key")
        out.v0(context.g())
        if (context.m()) {
            out.x("anonymous")
            out.z0(true)
        }
        val name: String? = context.i()
        var redactedNames: MutableList<String>? = null
        if (name != null) {
            // The name is written only when not everything is redacted, the anonymous rule does
            // not apply, and no depth 1 ref for "name" exists.
            if (!enabled && (!includeName || !context.m()) &&
                findAttributeRef(context, 1, "name", null)?.d() != 1) {
                out.x("name")
                out.v0(context.i())
            } else {
                redactedNames = mutableListOf("name")
            }
        }
        for (attrName in context.b() as Collection<String>) {
            val attrValue: LDValue = context.l(attrName)
            // When enabled, every attribute is redacted and none is written.
            if (enabled) {
                if (redactedNames == null) {
                    redactedNames = mutableListOf()
                }
                redactedNames.add(attrName)
                continue
            }
            if (includeName && context.m()) {
                if (redactedNames == null) {
                    redactedNames = mutableListOf()
                }
                redactedNames.add(attrName)
            } else {
                redactedNames = collectRedactedNames(out, context, 0, attrName, attrValue, null, redactedNames)
            }
        }
        // _meta is written only when at least one name was redacted.
        if (redactedNames != null && !redactedNames.isEmpty()) {
            out.x("_meta")
            out.j()
            out.x("redactedAttributes")
            out.f()
            for (redactedName in redactedNames) {
                out.v0(redactedName)
            }
            out.m()
            out.n()
        }
        out.n()
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // When disabled, this reports zero.
        val velocity: Velocity = if (!enabled) {
            Velocity.Zero
        } else {
            available - (delegate as ScrollingLogic).doFlingAnimation(available)
        }
        return velocity
    }

    companion object {
        @JvmStatic
        fun buildDiagnosticContext(
            kind: String,
            creationDate: Long,
            diagnosticId: DiagnosticId
        ): ObjectBuilder {
            val b = ObjectBuilder()
            b.e("kind", kind)
            b.c("creationDate", creationDate)
            val idBuilder = ObjectBuilder()
            idBuilder.e("diagnosticId", diagnosticId.G as String?)
            idBuilder.e("sdkKeySuffix", diagnosticId.H as String?)
            b.d("id", idBuilder.a())
            return b
        }

        @JvmStatic
        fun matchesRef(
            ref: AttributeRef,
            depth: Int,
            attrName: String,
            parentRef: AttributeRef?
        ): Boolean {
            // a redaction path that's shorter than the current depth can't match
            if (ref.d() < depth) {
                return false
            }
            for (i in 0 until depth - 1) {
                if (ref.c(i) != parentRef!!.c(i)) {
                    return false
                }
            }
            return ref.c(depth - 1) == attrName
        }
    }

}
