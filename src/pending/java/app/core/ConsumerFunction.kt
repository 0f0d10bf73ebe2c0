package app.core

import android.graphics.Canvas
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.AndroidViewHolder
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

// Runs one of several small callbacks; selector picks which one and the captures hold its state.
class ConsumerFunction(
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val selector: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the selector 4 callback, with items, selected and state as the three captures; flag
     * is not stored.
     */
    constructor(items: ArrayList<*>, selected: F.r_2?, flag: Boolean, state: U.Y_2) :
        this(items, selected, state, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                val value = (p1 as Number).toFloat()
                val node = capture0 as C.m_2
                // The value is flipped into the scroll logic's direction and the result is flipped
                // back. For example, with V false, 10 goes in as -10, and a returned -4 comes out
                // as 4.
                val multiplier = if (node.V) 1.0f else -1.0f
                val scrollLogic = node.U
                val consumed = scrollLogic.d(scrollLogic.g(multiplier * value))
                val targetLogic = (capture2 as C.y0_2).a
                val delta = scrollLogic.f(
                    scrollLogic.d(C.B0_2.a(targetLogic, targetLogic.h, consumed, 1))
                ) * multiplier

                // Only the magnitudes are compared. Consuming less than the requested amount in
                // either direction cancels through capture1.
                if (abs(delta) < abs(value)) {
                    val cause =
                        CancellationException("Scroll animation cancelled because scroll was not consumed ($delta < $value)")
                    // This sets the cause to null once, so a later initCause on this exception
                    // throws IllegalStateException.
                    cause.initCause(null)
                    (capture1 as kotlinx.coroutines.Job).cancel(cause)
                }
                Unit
            }
            1 -> {
                val scope = p1 as B0.J_2
                val node = capture0 as E.H_2
                // The offset packs two ints: x in the high 32 bits and y in the low 32 bits. For
                // example, 0x0000000500000003 gives x 5 and y 3. toInt on the low half keeps a
                // negative y.
                val offset = (node.T.invoke(capture1 as B0.E_2) as X0.g_2).a
                if (node.U) {
                    B0.J_2.g(
                        scope,
                        capture2 as B0.K_2,
                        (offset shr 32).toInt(),
                        (offset and 0xffffffffL).toInt()
                    )
                } else {
                    B0.J_2.h(
                        scope,
                        capture2 as B0.K_2,
                        (offset shr 32).toInt(),
                        (offset and 0xffffffffL).toInt(),
                        null,
                        12
                    )
                }
                Unit
            }
            2 -> {
                val scope = p1 as B0.J_2
                val input = capture0 as E.I_2
                val placeable = capture1 as B0.K_2
                val density: X0.b_2 = capture2 as B0.E_2
                if (input.X) {
                    B0.J_2.f(scope, placeable, density.T(input.T), density.T(input.U))
                } else {
                    B0.J_2.d(scope, placeable, density.T(input.T), density.T(input.U))
                }
                Unit
            }
            3 -> {
                val scope = p1 as B0.J_2
                val node = capture2 as E.K_2
                val padding = node.T
                val density = capture1 as B0.E_2
                // The left inset depends on layout direction, but the top inset does not.
                val left = density.T(padding.b(density.layoutDirection))
                val top = density.T(node.T.d())
                B0.J_2.d(scope, capture0 as B0.K_2, left, top)
                Unit
            }
            4 -> {
                val scope = p1 as B0.J_2
                val items = capture0 as List<*>
                val size = items.size
                val selected = capture1 as F.r_2?
                var index = 0
                // Selected is skipped in the loop and handled after it, so it always runs last. A
                // null item that is not selected throws at !!.
                while (index < size) {
                    val item = items[index] as F.r_2?
                    if (item !== selected) {
                        item!!.b(scope)
                    }
                    index++
                }
                selected?.b(scope)
                (capture2 as U.Y_2).value
                Unit
            }
            5 -> {
                val throwable = p1 as Throwable
                (capture0 as (Any?) -> Unit).invoke(throwable)
                // capture0 gets the throwable before holder.J is closed with it.
                val holder = capture1 as h4.l
                (holder.J as gl.e_2).k(throwable, false)
                // This drains holder.J until d() yields null or the gl.k_2 marker. Each value is
                // handed to capture2 together with the throwable.
                do {
                    var channelValue: Any? = (holder.J as gl.e_2).d()
                    if (channelValue is gl.k_2) {
                        channelValue = null
                    }
                    val delivered = if (channelValue == null) {
                        null
                    } else {
                        (capture2 as (Any?, Any?) -> Unit).invoke(channelValue, throwable)
                        Unit
                    }
                } while (delivered != null)
                Unit
            }
            6 -> {
                val config = p1 as J0.j_2

                val asyncId = J0.s_2.e
                asyncId.a(config, capture0 as String)

                val state = capture1 as N.q0_2
                // The extra action is set only while the state is Open.
                if ((state.a.N as U.g0_2).value as N.r0 == N.r0.Open) {
                    val job = A.f_2(13, state, (capture2 as el.B_2) as jl.f_2)
                    config.f(J0.i_2.s, J0.a_2(null, job))
                }
                Unit
            }
            7 -> {
                val drawNode = p1 as p0.d_2
                val composeNode = drawNode.P()
                val platformCanvas = composeNode.p()
                val viewHolder = capture0 as AndroidViewHolder

                // 8 is View.GONE, and gone views are not drawn. d0 stays true only for the span of
                // the draw.
                if (viewHolder.view.visibility != 8) {
                    viewHolder.d0 = true
                    val androidComposeView = (capture1 as D0.J_2).O
                    val androidComposeView2 = if (androidComposeView is AndroidComposeView) androidComposeView else null

                    if (androidComposeView2 != null) {
                        val canvas: Canvas = n0.d_2.a(platformCanvas)
                        androidComposeView2.androidViewsHandler.javaClass
                        (capture2 as AndroidViewHolder).draw(canvas)
                    }
                    viewHolder.d0 = false
                }
                Unit
            }
            8 -> {
                val state = capture0 as d0.h_2

                // A repeated key throws before any state is changed. Otherwise the key moves from
                // state.a into state.b.
                if (state.b.containsKey(capture1)) {
                    throw IllegalArgumentException("Key $capture1 was used multiple times ")
                }

                state.a.remove(capture1)
                val entries = state.b
                val value = capture2 as d0.f_2

                entries[capture1] = value

                d0.g_2(value, state, capture1)
            }
            9 -> {
                val dispatcher = capture0 as e.A_2
                val owner = capture1 as c2.F_2
                val callback = capture2 as f.f_2
                dispatcher.a(owner, callback)
                A.i0_2(7, callback)
            }
            10 -> {
                val undeliveredElementException =
                    jl.a_2.a(capture0 as (Any?) -> Unit, capture1, null)

                if (undeliveredElementException != null) {
                    el.D_2.p(capture2 as Gk.i_2, undeliveredElementException)
                }
                Unit
            }
            11 -> {
                val layoutNode = p1 as l0.q_2
                var accepted = false
                // Returns false for capture0 itself. Reaching the root throws, and any other node
                // is judged by capture2.
                if (layoutNode != capture0 as l0.q_2?) {
                    if (layoutNode == (capture1 as androidx.compose.ui.focus.a_2).d) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    accepted = (capture2 as (Any?) -> Any?).invoke(layoutNode) as Boolean
                }
                accepted
            }
            12 -> {
                val source = p1 as c2.F_2?
                val stateSource = capture0 as p3.j_2
                val target = capture1 as X1.s_2
                val matches = stateSource.g.any { (it as Bk.i_2).G == target.e0 }

                // Registers only when there is a source and no entry in stateSource.g already has
                // target's e0.
                if (source != null && !matches) {
                    val lifecycle = target.A()
                    lifecycle.c()
                    val registry = lifecycle.K

                    if (registry.d.a(androidx.lifecycle.Lifecycle.State.CREATED)) {
                        registry.a(stateSource.i.invoke(capture2 as n3.n_2) as c2.E_2)
                    }
                }
                Unit
            }
            else -> r3.Y_2.a(capture0 as r3.Y_2, p1 as r3.y_2, capture1 as r3.U_2, capture2 as r3.U_2)
        }
    }
}
