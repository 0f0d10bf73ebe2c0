package app.core

import androidx.compose.ui.unit.Velocity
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
) : w0.a_2, Eh.j_2, J4.a_2, Eg.Q_2 {

    /**
     * Same fields as the primary constructor, with the arguments in reverse order.
     */
    constructor(enabled: Boolean, delegate: Any?) : this(delegate, enabled)

    // Mode 5 collects flags; any other mode posts work to the main thread.
    constructor(mode: Int) : this(
        when (mode) {
            5 -> SparseBooleanArray()
            else -> Handler(Looper.getMainLooper(), Rg.c_2(1))
        },
        false
    )

    /**
     * Null refs become an empty array, so only the context's own refs are searched.
     */
    constructor(refs: Array<AttributeRef>?) : this(refs ?: emptyArray<AttributeRef>(), false)

    constructor(algorithm: y1.h_2?, enabled: Boolean) : this(algorithm as Any?, enabled)

    constructor(wrappedAdapter: J4.a_2, enabled: Boolean) : this(wrappedAdapter as Any, enabled)

    /**
     * Here enabled means no number has been written yet, so the first gets no separator. Appending
     * 3, 5 and 7 gives "3, 5, 7".
     */
    constructor(builder: StringBuilder) : this(builder as Any, true)

    override fun R(source: Int, consumed: Long, available: Long): Long {
        var result = 0L
        if (enabled) {
            val scrollLogic = delegate as C.B0_2
            // Returns 0 when disabled or when a.e() holds.
            if (!scrollLogic.a.e()) {
                result = scrollLogic.g(scrollLogic.c(scrollLogic.a.m(scrollLogic.c(scrollLogic.f(available)))))
            }
        }
        return result
    }

    override fun a(item: Eh.i_2, value: Int) {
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
    override fun b(reader: N4.d_2, customScalarAdapters: J4.g_2): Any? {
        var source = reader
        if (enabled) {
            // When enabled, a reader that is not already an N4.f_2 must sit at an object start
            // (peek 3). That whole object is read into a map and wrapped with its path.
            if (source !is N4.f_2) {
                val peek = source.peek()
                if (peek != 3) {
                    throw IllegalStateException(
                        "Failed to buffer json reader, expected `BEGIN_OBJECT` but found `" + t3.a_2.C(peek) + "` json token"
                    )
                }
                val path = source.p0()
                val map = Me.V_2.H(source) as Map<String, Any?>
                source = N4.f_2(map, path)
            }
        }
        // The delegate's read is always bracketed by g() and d() on the same reader.
        source.g()
        val value = (delegate as J4.a_2).b(source, customScalarAdapters)
        source.d()
        return value
    }

    fun add(flag: Int) {
        // build() sets enabled, so after it this guard is passed false.
        l2.a_2.j(!enabled)
        (delegate as SparseBooleanArray).append(flag, true)
    }

    override fun d(view: View, insets: B1.M0_2, padding: Eg.S_2): B1.M0_2 {
        val impl = insets.a
        val systemBars = impl.f(7)
        val mandatoryGestures = impl.f(32)
        val top = systemBars.b
        val behavior = delegate as BottomSheetBehavior<*>
        behavior.c0 = top
        val isRtl = Eg.L_2.o(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (behavior.U) {
            val insetBottom = insets.a()
            behavior.b0 = insetBottom
            paddingBottom = insetBottom + padding.d
        }
        val left = systemBars.a
        if (behavior.V) {
            // In RTL, padding.a and padding.c swap sides before the bar inset is added.
            paddingLeft = (if (isRtl) padding.c else padding.a) + left
        }
        val right = systemBars.c
        if (behavior.W) {
            paddingRight = (if (isRtl) padding.a else padding.c) + right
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
        if (behavior.a0 && layoutParams.topMargin != systemBars.b) {
            layoutParams.topMargin = systemBars.b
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
            behavior.S = mandatoryGestures.d
        }
        // S() runs when the bottom inset or the gesture inset was applied.
        if (behavior.U || gestureInsets) {
            behavior.S()
        }
        return insets
    }

    fun build(): i2.o_2 {
        l2.a_2.j(!enabled)
        enabled = true
        return i2.o_2(delegate as SparseBooleanArray)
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
        val algorithm = delegate as y1.h_2?
        if (algorithm == null) {
            return isEnabled()
        }
        return when (algorithm.a(count, text)) {
            0 -> true
            1 -> false
            else -> isEnabled()
        }
    }

    @Synchronized
    fun recycle(resource: Tc.y_2, defer: Boolean) {
        // enabled is true while b() runs. A recycle reached from inside b() on this thread (the
        // lock is reentrant) is therefore posted to the handler rather than nested.
        if (!enabled && !defer) {
            enabled = true
            resource.b()
            enabled = false
        } else {
            (delegate as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun collectRedactedNames(
        out: pi.b_2,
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
        } else if (ref != null && jv.e() == com.launchdarkly.sdk.j_2.OBJECT) {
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
            wi.a_2.a.k(jv, LDValue::class.java, out)
        }
        return localRedactedNames
    }

    @Suppress("UNCHECKED_CAST")
    fun writeContext(context: LDContext, out: pi.b_2, useKinds: Boolean, includeName: Boolean) {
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
            available - ((delegate as C.B0_2).b(available) as Velocity)
        }
        return velocity
    }

    companion object {
        @JvmStatic
        fun buildDiagnosticContext(
            kind: String,
            creationDate: Long,
            diagnosticId: n6.a_2
        ): com.launchdarkly.sdk.k_2 {
            val b = com.launchdarkly.sdk.k_2()
            b.e("kind", kind)
            b.c("creationDate", creationDate)
            val idBuilder = com.launchdarkly.sdk.k_2()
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
